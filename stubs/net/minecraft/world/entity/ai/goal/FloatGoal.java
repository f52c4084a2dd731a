// Stand-in for Minecraft's FloatGoal: swimming up in water; the flat world has none, so it never runs.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	/**
	 * Minecraft's constructor also lets the mob's navigation float; this stub ignores mob.
	 */
	public FloatGoal(Mob mob) {
		m_7021_(EnumSet.of(Goal.Flag.JUMP));
	}

	@Override
	public boolean m_8036_() {
		return false;
	}
}
