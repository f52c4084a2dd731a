/*
 * Runs on the server once per tick for each Huggy entity and drives a short jumpscare in three
 * phases: a trigger check, a locked scene, and a kill. All state lives in the Huggy's persistent
 * data under the keys below, so a pending scene and its cooldown belong to that one Huggy. Each
 * tick first holds any running scene in place, then finishes a scene whose kill tick has arrived,
 * and only then considers starting a new one. The two pending-scene steps test opposite sides of
 * the kill tick, so at most one of them acts per tick. Starting a scene also tells the victim's
 * client to play its side of the jumpscare over a separate channel, which the nested mod-bus class
 * registers at setup.
 */
package net.mcreator.playtimecohuggywuggy.addon.jumpscare;

import java.util.UUID;

import net.mcreator.playtimecohuggywuggy.addon.network.HuggyJumpscareNetwork;
import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Starts the Huggy jumpscare when its low-health target is close and in sight,
 * holds Huggy and the player facing each other in fixed positions for the scene,
 * then kills the player once the scene has run its course.
 */
@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy")
public final class HuggyJumpscareEvents {
	/**
	 * Game tick at which the victim is killed; its presence marks a scene as pending and blocks
	 * new triggers.
	 */
	private static final String KILL_AT = "PlaytimeJumpscareKillAt";
	private static final String VICTIM = "PlaytimeJumpscareVictim";
	/**
	 * Game tick before which no new scene may start; it is left in place when a scene is
	 * cancelled, so a cancelled scene still costs the full cooldown.
	 */
	private static final String COOLDOWN_UNTIL = "PlaytimeJumpscareCooldownUntil";
	/**
	 * Locked scene positions, all written together by arrangeScene and removed together by
	 * clearLockData; keepSceneLocked checks only the X keys.
	 */
	private static final String PLAYER_LOCK_X = "PlaytimeJumpscarePlayerX";
	private static final String PLAYER_LOCK_Y = "PlaytimeJumpscarePlayerY";
	private static final String PLAYER_LOCK_Z = "PlaytimeJumpscarePlayerZ";
	private static final String HUGGY_LOCK_X = "PlaytimeJumpscareHuggyX";
	private static final String HUGGY_LOCK_Y = "PlaytimeJumpscareHuggyY";
	private static final String HUGGY_LOCK_Z = "PlaytimeJumpscareHuggyZ";

	private static final ResourceLocation JUMPSCARE_SOUND =
			new ResourceLocation("playtime_co_huggy_wuggy", "jumpscare");

	private static final float TRIGGER_HEALTH = 4.0F;
	/**
	 * Compared with a squared distance, so the trigger range is 10 blocks without taking a square
	 * root.
	 */
	private static final double TRIGGER_DISTANCE_SQR = 10.0D * 10.0D;
	/**
	 * Example: a scene starting at tick 1000 holds the pair through tick 1013, kills at 1014, and
	 * can start again no earlier than tick 1180.
	 */
	private static final long JUMPSCARE_TICKS = 14L;
	private static final long COOLDOWN_TICKS = 180L;

	private HuggyJumpscareEvents() {
	}

	@SubscribeEvent
	public static void livingTick(LivingEvent.LivingTickEvent event) {
		// Only Huggy entities on the server side take part; client-side ticks return at once.
		if (!(event.getEntity() instanceof HuggyWuggyEntity huggy) || !(huggy.m_9236_() instanceof ServerLevel level))
			return;

		long now = level.m_46467_();
		CompoundTag data = huggy.getPersistentData();
		// Holding the scene runs before the kill so that the last locked tick is applied before
		// the lock data is cleared.
		maintainPendingJumpscare(huggy, level, data, now);
		finishPendingKill(huggy, level, data, now);

		// Stops here while a cooldown runs or a scene is still pending, so one Huggy never runs
		// two scenes at once.
		if (data.m_128454_(COOLDOWN_UNTIL) > now || data.m_128441_(KILL_AT))
			return;

		if (!(huggy.m_5448_() instanceof ServerPlayer player)
				|| !player.m_6084_() || player.m_7500_() || player.m_5833_())
			return;

		// All three conditions must hold: the target is at or below the health threshold, within
		// range, and in the Huggy's line of sight.
		if (player.m_21223_() > TRIGGER_HEALTH || huggy.m_20280_(player) > TRIGGER_DISTANCE_SQR
				|| !huggy.m_142582_(player))
			return;

		startJumpscare(huggy, level, player, data, now);
	}

