/*
 * Runs server-side AI and damage rules between Huggy Wuggy, Kissy Missy, players and villagers.
 * Each tick, a Huggy drops forbidden targets. While chasing a player it starts the chase sound and
 * roars. Without a target it hunts the nearest attackable villager, and failing that it walks
 * toward the nearest Kissy. The target-change, attack and hurt handlers share one set of rules: a
 * Huggy may not go after a Kissy or a player near one, and a Kissy may not go after players,
 * Huggies or other Kissies. Per-mob state lives in each mob's persistent data under the keys
 * below.
 */
package net.mcreator.playtimecohuggywuggy.codex;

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
	 * These keys are private, so only this class reads or writes them in each Huggy's persistent
	 * data.
	 */
	private static final String HUGGY_REPATH_AT = "codex_huggy_kissy_repath_at";
	private static final String HUGGY_SPEED_PATCHED = "codex_huggy_speed_patched";
	private static final String HUGGY_SPEED_RESTORED = "codex_huggy_speed_restored";
	private static final String HUGGY_LAST_ROAR_AT = "codex_huggy_last_roar_at";
	private static final String HUGGY_LAST_ROAR_TARGET = "codex_huggy_last_roar_target";
	private static final String HUGGY_CHASE_SOUND_ACTIVE = "codex_huggy_chase_sound_active";
	/**
	 * 160 ticks is 8 seconds at 20 ticks per second between roars at the same player.
	 */
	private static final long HUGGY_ROAR_COOLDOWN_TICKS = 160L;
	/**
	 * This is the half-size of the cube searched around the Huggy's bounding box, not a sphere
	 * radius.
	 */
	private static final double HUGGY_VILLAGER_TARGET_RADIUS = 40.0D;

	private PlaytimeAiGuards() {
	}

	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity living = event.getEntity();
		// Client-side copies of entities return at once, so the guards act only on the server.
		if (living.m_9236_().m_5776_())
			return;
		if (PlaytimePatchConstants.isHuggy(living) && living instanceof Mob huggy) {
			guardHuggy(huggy);
		} else if (living instanceof KissyMissyEntity kissy) {
			guardKissy(kissy);
		}
	}

	public static void onTargetChange(LivingChangeTargetEvent event) {
		LivingEntity entity = event.getEntity();
		LivingEntity newTarget = event.getNewTarget();
		if (newTarget == null)
			return;
		if (PlaytimePatchConstants.isHuggy(entity)) {
			// A Huggy may not lock onto a Kissy, or onto any player within 40 of a living Kissy.
			if (PlaytimePatchConstants.isKissy(newTarget) || isPlayerProtectedByKissy(newTarget))
				event.setCanceled(true);
		} else if (PlaytimePatchConstants.isKissy(entity)) {
			// A Kissy refuses players, Huggies and anything KissyMissyEntity.isAllowedHostile
			// rejects.
			if (newTarget instanceof Player || PlaytimePatchConstants.isHuggy(newTarget) || !KissyMissyEntity.isAllowedHostile(newTarget))
				event.setCanceled(true);
		}
	}

	public static void onAttack(LivingAttackEvent event) {
		if (shouldCancelDamage(event.getSource(), event.getEntity()))
			event.setCanceled(true);
	}

	public static void onHurt(LivingHurtEvent event) {
		if (shouldCancelDamage(event.getSource(), event.getEntity())) {
			event.setCanceled(true);
			// The hurt stage repeats the check from the attack stage, and on a match it also sets
			// the amount to zero.
			event.setAmount(0.0F);
		}
	}

	private static boolean shouldCancelDamage(DamageSource source, LivingEntity victim) {
		Entity attacker = source.m_7639_();
		// Damage with no attacking entity, or with no victim, is never cancelled here.
		if (attacker == null || victim == null)
			return false;
		if (PlaytimePatchConstants.isHuggy(attacker) && PlaytimePatchConstants.isKissy(victim))
			return true;
		// A Kissy never damages a player, a Huggy or another Kissy.
		if (PlaytimePatchConstants.isKissy(attacker) && (victim instanceof Player || PlaytimePatchConstants.isHuggy(victim) || PlaytimePatchConstants.isKissy(victim)))
			return true;
		if (PlaytimePatchConstants.isHuggy(attacker) && victim instanceof Player)
			return hasKissyNear(victim, PlaytimePatchConstants.KISSY_PLAYER_PROTECT_RADIUS);
		return false;
	}

	private static void guardHuggy(Mob huggy) {
		// This runs every tick, but it changes a mob's speed at most once.
		restoreHuggySpeedIfNeeded(huggy);
		LivingEntity target = huggy.m_5448_();
		// The Huggy drops a dead target, a Kissy, or a protected player. It also clears the stored
		// roar target, so the next player it chases gets a roar at once.
		if (target != null && (!target.m_6084_() || PlaytimePatchConstants.isKissy(target) || isPlayerProtectedByKissy(target))) {
			huggy.m_6710_(null);
			huggy.m_21573_().m_26573_();
			huggy.getPersistentData().m_128473_(HUGGY_LAST_ROAR_TARGET);
			target = null;
		}
		// While the Huggy chases a player, it skips both villager hunting and following a Kissy.
		if (target instanceof Player player) {
			startChaseSoundIfNeeded(huggy);
			triggerRoarWhenChasingPlayer(huggy, player);
			return;
		}
		// Any other state, such as hunting a villager or having no target, stops the chase sound
		// if it is playing.
		stopChaseSoundIfNeeded(huggy);
		if (target == null) {
			LivingEntity villager = nearestVillager(huggy, HUGGY_VILLAGER_TARGET_RADIUS);
			// The Huggy takes the nearest villager only if that villager passes the Huggy's own
			// attack check.
			if (villager != null && huggy.m_6779_(villager)) {
				huggy.m_6710_(villager);
				target = villager;
			}
		}
		// A Huggy with a target does not follow a Kissy.
		if (target != null)
			return;

		// With nothing to attack, stay close to the nearest Kissy Missy
		LivingEntity kissy = nearestKissy(huggy, 64.0D);
		if (kissy == null)
			return;

		huggy.m_21563_().m_24960_(kissy, 30.0F, 30.0F);
		double distanceSqr = huggy.m_20280_(kissy);
		// A squared distance of 12 is about 3.46 blocks, and within that the Huggy stops moving.
		if (distanceSqr <= 12.0D) {
			huggy.m_21573_().m_26573_();
			return;
		}
		long now = huggy.m_9236_().m_46467_();
		// A missing key reads as 0, so the first follow starts a path at once.
		long repathAt = huggy.getPersistentData().m_128454_(HUGGY_REPATH_AT);
		if (now >= repathAt) {
			// Example: at tick 1000 the Huggy paths and stores 1010. Ticks 1001 to 1009 skip
			// pathing, so a new path starts at most every 10 ticks.
			huggy.getPersistentData().m_128356_(HUGGY_REPATH_AT, now + 10L);
			huggy.m_21573_().m_5624_(kissy, 1.0D);
		}
	}

	private static void startChaseSoundIfNeeded(Mob huggy) {
		// The flag means a packet goes out only when the sound state actually changes, not on
		// every tick.
		if (huggy.getPersistentData().m_128471_(HUGGY_CHASE_SOUND_ACTIVE))
			return;
		huggy.getPersistentData().m_128379_(HUGGY_CHASE_SOUND_ACTIVE, true);
		PlaytimePatchNetwork.sendHuggyChaseSound(huggy, true);
	}

	private static void stopChaseSoundIfNeeded(Mob huggy) {
		if (!huggy.getPersistentData().m_128471_(HUGGY_CHASE_SOUND_ACTIVE))
			return;
		huggy.getPersistentData().m_128379_(HUGGY_CHASE_SOUND_ACTIVE, false);
		PlaytimePatchNetwork.sendHuggyChaseSound(huggy, false);
	}

	private static void restoreHuggySpeedIfNeeded(Mob huggy) {
		// This acts only on mobs flagged as speed-patched that are not yet flagged as restored.
		if (!huggy.getPersistentData().m_128471_(HUGGY_SPEED_PATCHED) || huggy.getPersistentData().m_128471_(HUGGY_SPEED_RESTORED))
			return;
		AttributeInstance movementSpeed = huggy.m_21051_(Attributes.f_22279_);
		if (movementSpeed != null)
			movementSpeed.m_22100_(movementSpeed.m_22115_() + 0.1D);
		// The flag is set even when the mob has no speed attribute, so the mob is not checked
		// again.
		huggy.getPersistentData().m_128379_(HUGGY_SPEED_RESTORED, true);
	}

	private static void triggerRoarWhenChasingPlayer(Mob huggy, Player player) {
		long now = huggy.m_9236_().m_46467_();
		long lastRoarAt = huggy.getPersistentData().m_128454_(HUGGY_LAST_ROAR_AT);
		String targetId = player.m_20148_().toString();
		String previousTargetId = huggy.getPersistentData().m_128461_(HUGGY_LAST_ROAR_TARGET);
		// The cooldown is tracked per player. Example: after a roar at player A on tick 500, A
		// gets nothing on tick 600 because 100 is less than 160. Player B still gets a roar on
		// tick 600, and A gets one again from tick 660.
		if (targetId.equals(previousTargetId) && now - lastRoarAt < HUGGY_ROAR_COOLDOWN_TICKS)
			return;
		huggy.getPersistentData().m_128359_(HUGGY_LAST_ROAR_TARGET, targetId);
		huggy.getPersistentData().m_128356_(HUGGY_LAST_ROAR_AT, now);
		// Only the original entity class gets its animation fields set here. The packet is sent
		// for every Huggy.
		if (huggy instanceof HuggyWuggyEntity originalHuggy) {
			originalHuggy.animationprocedure = "roar";
			originalHuggy.setAnimation("roar");
		}
		PlaytimePatchNetwork.sendHuggyAnimation(huggy, "roar");
	}

	private static void guardKissy(KissyMissyEntity kissy) {
		LivingEntity target = kissy.m_5448_();
		// A Kissy drops any current target that isAllowedHostile rejects and stops its navigation.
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

	private static LivingEntity nearestKissy(LivingEntity origin, double radius) {
		// The bounding box is grown by the radius on every side. Only living Kissies inside it
		// count, and the closest one by squared distance is returned, or null when there is none.
		AABB area = origin.m_20191_().m_82400_(radius);
		List<LivingEntity> candidates = origin.m_9236_().m_6443_(LivingEntity.class, area,
				entity -> entity.m_6084_() && PlaytimePatchConstants.isKissy(entity));
		return candidates.stream().min(Comparator.comparingDouble(origin::m_20280_)).orElse(null);
	}

	private static LivingEntity nearestVillager(LivingEntity origin, double radius) {
		AABB area = origin.m_20191_().m_82400_(radius);
		// This is the same search as nearestKissy, but over living AbstractVillager entities.
		List<AbstractVillager> candidates = origin.m_9236_().m_6443_(AbstractVillager.class, area, entity -> entity.m_6084_());
		return candidates.stream().min(Comparator.comparingDouble(origin::m_20280_)).orElse(null);
	}
}
