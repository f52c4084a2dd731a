// Stand-in for Minecraft's LevelReader: world reads (heightmap, side, loaded chunks).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends CollisionGetter {
	BlockPos m_5452_(Heightmap.Types type, BlockPos pos);

	boolean m_5776_();

	boolean m_46805_(BlockPos pos);
}
