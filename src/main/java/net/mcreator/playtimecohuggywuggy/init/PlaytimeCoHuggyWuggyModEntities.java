/*
 * Declares the five mod entity types in a deferred entity-type register under the
 * playtime_co_huggy_wuggy namespace, then finishes their setup in two mod-bus lifecycle events.
 * Each static field pairs a registry name with a builder, and the builder becomes an EntityType
 * only when the register runs its supplier. Common setup runs each entity class's init, and
 * attribute creation binds each registered type to its attribute set. REGISTRY has to be attached
 * to the mod event bus for the fields' get() calls to resolve.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.entity.BoxyBooEntity;
import net.mcreator.playtimecohuggywuggy.entity.HarleySawyerRobotEntity;
import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.mcreator.playtimecohuggywuggy.entity.PetLimonEntity;
import net.mcreator.playtimecohuggywuggy.entity.ThePrototypeEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Uses the mod bus because common setup and attribute creation are mod lifecycle events.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlaytimeCoHuggyWuggyModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "playtime_co_huggy_wuggy");
	/**
	 * All five types are built the same way: tracking range 64, update interval 3, velocity
	 * updates on, and a client factory that uses the same constructor as the server. They also
	 * pass the same 0.6f/1.8f pair to m_20699_.
	 */
	public static final RegistryObject<EntityType<HuggyWuggyEntity>> HUGGY_WUGGY = register("huggy_wuggy",
			EntityType.Builder.<HuggyWuggyEntity>m_20704_(HuggyWuggyEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(HuggyWuggyEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ThePrototypeEntity>> THE_PROTOTYPE = register("the_prototype",
			EntityType.Builder.<ThePrototypeEntity>m_20704_(ThePrototypeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(ThePrototypeEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * This is the only type in MobCategory.MISC. The other four are MONSTER.
	 */
	public static final RegistryObject<EntityType<PetLimonEntity>> PET_LIMON = register("pet_limon",
			EntityType.Builder.<PetLimonEntity>m_20704_(PetLimonEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(PetLimonEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<BoxyBooEntity>> BOXY_BOO = register("boxy_boo",
			EntityType.Builder.<BoxyBooEntity>m_20704_(BoxyBooEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(BoxyBooEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<HarleySawyerRobotEntity>> HARLEY_SAWYER_ROBOT = register("harley_sawyer_robot",
			EntityType.Builder.<HarleySawyerRobotEntity>m_20704_(HarleySawyerRobotEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HarleySawyerRobotEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * The builder is wrapped in a supplier, so the m_20712_ call runs only when the deferred
	 * register fires, not when the class loads. The same registryname is used both as the registry
	 * key and as the argument to the builder.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork runs these init calls on the main thread after the parallel common-setup
		// handlers, because the handler itself may not run on the main thread.
		event.enqueueWork(() -> {
			HuggyWuggyEntity.init();
			ThePrototypeEntity.init();
			PetLimonEntity.init();
			BoxyBooEntity.init();
			HarleySawyerRobotEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Every type declared above needs a matching put here. The first two take their attributes
		// from m_33815_, and the other three take them from createAttributes.
		event.put(HUGGY_WUGGY.get(), HuggyWuggyEntity.m_33815_().m_22265_());
		event.put(THE_PROTOTYPE.get(), ThePrototypeEntity.m_33815_().m_22265_());
		event.put(PET_LIMON.get(), PetLimonEntity.createAttributes().m_22265_());
		event.put(BOXY_BOO.get(), BoxyBooEntity.createAttributes().m_22265_());
		event.put(HARLEY_SAWYER_ROBOT.get(), HarleySawyerRobotEntity.createAttributes().m_22265_());
	}
}
