// Stand-in for Minecraft's GoalSelector: runs goals by priority; a goal starts when it can be used and no running goal of equal or higher priority holds one of its flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<WrappedGoal> goals = new ArrayList<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

	/** addGoal (lower number = higher priority) */
	public void m_25352_(int priority, Goal goal) {
		goals.add(new WrappedGoal(priority, goal));
		goals.sort(Comparator.comparingInt(WrappedGoal::priority));
	}

	/** The goals running now, in priority order. */
	public List<Goal> getRunningGoals() {
		List<Goal> running = new ArrayList<>();
		for (WrappedGoal wrapped : goals)
			if (wrapped.running)
				running.add(wrapped.goal);
		return running;
	}

	public List<Goal> getAllGoals() {
		List<Goal> all = new ArrayList<>();
		for (WrappedGoal wrapped : goals)
			all.add(wrapped.goal);
		return all;
	}

	/** One AI tick: stop what cannot go on, start what can, tick what runs. */
	public void tick() {
		for (WrappedGoal wrapped : goals)
			if (wrapped.running && !wrapped.goal.m_8045_())
				stop(wrapped);
		for (WrappedGoal wrapped : goals) {
			if (wrapped.running || !canTakeFlags(wrapped) || !wrapped.goal.m_8036_())
				continue;
			for (Goal.Flag flag : wrapped.goal.getFlags()) {
				WrappedGoal holder = lockedFlags.get(flag);
				if (holder != null && holder != wrapped)
					stop(holder);
				lockedFlags.put(flag, wrapped);
			}
			wrapped.running = true;
			wrapped.goal.m_8056_();
		}
		for (WrappedGoal wrapped : new ArrayList<>(goals))
			if (wrapped.running)
				wrapped.goal.m_8037_();
	}

	private boolean canTakeFlags(WrappedGoal candidate) {
		for (Goal.Flag flag : candidate.goal.getFlags()) {
			WrappedGoal holder = lockedFlags.get(flag);
			if (holder != null && holder.running
					&& !(holder.goal.isInterruptable() && candidate.priority < holder.priority))
				return false;
		}
		return true;
	}

	private void stop(WrappedGoal wrapped) {
		wrapped.running = false;
		lockedFlags.values().removeIf(holder -> holder == wrapped);
		wrapped.goal.m_8041_();
	}

	private static final class WrappedGoal {
		private final int priority;
		private final Goal goal;
		private boolean running;

		private WrappedGoal(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}

		private int priority() {
			return priority;
		}
	}
}
