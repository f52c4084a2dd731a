// Stand-in for Minecraft's LevelHeightAccessor: the buildable height range.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	int m_141937_();

	int m_151558_();
}
