/*
 * Registers the Chum Chompkins entity type and its spawn egg on the mod event bus and keeps both
 * in static fields. Later events read those fields to attach attributes, place the egg in creative
 * tabs and, on the client only, bind the renderer. The spawn egg reaches the entity type through a
 * supplier, so it does not need the type to exist when the item is built. Every later handler
 * null-checks the static fields, so it does nothing if the matching registry event has not filled
 * them.
 */
package net.mcreator.playtimecohuggywuggy.addon.registry;

import net.mcreator.playtimecohuggywuggy.addon.PatchRegistration;
import net.mcreator.playtimecohuggywuggy.addon.client.ChumChompkinsRenderer;
import net.mcreator.playtimecohuggywuggy.addon.entity.ChumChompkinsEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ChumRegistration {
   public static final String MOD_ID = "playtime_co_huggy_wuggy";
   public static final ResourceLocation CHUM_ID = new ResourceLocation(MOD_ID, "chum_chompkins");
   public static final ResourceLocation CHUM_SPAWN_EGG_ID = new ResourceLocation(MOD_ID, "chum_chompkins_spawn_egg");
   /**
    * Stays null until registerEntities runs for the ENTITY_TYPES registry, which is why the
    * attribute, tab and renderer handlers check it first.
    */
   public static EntityType<ChumChompkinsEntity> CHUM_CHOMPKINS_TYPE;
   public static Item CHUM_CHOMPKINS_SPAWN_EGG;

   private ChumRegistration() {
   }

   @Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy", bus = Mod.EventBusSubscriber.Bus.MOD)
   public static final class ModBus {
      private ModBus() {
      }

      @SubscribeEvent
      public static void registerEntities(RegisterEvent event) {
         // RegisterEvent fires once for each registry, and event.register runs the lambda only
         // when the key matches, so this handler acts once, for entity types.
         event.register(ForgeRegistries.Keys.ENTITY_TYPES, helper -> {
            // The built type is stored before helper.register, so the registry, the egg supplier
            // and the later events all hold this same instance.
            ChumRegistration.CHUM_CHOMPKINS_TYPE = EntityType.Builder.m_20704_(ChumChompkinsEntity::new, MobCategory.CREATURE).m_20699_(1.25F, 2.25F).m_20702_(10).m_20717_(3).m_20712_(ChumRegistration.CHUM_ID.toString());
            helper.register(ChumRegistration.CHUM_ID, ChumRegistration.CHUM_CHOMPKINS_TYPE);
         });
      }

      @SubscribeEvent
      public static void registerItems(RegisterEvent event) {
         event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            // The supplier defers the lookup of CHUM_CHOMPKINS_TYPE until the egg needs it, and
            // the two hex ints are the egg's base and spot colours.
            ChumRegistration.CHUM_CHOMPKINS_SPAWN_EGG = new ForgeSpawnEggItem(() -> ChumRegistration.CHUM_CHOMPKINS_TYPE, 0xA00018, 0xD6BD19, new Item.Properties());
            helper.register(ChumRegistration.CHUM_SPAWN_EGG_ID, ChumRegistration.CHUM_CHOMPKINS_SPAWN_EGG);
         });
      }

      @SubscribeEvent
      public static void registerAttributes(EntityAttributeCreationEvent event) {
         if (ChumRegistration.CHUM_CHOMPKINS_TYPE != null) {
            // Without attributes registered here, the living entity type would have none to spawn
            // with.
            event.put(ChumRegistration.CHUM_CHOMPKINS_TYPE, ChumChompkinsEntity.createAttributes().m_22265_());
         }
      }

      @SubscribeEvent
      public static void buildCreativeTab(BuildCreativeModeTabContentsEvent event) {
         if (ChumRegistration.CHUM_CHOMPKINS_SPAWN_EGG != null) {
            // The egg goes into the addon's own spawn-egg tab and into the one vanilla tab whose
            // key is checked here, and into no other tab.
            if (event.getTab() == PatchRegistration.SPAWN_EGGS_TAB || event.getTabKey() == CreativeModeTabs.f_256731_) {
               event.m_246326_(ChumRegistration.CHUM_CHOMPKINS_SPAWN_EGG);
            }
         }
      }
   }

   /**
    * Restricting this subscriber to Dist.CLIENT keeps the renderer class from loading on a
    * dedicated server.
    */
   @Mod.EventBusSubscriber(
      modid = "playtime_co_huggy_wuggy",
      bus = Mod.EventBusSubscriber.Bus.MOD,
      value = {Dist.CLIENT}
   )
   public static final class ClientModBus {
      private ClientModBus() {
      }

      @SubscribeEvent
      public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
         if (ChumRegistration.CHUM_CHOMPKINS_TYPE != null) {
            event.registerEntityRenderer(ChumRegistration.CHUM_CHOMPKINS_TYPE, ChumChompkinsRenderer::new);
         }
      }
   }
}
