// Stand-in for Minecraft's TargetGoal: keeps the mob's target while it stays attackable, alive and within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected final boolean mustSee;
	protected final boolean mustReach;
	protected LivingEntity targetMob;
	protected int unseenMemoryTicks = 60;
	private int unseenTicks;

	public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
		this.mob = mob;
		this.mustSee = mustSee;
		this.mustReach = mustReach;
		m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = mob.m_5448_() != null ? mob.m_5448_() : targetMob;
		// Unlike Minecraft, a player with invulnerable abilities is not dropped here.
		if (target == null || !target.m_6084_() || !mob.m_6779_(target) || mob.m_7307_(target))
			return false;
		double range = getFollowDistance();
		if (mob.m_20280_(target) > range * range)
			return false;
		if (mustSee) {
			if (mob.m_142582_(target))
				unseenTicks = 0;
			else if (++unseenTicks > unseenMemoryTicks)
				return false;
		}
		mob.m_6710_(target);
		return true;
	}

	@Override
	public void m_8056_() {
		unseenTicks = 0;
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
		targetMob = null;
	}

	protected double getFollowDistance() {
		return mob.getAttributeValue(Attributes.f_22277_);
	}

	/** Whether the mob may pick this entity: alive, attackable, not allied, seen if it must see. */
	protected boolean canAttack(LivingEntity target, boolean checkSight, boolean checkRange) {
		// mustReach is never consulted, unlike Minecraft, which also requires a reachable path.
		if (target == null || target == mob || !target.m_6084_() || !mob.m_6779_(target) || mob.m_7307_(target))
			return false;
		if (checkRange) {
			double range = getFollowDistance();
			if (mob.m_20280_(target) > range * range)
				return false;
		}
		return !checkSight || mob.m_142582_(target);
	}
}
