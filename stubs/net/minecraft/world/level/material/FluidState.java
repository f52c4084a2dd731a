// Stand-in for Minecraft's FluidState: the fluid in a block (the flat world has none).
package net.minecraft.world.level.material;

public final class FluidState {
	public static final FluidState EMPTY = new FluidState(true);
	private final boolean empty;

	private FluidState(boolean empty) {
		this.empty = empty;
	}

	public boolean m_76178_() {
		return empty;
	}
}