	private static void startJumpscare(HuggyWuggyEntity huggy, ServerLevel level,
			ServerPlayer player, CompoundTag data, long now) {
		// Positions are captured before anything moves, so the scene is laid out from where the
		// pair stood when it began.
		arrangeScene(huggy, player, data);
		// The kill tick and the cooldown are both measured from the start tick, so the cooldown
		// must stay longer than the scene for the pending-state guard to clear first.
		data.m_128356_(KILL_AT, now + JUMPSCARE_TICKS);
		data.m_128362_(VICTIM, player.m_20148_());
		data.m_128356_(COOLDOWN_UNTIL, now + COOLDOWN_TICKS);

		huggy.m_21573_().m_26573_();
		huggy.m_20256_(Vec3.f_82478_);
		huggy.m_6710_(player);
		huggy.setAnimation("jumpscare");
		// Stops the chase sound on clients so it does not play over the jumpscare.
		PlaytimePatchNetwork.sendHuggyChaseSound(huggy, false);
		// Applies the lock on the trigger tick itself; the tick handler only keeps it in place
		// from the next tick on.
		keepSceneLocked(huggy, player, data);

		playJumpscareSound(level, huggy);
		HuggyJumpscareNetwork.send(player, huggy.m_19879_());
	}

	private static void maintainPendingJumpscare(HuggyWuggyEntity huggy, ServerLevel level,
			CompoundTag data, long now) {
		if (!data.m_128441_(KILL_AT) || now >= data.m_128454_(KILL_AT))
			return;

		// Without a stored victim only the lock data is dropped; the kill tick stays and
		// finishPendingKill removes it once that tick arrives.
		if (!data.m_128403_(VICTIM)) {
			clearLockData(data);
			return;
		}

		ServerPlayer player = level.m_7654_().m_6846_().m_11259_(data.m_128342_(VICTIM));
		// If the victim has left, died, or entered creative or spectator mode, the scene is
		// cancelled at once, but the cooldown remains.
		if (player == null || !player.m_6084_() || player.m_7500_() || player.m_5833_()) {
			data.m_128473_(KILL_AT);
			data.m_128473_(VICTIM);
			clearLockData(data);
			return;
		}

		huggy.m_21573_().m_26573_();
		huggy.m_20256_(Vec3.f_82478_);
		player.m_20256_(Vec3.f_82478_);
		keepSceneLocked(huggy, player, data);
	}

	private static void finishPendingKill(HuggyWuggyEntity huggy, ServerLevel level,
			CompoundTag data, long now) {
		if (!data.m_128441_(KILL_AT) || now < data.m_128454_(KILL_AT))
			return;

		// The victim's id is read before the keys are removed, because the keys are cleared
		// whether or not anyone is killed.
		UUID victimId = data.m_128403_(VICTIM) ? data.m_128342_(VICTIM) : null;
		data.m_128473_(KILL_AT);
		data.m_128473_(VICTIM);
		clearLockData(data);
		if (victimId == null)
			return;

		ServerPlayer player = level.m_7654_().m_6846_().m_11259_(victimId);
		if (player == null || !player.m_6084_() || player.m_7500_() || player.m_5833_())
			return;

		// If the large damage leaves the player alive, the follow-up call still ends the scene
		// with a death.
		player.m_6469_(player.m_269291_().m_269333_(huggy), 1000.0F);
		if (player.m_6084_())
			player.m_6074_();
	}

