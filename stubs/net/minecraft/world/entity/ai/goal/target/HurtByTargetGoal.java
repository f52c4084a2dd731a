// Stand-in for Minecraft's HurtByTargetGoal: targets the mob's last attacker after each new hit.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
	private final PathfinderMob mob;
	private int timestamp;

	public HurtByTargetGoal(PathfinderMob mob) {
		this.mob = mob;
		m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity attacker = mob.m_21188_();
		return attacker != null && mob.getLastHurtByMobTimestamp() != timestamp && mob.m_6779_(attacker);
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = mob.m_5448_();
		return target != null && mob.m_6779_(target);
	}

	@Override
	public void m_8056_() {
		timestamp = mob.getLastHurtByMobTimestamp();
		mob.m_6710_(mob.m_21188_());
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
	}
}
