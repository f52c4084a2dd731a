// Stand-in for Minecraft's BlockItem: the item that places a block.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() {
		return block;
	}

	/**
	 * Uses the item id; the game's BlockItem asks its block.
	 */
	@Override
	public String getDescriptionId() {
		ResourceLocation id = getId();
		return id == null ? super.getDescriptionId() : "block." + id.m_135827_() + "." + id.m_135815_();
	}
}
