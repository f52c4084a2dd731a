// Stand-in for Minecraft's BlockBehaviour: a block's physical properties (solid full cube or passable) and its state base.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final boolean hasCollision;
	protected final boolean isAir;

	protected BlockBehaviour(Properties properties) {
		this.hasCollision = properties.hasCollision;
		this.isAir = properties.isAir;
	}

	public static class Properties {
		boolean hasCollision = true;
		boolean isAir;

		public static Properties m_284310_() {
			return new Properties();
		}

		public Properties noCollission() {
			hasCollision = false;
			return this;
		}

		/** Air: no collision, counts as empty. */
		public Properties air() {
			isAir = true;
			return noCollission();
		}

		/**
		 * Destroy time and explosion resistance are dropped in this stub, while vanilla stores
		 * both on the properties.
		 */
		public Properties strength(float destroyTime, float explosionResistance) {
			return this;
		}

		public Properties strength(float strength) {
			return this;
		}
	}

	/** What a block state answers: collision shape, sturdy faces, fluid. */
	public abstract static class BlockStateBase {
		private final Block block;

		protected BlockStateBase(Block block) {
			this.block = block;
		}

		public Block getBlock() {
			return block;
		}

		public boolean isAir() {
			return block.isAir;
		}

		public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
			return block.hasCollision ? Shapes.block() : Shapes.empty();
		}

		/** A full-cube block supports things on every face. */
		public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
			return block.hasCollision;
		}

		public FluidState m_60819_() {
			return FluidState.EMPTY;
		}

		public boolean is(Block other) {
			return block == other;
		}

		@Override
		public String toString() {
			return "Block{" + block + "}";
		}
	}
}
