// Stand-in for Minecraft's Blocks: the vanilla blocks the flat world and the items use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
	public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_().air());
	public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
	public static final Block CHEST = new Block(BlockBehaviour.Properties.m_284310_());

	private Blocks() {
	}
}
