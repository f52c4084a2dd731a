// Stand-in for Minecraft's CollisionGetter: box-against-blocks collision tests.
package net.minecraft.world.level;

import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
	boolean m_45772_(AABB box);
}
