// Stand-in for Minecraft's Item: an item kind with its stack size and rarity; its id comes from the item registry.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	/** Block to its item, filled by BlockItem. */
	static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final int maxStackSize;
	private final Rarity rarity;

	public Item(Properties properties) {
		this.maxStackSize = properties.maxStackSize;
		this.rarity = properties.rarity;
	}

	/** The item placing this block, or air. */
	public static Item byBlock(Block block) {
		return BY_BLOCK.getOrDefault(block, Items.AIR);
	}

	@Override
	public Item asItem() {
		return this;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public Rarity getRarity() {
		return rarity;
	}

	/** The registry id, or null before registration. */
	public ResourceLocation getId() {
		return ForgeRegistries.ITEMS.getKey(this);
	}

	public String getDescriptionId() {
		ResourceLocation id = getId();
		return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
	}

	public Component getName(ItemStack stack) {
		return Component.m_237115_(getDescriptionId());
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	@Override
	public String toString() {
		ResourceLocation id = getId();
		return id == null ? getClass().getSimpleName() : id.toString();
	}

	public static class Properties {
		int maxStackSize = 64;
		Rarity rarity = Rarity.COMMON;

		public Properties m_41487_(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		public Properties m_41497_(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}

		public Properties durability(int durability) {
			// Sets stack size 1 like Minecraft but ignores durability.
			this.maxStackSize = 1;
			return this;
		}

		public Properties fireResistant() {
			// Ignored here; Minecraft's items then resist fire.
			return this;
		}
	}
}
