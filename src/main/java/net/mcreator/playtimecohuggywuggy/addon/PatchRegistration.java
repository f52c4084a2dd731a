/*
 * Registers the addon's two entity types, the Kissy Missy spawn egg and a spawn-egg creative tab
 * on the mod bus, and keeps each in a public static field that later handlers read. The three
 * RegisterEvent handlers each receive every registry's event, but event.register runs its lambda
 * only for the matching registry key. The spawn egg reads its entity type through a supplier, so
 * it needs no type when it is built. Attributes, renderers and network setup follow in later
 * loading events, with null checks for types never assigned, and the nested client class adds
 * renderers and key mappings on the client only.
 */
package net.mcreator.playtimecohuggywuggy.addon;

import net.mcreator.playtimecohuggywuggy.addon.client.GibletRenderer;
import net.mcreator.playtimecohuggywuggy.addon.client.KissyMissyRenderer;
import net.mcreator.playtimecohuggywuggy.addon.client.PlaytimePatchClient;
import net.mcreator.playtimecohuggywuggy.addon.entity.GibletEntity;
import net.mcreator.playtimecohuggywuggy.addon.entity.KissyMissyEntity;
import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PatchRegistration {
    /**
     * Stays null until the ENTITY_TYPES registration lambda runs; the attribute and renderer
     * handlers check for null.
     */
    public static EntityType<GibletEntity> GIBLET_TYPE;
    public static EntityType<KissyMissyEntity> KISSY_MISSY_TYPE;
    /**
     * Read by the creative tab's display lambda, which skips the egg while it is still null.
     */
    public static Item KISSY_MISSY_SPAWN_EGG;
    public static CreativeModeTab SPAWN_EGGS_TAB;

    private PatchRegistration() {
    }

    @SubscribeEvent
    public static void registerEntities(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.ENTITY_TYPES, helper -> {
            // Built as a CREATURE with the giblet id string passed to m_20712_, then registered
            // under that same id.
            GIBLET_TYPE = EntityType.Builder.<GibletEntity>m_20704_(GibletEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 0.95F)
                    .m_20702_(10)
                    .m_20717_(3)
                    .m_20712_(PlaytimePatchConstants.GIBLET.toString());
            helper.register(PlaytimePatchConstants.GIBLET, GIBLET_TYPE);

            // Built the same way as the giblet but as a MONSTER, with its own size arguments.
            KISSY_MISSY_TYPE = EntityType.Builder.<KissyMissyEntity>m_20704_(KissyMissyEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.15F, 3.25F)
                    .m_20702_(10)
                    .m_20717_(3)
                    .m_20712_(PlaytimePatchConstants.KISSY.toString());
            helper.register(PlaytimePatchConstants.KISSY, KISSY_MISSY_TYPE);
        });
    }

    @SubscribeEvent
    public static void registerItems(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            // The supplier reads KISSY_MISSY_TYPE only when the egg asks for it; the two ints are
            // the egg's base and spot colours.
            KISSY_MISSY_SPAWN_EGG = new ForgeSpawnEggItem(() -> KISSY_MISSY_TYPE, 0xF5A4D0, 0xF6DB3B, new Item.Properties());
            helper.register(PlaytimePatchConstants.KISSY_SPAWN_EGG, KISSY_MISSY_SPAWN_EGG);
        });
    }

    @SubscribeEvent
    public static void registerCreativeTabs(RegisterEvent event) {
        event.register(Registries.f_279569_, helper -> {
            // The tab title comes from a translation key, and its icon from the Huggy Wuggy spawn
            // egg.
            SPAWN_EGGS_TAB = CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.playtime_co_huggy_wuggy.spawn_eggs"))
                    .m_257737_(() -> new ItemStack(PlaytimeCoHuggyWuggyModItems.HUGGY_WUGGY_SPAWN_EGG.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in this order: the Huggy Wuggy egg, the Kissy Missy egg
                        // if it was registered, then the prototype egg.
                        output.m_246326_(PlaytimeCoHuggyWuggyModItems.HUGGY_WUGGY_SPAWN_EGG.get());
                        if (KISSY_MISSY_SPAWN_EGG != null)
                            output.m_246326_(KISSY_MISSY_SPAWN_EGG);
                        output.m_246326_(PlaytimeCoHuggyWuggyModItems.THE_PROTOTYPE_SPAWN_EGG.get());
                    })
                    .m_257652_();
            helper.register(PlaytimePatchConstants.SPAWN_EGGS_TAB, SPAWN_EGGS_TAB);
        });
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Attributes are put only for types that were assigned during registration.
        if (GIBLET_TYPE != null)
            event.put(GIBLET_TYPE, GibletEntity.createAttributes().m_22265_());
        if (KISSY_MISSY_TYPE != null)
            event.put(KISSY_MISSY_TYPE, KissyMissyEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers network registration so it runs on the main thread after the parallel
        // setup stage.
        event.enqueueWork(PlaytimePatchNetwork::register);
    }

    /**
     * Loaded only on the client side, so renderer and key-mapping classes are not loaded on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientModBus {
        private ClientModBus() {
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Uses the same null guards as the attribute handler, because a renderer needs a
            // registered type.
            if (GIBLET_TYPE != null)
                event.registerEntityRenderer(GIBLET_TYPE, GibletRenderer::new);
            if (KISSY_MISSY_TYPE != null)
                event.registerEntityRenderer(KISSY_MISSY_TYPE, KissyMissyRenderer::new);
        }

        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            // Registers the three key mappings defined in PlaytimePatchClient so they appear in
            // the controls settings.
            event.register(PlaytimePatchClient.OPEN_KISSY_GUI);
            event.register(PlaytimePatchClient.GIBLET_GIVE_OR_TAKE);
            event.register(PlaytimePatchClient.GIBLET_OPEN_CHEST);
        }
    }
}
