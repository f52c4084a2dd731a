// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest matching entity within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> targetType;
	protected final int randomInterval;
	private final Predicate<LivingEntity> selector;
	protected LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		this(mob, targetType, 10, mustSee, mustReach, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
		this(mob, targetType, 10, mustSee, false, selector);
	}

	/** randomInterval n: looks for a target on about 1 tick in n. */
	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
			Predicate<LivingEntity> selector) {
		super(mob, mustSee, mustReach);
		this.targetType = targetType;
		this.randomInterval = randomInterval;
		this.selector = selector;
	}

	@Override
	public boolean m_8036_() {
		if (randomInterval > 0 && mob.getRandom().m_188503_(randomInterval) != 0)
			return false;
		findTarget();
		return target != null;
	}

	protected void findTarget() {
		double range = getFollowDistance();
		// Minecraft's search box reaches only 4 blocks up and down, but here m_82400_ is given the
		// follow range alone.
		target = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range),
				candidate -> (selector == null || selector.test(candidate)) && canAttack(candidate, mustSee, true))
				.stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
	}

	@Override
	public void m_8056_() {
		mob.m_6710_(target);
		super.m_8056_();
	}
}
