/*
 * During a jumpscare, turns the local player's view toward a given entity on each client tick and
 * adds a random shake. start records the entity id and two wall-clock deadlines: strong shake for
 * 300 ms, then weaker shake until 950 ms. The state is static and shared, so a new start replaces
 * the target and restarts both timers.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy", value = Dist.CLIENT)
public final class HuggyJumpscareClientState {
	private static long lockUntilMs;
	private static long violentShakeUntilMs;
	/**
	 * Starts at -1; lockUntilMs starts at 0, so ticks return early until start is called.
	 */
	private static int huggyEntityId = -1;

	private HuggyJumpscareClientState() {
	}

	public static void start(int entityId) {
		long now = System.currentTimeMillis();
		huggyEntityId = entityId;
		violentShakeUntilMs = now + 300L;
		lockUntilMs = now + 950L;
	}

	@SubscribeEvent
	public static void clientTick(TickEvent.ClientTickEvent event) {
		long now = System.currentTimeMillis();
		// Acts only in the END phase and only until the lock deadline passes.
		if (event.phase != TickEvent.Phase.END || now > lockUntilMs) {
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		if (player == null || minecraft.f_91073_ == null) {
			return;
		}

		Entity huggy = minecraft.f_91073_.m_6815_(huggyEntityId);
		if (huggy == null) {
			return;
		}

		Vec3 to = huggy.m_146892_().m_82546_(player.m_146892_());
		// Horizontal distance alone, which pairs with the vertical offset to give the pitch angle.
		double dist = Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_);
		// The radian result is converted to degrees and shifted by 90 to get yaw. Pitch is
		// negated, so a target above the eyes gives a negative pitch.
		float yaw = (float) (Mth.m_14136_(to.f_82481_, to.f_82479_) * (180.0D / Math.PI)) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(to.f_82480_, dist) * (180.0D / Math.PI));
		// After the first 300 ms the multiplier drops to 0.18, so the 22-degree yaw jitter spread
		// shrinks to about 4 degrees.
		float shakeMul = now <= violentShakeUntilMs ? 1.0F : 0.18F;
		float shakeYaw = (minecraft.f_91073_.f_46441_.m_188501_() - 0.5F) * 22.0F * shakeMul;
		float shakePitch = (minecraft.f_91073_.f_46441_.m_188501_() - 0.5F) * 14.0F * shakeMul;

		player.m_146922_(yaw + shakeYaw);
		// Pitch is clamped to -90..90 after the shake is added.
		player.m_146926_(Mth.m_14036_(pitch + shakePitch, -90.0F, 90.0F));
		// The new yaw is copied into three more fields and the pitch into one, so every rotation
		// field the player holds matches the forced angle.
		player.f_20885_ = player.m_146908_();
		player.f_20883_ = player.m_146908_();
		player.f_19859_ = player.m_146908_();
		player.f_19860_ = player.m_146909_();
	}
}
