/*
 * Declares the mod's items in a deferred item register: one spawn egg for each of the five entity
 * types, three standalone item classes, and a block item for the limon block. Each entry is a
 * supplier, so the item objects are built only when the register fires. Spawn eggs take the entity
 * RegistryObject instead of the resolved type, which lets them refer to entity types held in a
 * different register.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.item.LimonItem;
import net.mcreator.playtimecohuggywuggy.item.PrototypetrophyItem;
import net.mcreator.playtimecohuggywuggy.item.SleepWellItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PlaytimeCoHuggyWuggyModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "playtime_co_huggy_wuggy");
	/**
	 * The two ints are the egg's two colours. Only this egg sets its own values; the other four
	 * eggs pass -1 for both.
	 */
	public static final RegistryObject<Item> HUGGY_WUGGY_SPAWN_EGG = REGISTRY.register("huggy_wuggy_spawn_egg",
			() -> new ForgeSpawnEggItem(PlaytimeCoHuggyWuggyModEntities.HUGGY_WUGGY, -16777012, -13408513, new Item.Properties()));
	public static final RegistryObject<Item> LIMON = REGISTRY.register("limon", () -> new LimonItem());
	public static final RegistryObject<Item> THE_PROTOTYPE_SPAWN_EGG = REGISTRY.register("the_prototype_spawn_egg",
			() -> new ForgeSpawnEggItem(PlaytimeCoHuggyWuggyModEntities.THE_PROTOTYPE, -1, -1, new Item.Properties()));
	/**
	 * Registered through block(), which takes the item name from the block's registry id, so the
	 * block and its item share a name.
	 */
	public static final RegistryObject<Item> LIMONBLOCK = block(PlaytimeCoHuggyWuggyModBlocks.LIMONBLOCK);
	public static final RegistryObject<Item> PET_LIMON_SPAWN_EGG = REGISTRY.register("pet_limon_spawn_egg",
			() -> new ForgeSpawnEggItem(PlaytimeCoHuggyWuggyModEntities.PET_LIMON, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SLEEP_WELL = REGISTRY.register("sleep_well", () -> new SleepWellItem());
	public static final RegistryObject<Item> BOXY_BOO_SPAWN_EGG = REGISTRY.register("boxy_boo_spawn_egg",
			() -> new ForgeSpawnEggItem(PlaytimeCoHuggyWuggyModEntities.BOXY_BOO, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> PROTOTYPETROPHY = REGISTRY.register("prototypetrophy", () -> new PrototypetrophyItem());
	public static final RegistryObject<Item> HARLEY_SAWYER_ROBOT_SPAWN_EGG = REGISTRY.register("harley_sawyer_robot_spawn_egg",
			() -> new ForgeSpawnEggItem(PlaytimeCoHuggyWuggyModEntities.HARLEY_SAWYER_ROBOT, -1, -1, new Item.Properties()));

	/**
	 * getId() reads the id without resolving the block, so it can run during class initialisation.
	 * block.get() stays inside the supplier because the block exists only once its own register
	 * has fired.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
