// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: idle wandering, not simulated (never runs).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this(mob, speedModifier, 0.001F);
	}

	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier, float probability) {
		m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		// Always false here, so the mob never wanders, unlike Minecraft.
		return false;
	}
}
