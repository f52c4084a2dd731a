// Stand-in for Minecraft's LookControl: turns the mob's head (and, when it is not walking, its body) toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob mob;
	private double wantedX;
	private double wantedY;
	private double wantedZ;
	private float yMaxRotSpeed;
	private float xMaxRotAngle;
	private boolean lookAtWanted;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/** setLookAt(Entity, maxYRotStep, maxXRotStep): look at the entity's eyes. */
	public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
		setLookAt(entity.m_20185_(), entity.m_20186_() + entity.eyeHeight(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
	}

	public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
		this.wantedX = x;
		this.wantedY = y;
		this.wantedZ = z;
		this.yMaxRotSpeed = yMaxRotSpeed;
		this.xMaxRotAngle = xMaxRotAngle;
		this.lookAtWanted = true;
	}

	public boolean isLookingAtTarget() {
		return lookAtWanted;
	}

	/** Turns at most the given steps per tick toward the wanted point, then forgets it. */
	public void tick() {
		if (!lookAtWanted)
			return;
		// Minecraft keeps a look request for two ticks; this stub keeps it for one.
		lookAtWanted = false;
		double dx = wantedX - mob.m_20185_();
		double dy = wantedY - (mob.m_20186_() + mob.eyeHeight());
		double dz = wantedZ - mob.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal < 1.0E-5 && Math.abs(dy) < 1.0E-5)
			return;
		float wantedYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		float wantedPitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
		mob.f_20885_ = rotateTowards(mob.f_20885_, wantedYaw, yMaxRotSpeed);
		mob.m_146926_(rotateTowards(mob.m_146909_(), wantedPitch, xMaxRotAngle));
		// Minecraft instead keeps the head near the body while walking and never turns the body
		// here.
		if (mob.m_21573_().isDone()) {
			mob.m_146922_(mob.f_20885_);
			mob.f_20883_ = mob.f_20885_;
		}
	}

	private static float rotateTowards(float from, float to, float maxStep) {
		float diff = wrapDegrees(to - from);
		return from + Math.max(-maxStep, Math.min(maxStep, diff));
	}

	private static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360.0F;
		if (wrapped >= 180.0F)
			wrapped -= 360.0F;
		if (wrapped < -180.0F)
			wrapped += 360.0F;
		return wrapped;
	}
}
