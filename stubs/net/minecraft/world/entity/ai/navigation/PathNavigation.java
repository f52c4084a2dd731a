// Stand-in for Minecraft's PathNavigation: no pathfinding; walks straight toward a point or entity at speed x movement speed and stops on arrival.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
	protected final Mob mob;
	protected final Level level;
	private Entity targetEntity;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double speedModifier;
	private boolean active;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
		this.level = level;
	}

	/** moveTo(Entity, speed): follows the entity until next to it. */
	public boolean m_5624_(Entity entity, double speed) {
		if (entity == null)
			return false;
		this.targetEntity = entity;
		this.speedModifier = speed;
		this.active = true;
		return true;
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		this.targetEntity = null;
		this.targetX = x;
		this.targetY = y;
		this.targetZ = z;
		this.speedModifier = speed;
		this.active = true;
		return true;
	}

	public boolean isDone() {
		return !active;
	}

	public boolean isInProgress() {
		return active;
	}

	/** stop */
	public void m_26573_() {
		this.active = false;
		this.targetEntity = null;
	}

	public Entity getTargetEntity() {
		return targetEntity;
	}

	/** One step toward the goal: sets the mob's motion (applied by its next tick) and faces it that way. */
	public void tick() {
		if (!active)
			return;
		double arriveDistance = 0.5;
		if (targetEntity != null) {
			if (targetEntity.m_213877_() || targetEntity.m_9236_() != mob.m_9236_()) {
				m_26573_();
				return;
			}
			targetX = targetEntity.m_20185_();
			targetY = targetEntity.m_20186_();
			targetZ = targetEntity.m_20189_();
			arriveDistance = Math.max(1.0, (mob.getBbWidth() + targetEntity.getBbWidth()) / 2.0 + 0.5);
		}
		// Unlike Minecraft's path following, height is ignored: motion and arrival use x and z
		// only.
		double dx = targetX - mob.m_20185_();
		double dz = targetZ - mob.m_20189_();
		double distance = Math.sqrt(dx * dx + dz * dz);
		if (distance <= arriveDistance) {
			m_26573_();
			return;
		}
		double step = Math.min(speedModifier * mob.movementSpeed(), distance - arriveDistance + 0.05);
		mob.m_20334_(dx / distance * step, 0.0, dz / distance * step);
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		mob.m_146922_(yaw);
		mob.f_20883_ = yaw;
	}
}
