// Stand-in for Minecraft's Items: the vanilla items the console and the mod use (Bootstrap registers them).
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;

public final class Items {
	public static final Item AIR = new BlockItem(Blocks.AIR, new Item.Properties());
	public static final Item APPLE = new Item(new Item.Properties());
	public static final Item STONE = new BlockItem(Blocks.STONE, new Item.Properties());
	public static final Item f_42009_ = new BlockItem(Blocks.CHEST, new Item.Properties());
	public static final Item ZOMBIE_SPAWN_EGG = new SpawnEggItem(EntityType.ZOMBIE, 44975, 7969893, new Item.Properties());
	public static final Item VILLAGER_SPAWN_EGG = new SpawnEggItem(EntityType.VILLAGER, 5651507, 12422002, new Item.Properties());

	private Items() {
	}
}
