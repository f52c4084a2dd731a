// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest entity of a class within follow range that passes the filter.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
	private final Mob mob;
	private final Class<T> targetType;
	private final int randomInterval;
	private final boolean mustSee;
	private final Predicate<LivingEntity> filter;
	private LivingEntity found;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
			Predicate<LivingEntity> filter) {
		this.mob = mob;
		this.targetType = targetType;
		this.randomInterval = randomInterval;
		this.mustSee = mustSee;
		this.filter = filter;
		m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	private double range() {
		return mob.getAttributeValue(Attributes.f_22277_);
	}

	private boolean valid(LivingEntity target) {
		return target != mob && mob.m_6779_(target) && mob.m_20280_(target) <= range() * range()
				&& (!mustSee || mob.m_142582_(target)) && (filter == null || filter.test(target));
	}

	@Override
	public boolean m_8036_() {
		if (randomInterval > 0 && mob.getRandom().m_188503_(randomInterval) != 0)
			return false;
		found = null;
		for (Entity entity : mob.m_9236_().entityList())
			if (targetType.isInstance(entity) && valid((LivingEntity) entity)
					&& (found == null || mob.m_20280_(entity) < mob.m_20280_(found)))
				found = (LivingEntity) entity;
		return found != null;
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = mob.m_5448_();
		return target != null && mob.m_6779_(target) && mob.m_20280_(target) <= range() * range();
	}

	@Override
	public void m_8056_() {
		mob.m_6710_(found);
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
	}
}
