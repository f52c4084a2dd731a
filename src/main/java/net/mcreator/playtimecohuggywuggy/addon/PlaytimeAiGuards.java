/*
 * Server-side Forge event handlers that keep huggy and kissy mobs from targeting or damaging each
 * other, keep kissy off players, and shield any player near a living kissy from huggy.
 * onTargetChange cancels forbidden target switches, while onAttack and onHurt share
 * shouldCancelDamage to block forbidden hits. onLivingTick runs guardHuggy or guardKissy on every
 * tick, because targets can be set without a change event. guardHuggy keeps its state between
 * ticks in the mob's persistent data under the addon_ keys: chase sound, roar cooldown, repath
 * time and the one-time speed restore.
 */
package net.mcreator.playtimecohuggywuggy.addon;

import java.util.Comparator;
import java.util.List;

import net.mcreator.playtimecohuggywuggy.addon.entity.KissyMissyEntity;
import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public final class PlaytimeAiGuards {
	/**
	 * Keys into each huggy's persistent data; they hold state that guardHuggy reads back on later
	 * ticks.
	 */
	private static final String HUGGY_REPATH_AT = "addon_huggy_kissy_repath_at";
	private static final String HUGGY_SPEED_PATCHED = "addon_huggy_speed_patched";
	private static final String HUGGY_SPEED_RESTORED = "addon_huggy_speed_restored";
	private static final String HUGGY_LAST_ROAR_AT = "addon_huggy_last_roar_at";
	private static final String HUGGY_LAST_ROAR_TARGET = "addon_huggy_last_roar_target";
	private static final String HUGGY_CHASE_SOUND_ACTIVE = "addon_huggy_chase_sound_active";
	/**
	 * 160 ticks is 8 seconds at the TICKS_PER_SECOND rate of 20.
	 */
	private static final long HUGGY_ROAR_COOLDOWN_TICKS = 160L;
	private static final double HUGGY_VILLAGER_TARGET_RADIUS = 40.0D;

	private PlaytimeAiGuards() {
	}

	/**
	 * Does nothing when m_5776_ on the entity's m_9236_() is true, so the guards run on only one
	 * side. The huggy check comes first, so a kissy is never handled as a huggy.
	 */
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_()) {
			return;
		}
		if (PlaytimePatchConstants.isHuggy(entity) && entity instanceof Mob mob) {
			guardHuggy(mob);
		} else if (entity instanceof KissyMissyEntity kissy) {
			guardKissy(kissy);
		}
	}

	public static void onTargetChange(LivingChangeTargetEvent event) {
		LivingEntity changer = event.getEntity();
		LivingEntity newTarget = event.getNewTarget();
		// A null new target means the target is being cleared, and that is always allowed.
		if (newTarget == null) {
			return;
		}
		if (PlaytimePatchConstants.isHuggy(changer)) {
			if (PlaytimePatchConstants.isKissy(newTarget) || isPlayerProtectedByKissy(newTarget)) {
				event.setCanceled(true);
			}
		} else if (PlaytimePatchConstants.isKissy(changer)) {
			// Kissy may only switch to targets that KissyMissyEntity.isAllowedHostile accepts, and
			// never to a player or a huggy.
			if (newTarget instanceof Player || PlaytimePatchConstants.isHuggy(newTarget)
					|| !KissyMissyEntity.isAllowedHostile(newTarget)) {
				event.setCanceled(true);
			}
		}
	}

	public static void onAttack(LivingAttackEvent event) {
		if (shouldCancelDamage(event.getSource(), event.getEntity())) {
			event.setCanceled(true);
		}
	}

	/**
	 * Besides cancelling, the amount is set to 0, so any later handler that still sees the event
	 * applies no damage.
	 */
	public static void onHurt(LivingHurtEvent event) {
		if (shouldCancelDamage(event.getSource(), event.getEntity())) {
			event.setCanceled(true);
			event.setAmount(0.0F);
		}
	}

	/**
	 * The attacker comes from source.m_7639_(); with no attacker, such as environmental damage,
	 * the hit goes through. Huggy never harms kissy, and kissy harms no player, huggy or other
	 * kissy.
	 */
	private static boolean shouldCancelDamage(DamageSource source, LivingEntity target) {
		Entity attacker = source.m_7639_();
		if (attacker == null || target == null) {
			return false;
		}
		if (PlaytimePatchConstants.isHuggy(attacker) && PlaytimePatchConstants.isKissy(target)) {
			return true;
		}
		if (PlaytimePatchConstants.isKissy(attacker)
				&& (target instanceof Player || PlaytimePatchConstants.isHuggy(target) || PlaytimePatchConstants.isKissy(target))) {
			return true;
		}
		// Protection needs a living kissy inside the 40-block search area around the player, so a
		// huggy hitting a player 30 blocks from a kissy is cancelled.
		return PlaytimePatchConstants.isHuggy(attacker) && target instanceof Player && hasKissyNear(target, PlaytimePatchConstants.KISSY_PLAYER_PROTECT_RADIUS);
	}

	/**
	 * Steps run in a fixed order: speed restore, target validation, player chase, villager
	 * pick-up, then following a kissy. Each later step runs only when no earlier target remains.
	 */
	private static void guardHuggy(Mob huggy) {
		restoreHuggySpeedIfNeeded(huggy);
		LivingEntity target = huggy.m_5448_();
		if (target != null && (!target.m_6084_() || PlaytimePatchConstants.isKissy(target) || isPlayerProtectedByKissy(target))) {
			huggy.m_6710_(null);
			huggy.m_21573_().m_26573_();
			// Removing the stored roar target lets the next player chase roar at once, without
			// waiting out the cooldown.
			huggy.getPersistentData().m_128473_(HUGGY_LAST_ROAR_TARGET);
			target = null;
		}
		if (target instanceof Player player) {
			startChaseSoundIfNeeded(huggy);
			triggerRoarWhenChasingPlayer(huggy, player);
			return;
		}
		// Any tick that is not a player chase turns the chase sound off.
		stopChaseSoundIfNeeded(huggy);
		if (target == null) {
			LivingEntity villager = nearestVillager(huggy, HUGGY_VILLAGER_TARGET_RADIUS);
			// A villager within 40 blocks is taken only if m_6779_ accepts it.
			if (villager != null && huggy.m_6779_(villager)) {
				huggy.m_6710_(villager);
				target = villager;
			}
		}
		if (target != null) {
			return;
		}
		LivingEntity kissy = nearestKissy(huggy, 64.0D);
		if (kissy == null) {
			return;
		}
		huggy.m_21563_().m_24960_(kissy, 30.0F, 30.0F);
		double distanceSqr = huggy.m_20280_(kissy);
		// 12.0 is a squared distance, about 3.46 blocks; when that close, the huggy stops moving
		// and only keeps looking at the kissy.
		if (distanceSqr <= 12.0D) {
			huggy.m_21573_().m_26573_();
			return;
		}
		long now = huggy.m_9236_().m_46467_();
		// A missing key reads as 0, so the first follow paths at once; later new paths are issued
		// at most every 10 ticks.
		long repathAt = huggy.getPersistentData().m_128454_(HUGGY_REPATH_AT);
		if (now >= repathAt) {
			huggy.getPersistentData().m_128356_(HUGGY_REPATH_AT, now + 10L);
			huggy.m_21573_().m_5624_(kissy, 1.0D);
		}
	}

	private static void startChaseSoundIfNeeded(Mob huggy) {
		// The flag means a packet goes out only when the chase state changes, not on every tick.
		if (huggy.getPersistentData().m_128471_(HUGGY_CHASE_SOUND_ACTIVE)) {
			return;
		}
		huggy.getPersistentData().m_128379_(HUGGY_CHASE_SOUND_ACTIVE, true);
		PlaytimePatchNetwork.sendHuggyChaseSound(huggy, true);
	}

	private static void stopChaseSoundIfNeeded(Mob huggy) {
		if (!huggy.getPersistentData().m_128471_(HUGGY_CHASE_SOUND_ACTIVE)) {
			return;
		}
		huggy.getPersistentData().m_128379_(HUGGY_CHASE_SOUND_ACTIVE, false);
		PlaytimePatchNetwork.sendHuggyChaseSound(huggy, false);
	}

	// Adds 0.1 back to the base movement speed once for huggies marked as speed-patched.
	private static void restoreHuggySpeedIfNeeded(Mob huggy) {
		// The restored flag is set even when the speed attribute is missing, so the 0.1 is added
		// at most once per mob.
		if (!huggy.getPersistentData().m_128471_(HUGGY_SPEED_PATCHED) || huggy.getPersistentData().m_128471_(HUGGY_SPEED_RESTORED)) {
			return;
		}
		AttributeInstance speed = huggy.m_21051_(Attributes.f_22279_);
		if (speed != null) {
			speed.m_22100_(speed.m_22115_() + 0.1D);
		}
		huggy.getPersistentData().m_128379_(HUGGY_SPEED_RESTORED, true);
	}

	private static void triggerRoarWhenChasingPlayer(Mob huggy, Player player) {
		long now = huggy.m_9236_().m_46467_();
		long lastRoarAt = huggy.getPersistentData().m_128454_(HUGGY_LAST_ROAR_AT);
		String targetId = player.m_20148_().toString();
		String previousTargetId = huggy.getPersistentData().m_128461_(HUGGY_LAST_ROAR_TARGET);
		// Example: a roar at tick 1000 for player A skips A until tick 1160, but a different
		// player at 1100 roars at once.
		if (targetId.equals(previousTargetId) && now - lastRoarAt < HUGGY_ROAR_COOLDOWN_TICKS) {
			return;
		}
		huggy.getPersistentData().m_128359_(HUGGY_LAST_ROAR_TARGET, targetId);
		huggy.getPersistentData().m_128356_(HUGGY_LAST_ROAR_AT, now);
		// The animation is set locally only on HuggyWuggyEntity; the network message goes out for
		// any huggy mob.
		if (huggy instanceof HuggyWuggyEntity originalHuggy) {
			originalHuggy.animationprocedure = "roar";
			originalHuggy.setAnimation("roar");
		}
		PlaytimePatchNetwork.sendHuggyAnimation(huggy, "roar");
	}

	/**
	 * Drops any target the kissy is not allowed to be hostile to and stops its path.
	 */
	private static void guardKissy(KissyMissyEntity kissy) {
		LivingEntity target = kissy.m_5448_();
		if (target != null && !KissyMissyEntity.isAllowedHostile(target)) {
			kissy.m_6710_(null);
			kissy.m_21573_().m_26573_();
		}
	}

	private static boolean isPlayerProtectedByKissy(LivingEntity entity) {
		return entity instanceof Player && hasKissyNear(entity, PlaytimePatchConstants.KISSY_PLAYER_PROTECT_RADIUS);
	}

	private static boolean hasKissyNear(LivingEntity entity, double radius) {
		return nearestKissy(entity, radius) != null;
	}

	/**
	 * Finds the closest living kissy inside the entity's bounds grown by the radius, by squared
	 * distance; returns null when there is none.
	 */
	private static LivingEntity nearestKissy(LivingEntity origin, double radius) {
		AABB area = origin.m_20191_().m_82400_(radius);
		List<LivingEntity> candidates = origin.m_9236_().m_6443_(LivingEntity.class, area,
				entity -> entity.m_6084_() && PlaytimePatchConstants.isKissy(entity));
		return candidates.stream().min(Comparator.comparingDouble(origin::m_20280_)).orElse(null);
	}

	/**
	 * Same search as nearestKissy, but over living AbstractVillager entities.
	 */
	private static LivingEntity nearestVillager(LivingEntity origin, double radius) {
		AABB area = origin.m_20191_().m_82400_(radius);
		List<AbstractVillager> candidates = origin.m_9236_().m_6443_(AbstractVillager.class, area,
				entity -> entity.m_6084_());
		return candidates.stream().min(Comparator.comparingDouble(origin::m_20280_)).orElse(null);
	}
}