	private static void arrangeScene(HuggyWuggyEntity huggy, ServerPlayer player, CompoundTag data) {
		Vec3 direction = huggy.m_20182_().m_82546_(player.m_20182_());
		// The height difference is dropped so Huggy is placed level with the player rather than
		// above or below.
		direction = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_);
		// When the two stand almost on the same spot (squared length under 0.001), the player's
		// flattened look direction is used instead, and a fixed +Z direction if the player looks
		// straight up or down.
		if (direction.m_82556_() < 1.0E-3D) {
			Vec3 look = player.m_20154_();
			direction = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
		}
		if (direction.m_82556_() < 1.0E-3D)
			direction = new Vec3(0.0D, 0.0D, 1.0D);
		direction = direction.m_82541_();

		double playerX = player.m_20185_();
		double playerY = player.m_20186_() + 1.0D;
		double playerZ = player.m_20189_();
		// Example: player at (0, 64, 0) and Huggy at (3, 64, 4) give direction (0.6, 0, 0.8), a
		// player lock of (0, 65, 0) and a Huggy lock of (0.69, 64.85, 0.92).
		double huggyX = playerX + direction.f_82479_ * 1.15D;
		double huggyY = playerY - 0.15D;
		double huggyZ = playerZ + direction.f_82481_ * 1.15D;

		data.m_128347_(PLAYER_LOCK_X, playerX);
		data.m_128347_(PLAYER_LOCK_Y, playerY);
		data.m_128347_(PLAYER_LOCK_Z, playerZ);
		data.m_128347_(HUGGY_LOCK_X, huggyX);
		data.m_128347_(HUGGY_LOCK_Y, huggyY);
		data.m_128347_(HUGGY_LOCK_Z, huggyZ);
	}

	private static void keepSceneLocked(HuggyWuggyEntity huggy, ServerPlayer player,
			CompoundTag data) {
		// Rebuilds the positions from where the pair stands now if any step cleared them while the
		// scene was still pending.
		if (!data.m_128441_(PLAYER_LOCK_X) || !data.m_128441_(HUGGY_LOCK_X))
			arrangeScene(huggy, player, data);

		double playerX = data.m_128459_(PLAYER_LOCK_X);
		double playerY = data.m_128459_(PLAYER_LOCK_Y);
		double playerZ = data.m_128459_(PLAYER_LOCK_Z);
		double huggyX = data.m_128459_(HUGGY_LOCK_X);
		double huggyY = data.m_128459_(HUGGY_LOCK_Y);
		double huggyZ = data.m_128459_(HUGGY_LOCK_Z);

		huggy.m_6027_(huggyX, huggyY, huggyZ);
		// The player is turned first so that the teleport through the connection carries the new
		// facing as well as the locked position.
		player.m_7618_(EntityAnchorArgument.Anchor.EYES, huggy.m_146892_());
		player.f_8906_.m_9774_(playerX, playerY, playerZ, player.m_146908_(), player.m_146909_());
		huggy.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_146892_());
		// Motion is zeroed after every placement so nothing carries either entity away between
		// ticks.
		huggy.m_20256_(Vec3.f_82478_);
		player.m_20256_(Vec3.f_82478_);
	}

	private static void clearLockData(CompoundTag data) {
		data.m_128473_(PLAYER_LOCK_X);
		data.m_128473_(PLAYER_LOCK_Y);
		data.m_128473_(PLAYER_LOCK_Z);
		data.m_128473_(HUGGY_LOCK_X);
		data.m_128473_(HUGGY_LOCK_Y);
		data.m_128473_(HUGGY_LOCK_Z);
	}

	private static void playJumpscareSound(ServerLevel level, HuggyWuggyEntity huggy) {
		// If the sound is not in the registry, the scene goes on silently.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(JUMPSCARE_SOUND);
		// With no excluded player, everyone in earshot hears it, including the victim.
		if (sound != null)
			level.m_5594_(null, huggy.m_20183_(), sound, SoundSource.HOSTILE, 1.1F, 1.0F);
	}

	@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class ModBus {
		private ModBus() {
		}

		@SubscribeEvent
		public static void commonSetup(FMLCommonSetupEvent event) {
			// Registration is queued onto the main thread; send also registers on first use, and
			// the flag in register keeps the two paths from registering twice.
			event.enqueueWork(HuggyJumpscareNetwork::register);
		}
	}
}
