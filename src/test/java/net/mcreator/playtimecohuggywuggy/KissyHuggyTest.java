/*
 * Tests Kissy Missy, Huggy Wuggy's choice of targets around her, the chase sound, the low-health
 * jumpscare and the timed death screen. The first group uses TestConsole commands such as summon,
 * key, wait, hurt and entities, and reads the printed output. The second group builds entities
 * from the entity registry, often without adding them to the level. It calls
 * PlaytimeAiGuards.onLivingTick or HuggyJumpscareEvents.livingTick by hand, and moves game time
 * with level.tick(), so timers can be checked to the exact tick.
 */
package net.mcreator.playtimecohuggywuggy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimeAiGuards;
import net.mcreator.playtimecohuggywuggy.addon.entity.KissyMissyEntity;
import net.mcreator.playtimecohuggywuggy.addon.jumpscare.HuggyJumpscareEvents;
import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;

class KissyHuggyTest {
	/**
	 * Registry id of the chase sound, matched in client sound play and stop lines.
	 */
	private static final String CHASE = "playtime_co_huggy_wuggy:chase_huggy";

	@SuppressWarnings("unchecked")
	private static <T extends Entity> T create(ServerLevel level, String type, double x, double z, boolean add) {
		// Looks the type up by registry id and places the entity at y 64. Only with add is it put
		// into the level, where the world would tick it.
		Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(type)).m_20615_(level);
		entity.m_6027_(x, 64.0, z);
		if (add)
			level.m_7967_(entity);
		// The cast is unchecked, so a type that does not match the caller's T fails where the
		// result is used.
		return (T) entity;
	}

	private static <T extends Entity> T first(ServerLevel level, Class<T> type) {
		// Throws if the level has no entity of the type, for example when a /kissy or /huggy spawn
		// did not happen.
		return level.entityList().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	private static int summoned(String out) {
		Matcher m = Pattern.compile("summoned #(\\d+)").matcher(out);
		assertTrue(m.find(), out);
		return Integer.parseInt(m.group(1));
	}

	private static String line(String out, int id) {
		// Returns "" when no line starts with the id, so a contains check on it fails instead of
		// throwing.
		return out.lines().filter(l -> l.startsWith("#" + id + " ")).findFirst().orElse("");
	}

	private static int count(String out, String text) {
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	private static TestConsole world() {
		TestConsole host = TestConsole.start();
		host.run("click Continue");
		return host;
	}

	private static ServerLevel level(TestConsole host) {
		return host.player().m_284548_();
	}

	/** Ticks the level (not the entities under test when they are outside it) until game time has moved on. */
	private static void passTicks(ServerLevel level, int ticks) {
		// Entities outside the level are not ticked here, so their timers move only through
		// handler calls made between these ticks.
		for (int i = 0; i < ticks; i++)
			level.tick();
	}

	private static void guard(LivingEntity entity) {
		PlaytimeAiGuards.onLivingTick(new LivingEvent.LivingTickEvent(entity));
	}

	// ---- one test a job, through the console ----

	@Test
	void keyJMakesTheNearestKissyFollowAndStop() {
		TestConsole host = world();
		// Before any Kissy exists, the control screen's follow button only reports that none was
		// found.
		assertTrue(host.run("key J", "click follow me").contains("[chat] No Kissy Missy was found close enough to control."));
		host.run("/kissy spawn");
		KissyMissyEntity kissy = first(level(host), KissyMissyEntity.class);
		assertEquals(0.35, kissy.m_21051_(Attributes.f_22279_).m_22115_(), "movement speed");
		assertEquals(0.3, kissy.m_21051_(Attributes.f_22278_).m_22115_(), "knockback resistance");
		// The event spawns it 20 to 72 blocks away; the control reaches 64, so bring it within reach.
		kissy.m_6021_(0.5, 64.0, 30.5);
		assertTrue(host.run("key J", "screen").contains("widget Button \"stop following me\""));
		assertTrue(host.run("click follow me").contains("[chat] Kissy Missy is now following you."));
		host.run("wait 300");
		// After 300 ticks the Kissy must be within 7.5 blocks; the bound is written as 7.5
		// squared.
		assertTrue(kissy.m_20280_(host.player()) <= 7.5 * 7.5, "kissy did not come near: " + kissy.m_20182_());
		assertTrue(host.run("key J", "click stop following me").contains("[chat] Kissy Missy stopped following you."));
		assertFalse(kissy.isFollowingOwner());
	}

	@Test
	void kissyKillsAZombieAndNeverTurnsOnThePlayerWhoHitsIt() {
		TestConsole host = world();
		// Far from the player so Giblet and Chum stay out of it.
		int kissyId = summoned(host.run("summon playtime_co_huggy_wuggy:kissy_missy 70 0"));
		int zombieId = summoned(host.run("summon minecraft:zombie 75 0"));
		LivingEntity zombie = (LivingEntity) level(host).m_6815_(zombieId);
		host.run("wait 200");
		// After 200 ticks the zombie must be dying, and the Kissy is recorded as the one that hit
		// it.
		assertTrue(zombie.m_21224_(), "zombie still alive");
		assertSame(level(host).m_6815_(kissyId), zombie.m_21188_());
		// The player's hit costs the Kissy health, yet 40 ticks later it has no target.
		String out = host.run("attack " + kissyId, "wait 40", "entities");
		assertTrue(line(out, kissyId).contains("target none"), out);
		assertFalse(line(out, kissyId).contains("health 750.0/750.0"), out);
	}

	@Test
	void huggyLeavesAKissyProtectedPlayerAndHuntsTheVillager() {
		TestConsole host = world();
		// A Kissy 3 blocks from the player protects the player, so the Huggy must pick the
		// villager 8 blocks away instead.
		host.run("summon playtime_co_huggy_wuggy:kissy_missy 3 0");
		int villagerId = summoned(host.run("summon minecraft:villager 0 8"));
		host.run("/huggy spawn");
		HuggyWuggyEntity huggy = first(level(host), HuggyWuggyEntity.class);
		// Moved 20 blocks along x from the villager, so it has to choose a target, not bump into
		// one.
		huggy.m_6027_(20.5, 64.0, 8.5);
		String out = host.run("wait 5", "entities");
		assertTrue(line(out, huggy.m_19879_()).contains("target #" + villagerId), out);
		// With the villager gone, the Huggy's target is cleared, and it walks toward the Kissy
		// instead of the protected player.
		level(host).m_6815_(villagerId).m_146870_();
		out = host.run("wait 15", "entities");
		assertTrue(line(out, huggy.m_19879_()).contains("target none"), out);
		assertTrue(huggy.m_21573_().getTargetEntity() instanceof KissyMissyEntity, "huggy does not head to the kissy");
	}

	@Test
	void chasingHuggyLoopsTheChaseSoundAndRoarsUntilItIsGone() {
		TestConsole host = world();
		host.run("/huggy spawn");
		HuggyWuggyEntity huggy = first(level(host), HuggyWuggyEntity.class);
		String out = host.run("wait 20", "entities");
		// Within 20 ticks the client starts the chase sound exactly once, not once per tick.
		assertEquals(1, count(out, "[client sound] play " + CHASE), out);
		assertTrue(line(out, huggy.m_19879_()).contains("anim=[movement:roar]"), out);
		huggy.m_146870_();
		// Removing the Huggy stops the chase sound on the next tick.
		assertTrue(host.run("wait 1").contains("[client sound] stop " + CHASE));
	}

	@Test
	void lowHealthPlayerNearHuggyGetsTheJumpscareAndDies() {
		TestConsole host = world();
		host.run("/huggy spawn");
		HuggyWuggyEntity huggy = first(level(host), HuggyWuggyEntity.class);
		huggy.m_6027_(6.5, 64.0, 0.5);
		// Taking 17 damage leaves the player at 3 of 20 health, below the 4-health threshold, with
		// the Huggy 6 blocks away.
		String out = host.run("hurt 17", "wait 15");
		assertTrue(out.contains("[sound] playtime_co_huggy_wuggy:jumpscare hostile"), out);
		assertTrue(out.contains("looking at playtime_co_huggy_wuggy:huggy_wuggy#" + huggy.m_19879_()), out);
		assertTrue(out.contains("[screen] open You Died!"), out);
	}

	@Test
	void deathScreenPlaysTheAnimationThenRespawnsByItself() throws InterruptedException {
		TestConsole host = world();
		// Lethal damage, then the death screen starts its sound and its first animation frame.
		String out = host.run("hurt 20", "wait 1", "screen");
		assertTrue(out.contains("[sound] playtime_co_huggy_wuggy:death_screen_sound"), out);
		assertTrue(out.contains("customdeath/ezgif-frame-001.png"), out);
		// Real time of about 2 s, since the death screen runs on the clock, not on ticks.
		Thread.sleep(2050);
		out = host.run("wait 1", "entities");
		assertTrue(out.contains("[screen] close"), out);
		assertTrue(host.player().m_6084_());
	}

	// ---- rules ----

	@Test
	void guardCancelsDamageBetweenHuggyAndKissyAndToProtectedPlayers() {
		TestConsole host = world();
		ServerLevel level = level(host);
		ServerPlayer player = host.player();
		DamageSources damage = player.m_269291_();
		KissyMissyEntity kissy = create(level, "playtime_co_huggy_wuggy:kissy_missy", 3.5, 0.5, true);
		// Only the first Kissy is added to the level. The second Kissy and the Huggy exist only so
		// they can appear as damage sources and targets.
		KissyMissyEntity otherKissy = create(level, "playtime_co_huggy_wuggy:kissy_missy", 5.5, 0.5, false);
		HuggyWuggyEntity huggy = create(level, "playtime_co_huggy_wuggy:huggy_wuggy", 6.5, 0.5, false);
		kissy.m_6469_(damage.m_269333_(huggy), 5.0F);
		huggy.m_6469_(damage.m_269333_(kissy), 5.0F);
		otherKissy.m_6469_(damage.m_269333_(kissy), 5.0F);
		player.m_6469_(damage.m_269333_(kissy), 5.0F);
		player.m_6469_(damage.m_269333_(huggy), 5.0F);
		// Every hit above was canceled: Huggy and Kissy, Kissy and Kissy, and Kissy or Huggy
		// against the protected player all leave full health.
		assertEquals(750.0F, kissy.m_21223_());
		assertEquals(500.0F, huggy.m_21223_());
		assertEquals(750.0F, otherKissy.m_21223_());
		assertEquals(20.0F, player.m_21223_());
		// Damage with no attacker, and Huggy's once the kissy is beyond 40 blocks, lands.
		kissy.m_6469_(damage.generic(), 5.0F);
		// Damage with no attacker lands: 750 - 5 = 745.
		assertEquals(745.0F, kissy.m_21223_());
		kissy.m_6027_(45.5, 64.0, 0.5);
		player.m_6469_(damage.m_269333_(huggy), 5.0F);
		// With the Kissy moved 45 blocks from the player, Huggy's hit lands: 20 - 5 = 15.
		assertEquals(15.0F, player.m_21223_());
		// A player's hit lands on the kissy but leaves it no target and no attacker to answer.
		LivingEntity zombie = create(level, "minecraft:zombie", 47.5, 0.5, false);
		kissy.m_6710_(zombie);
		kissy.m_6469_(damage.playerAttack(player), 5.0F);
		// The player's hit lands (745 - 5 = 740) and clears the target set just before it.
		assertEquals(740.0F, kissy.m_21223_());
		assertNull(kissy.m_5448_());
		assertNull(kissy.m_21188_());
	}

	@Test
	void targetRulesForHuggyAndKissy() {
		TestConsole host = world();
		ServerLevel level = level(host);
		ServerPlayer player = host.player();
		// At x 39.5 the Kissy is 39 blocks from the player, inside the 40-block protection range.
		KissyMissyEntity kissy = create(level, "playtime_co_huggy_wuggy:kissy_missy", 39.5, 0.5, true);
		HuggyWuggyEntity huggy = create(level, "playtime_co_huggy_wuggy:huggy_wuggy", 6.5, 0.5, false);
		LivingEntity zombie = create(level, "minecraft:zombie", 8.5, 0.5, false);
		LivingEntity villager = create(level, "minecraft:villager", 48.5, 0.5, true);
		huggy.m_6710_(kissy);
		// The Huggy refuses the Kissy as a target, and also the player while the Kissy is within
		// range.
		assertNull(huggy.m_5448_());
		huggy.m_6710_(player);
		assertNull(huggy.m_5448_(), "player with a kissy 39 blocks away");
		// The Kissy moves to 41 blocks away, so the player is no longer protected.
		kissy.m_6027_(41.5, 64.0, 0.5);
		huggy.m_6710_(player);
		assertSame(player, huggy.m_5448_());
		// Kissy: only the listed hostiles; Huggy is a Spider but still refused.
		for (LivingEntity refused : new LivingEntity[] {player, huggy, villager}) {
			kissy.m_6710_(refused);
			assertNull(kissy.m_5448_(), refused.toString());
		}
		assertFalse(KissyMissyEntity.isAllowedHostile(huggy));
		assertFalse(KissyMissyEntity.isAllowedHostile(kissy));
		kissy.m_6710_(zombie);
		assertSame(zombie, kissy.m_5448_());
		// Idle Huggy: a villager 38 blocks away is hunted, one 42 blocks away is not (it heads to the kissy instead).
		huggy.m_6710_(null);
		guard(huggy);
		assertNull(huggy.m_5448_());
		assertSame(kissy, huggy.m_21573_().getTargetEntity());
		// At x 10.5 the distance is 48.5 - 10.5 = 38 blocks, so the villager is hunted.
		huggy.m_6027_(10.5, 64.0, 0.5);
		guard(huggy);
		assertSame(villager, huggy.m_5448_());
	}

	@Test
	void roarRepeatsForTheSameTargetOnlyAfter160Ticks() {
		TestConsole host = world();
		ServerLevel level = level(host);
		HuggyWuggyEntity huggy = create(level, "playtime_co_huggy_wuggy:huggy_wuggy", 6.5, 0.5, false);
		// A second player built but not added to the level, used only as a new target.
		ServerPlayer other = new ServerPlayer(host.server(), level, new GameProfile(UUID.randomUUID(), "Other"));
		other.m_6027_(8.5, 64.0, 0.5);
		huggy.m_6710_(host.player());
		guard(huggy);
		assertEquals("roar", huggy.animationprocedure);
		// The animation is reset by hand so that a later roar can be seen.
		huggy.animationprocedure = "empty";
		passTicks(level, 159);
		guard(huggy);
		// 159 ticks after the first roar, the same target does not roar again.
		assertEquals("empty", huggy.animationprocedure, "roared again within 160 ticks");
		passTicks(level, 1);
		guard(huggy);
		// At 160 ticks the roar repeats.
		assertEquals("roar", huggy.animationprocedure);
		huggy.animationprocedure = "empty";
		huggy.m_6710_(other);
		guard(huggy);
		// A new target roars at once, with no wait.
		assertEquals("roar", huggy.animationprocedure, "a new target roars at once");
	}

	@Test
	void chaseSoundStartsOncePerChaseAndStopsWhenItEnds() {
		TestConsole host = world();
		// Added to the level 30 blocks away, so the world's ticks run its chase logic.
		HuggyWuggyEntity huggy = create(level(host), "playtime_co_huggy_wuggy:huggy_wuggy", 30.5, 0.5, true);
		assertEquals(0, count(host.run("wait 2"), CHASE), "no chase without a player target");
		huggy.m_6710_(host.player());
		String out = host.run("wait 10");
		assertEquals(1, count(out, "[client sound] play " + CHASE), out);
		huggy.m_6710_(null);
		out = host.run("wait 2");
		assertEquals(1, count(out, "[client sound] stop " + CHASE), out);
		huggy.m_6710_(host.player());
		// Setting a target again after a stop starts the chase sound once more.
		assertEquals(1, count(host.run("wait 2"), "[client sound] play " + CHASE));
	}

	@Test
	void jumpscareNeedsLowHealthNearnessSightAndSurvivalThenKillsAfter14Ticks() {
		TestConsole host = world();
		ServerLevel level = level(host);
		ServerPlayer player = host.player();
		// x 10.4 is 9.9 blocks from the player at 0.5, just inside 10.
		HuggyWuggyEntity huggy = create(level, "playtime_co_huggy_wuggy:huggy_wuggy", 10.4, 0.5, false);
		huggy.m_6710_(player);
		// One event reused for every call, so each call runs for the same Huggy.
		LivingEvent.LivingTickEvent tick = new LivingEvent.LivingTickEvent(huggy);
		// 4.5 is above the health threshold of 4.
		player.m_21153_(4.5F);
		HuggyJumpscareEvents.livingTick(tick);
		assertFalse(huggy.getPersistentData().m_128441_("PlaytimeJumpscareKillAt"), "health above 4");
		player.m_21153_(4.0F);
		// 4.0 health passes, but x 10.6 is 10.1 blocks away, too far.
		huggy.m_6027_(10.6, 64.0, 0.5);
		HuggyJumpscareEvents.livingTick(tick);
		assertFalse(huggy.getPersistentData().m_128441_("PlaytimeJumpscareKillAt"), "beyond 10 blocks");
		// The target is in a different level from this Huggy, so it cannot be seen.
		HuggyWuggyEntity elsewhere = create(host.server().m_129880_(Level.f_46429_), "playtime_co_huggy_wuggy:huggy_wuggy", 3.5, 0.5,
				false);
		elsewhere.m_6710_(player);
		HuggyJumpscareEvents.livingTick(new LivingEvent.LivingTickEvent(elsewhere));
		assertFalse(elsewhere.getPersistentData().m_128441_("PlaytimeJumpscareKillAt"), "out of sight");
		huggy.m_6027_(10.4, 64.0, 0.5);
		for (String mode : new String[] {"creative", "spectator"}) {
			player.setGameMode(mode);
			HuggyJumpscareEvents.livingTick(tick);
			assertFalse(huggy.getPersistentData().m_128441_("PlaytimeJumpscareKillAt"), mode);
		}
		player.setGameMode("survival");
		// Survival mode with 4 health at 9.9 blocks sets the kill time in the Huggy's data.
		HuggyJumpscareEvents.livingTick(tick);
		assertTrue(huggy.getPersistentData().m_128441_("PlaytimeJumpscareKillAt"));
		passTicks(level, 13);
		HuggyJumpscareEvents.livingTick(tick);
		assertTrue(player.m_6084_(), "killed before 14 ticks");
		// By now the Huggy has been pulled close to the player, and the player is still alive 13
		// ticks on.
		assertTrue(huggy.m_20280_(player) < 2.0, "not locked face to face");
		passTicks(level, 1);
		HuggyJumpscareEvents.livingTick(tick);
		// The 14th tick kills the player.
		assertFalse(player.m_6084_());
		// 180-tick cooldown: a revived low-health target is not scared again yet.
		host.server().respawnPlayer();
		ServerPlayer again = host.player();
		// 2 health and 6 blocks away would qualify, but the cooldown blocks a new jumpscare.
		again.m_21153_(2.0F);
		again.m_6027_(6.5, 64.0, 0.5);
		huggy.m_6710_(again);
		HuggyJumpscareEvents.livingTick(tick);
		assertFalse(huggy.getPersistentData().m_128441_("PlaytimeJumpscareKillAt"), "within cooldown");
	}

	@Test
	void deathScreenFrameFollowsTheClockAndInputIsBlockedFor2Seconds() throws InterruptedException {
		TestConsole host = world();
		host.run("hurt 20", "wait 1");
		// During the animation, Respawn and ESC are ignored and the screen stays open.
		String out = host.run("click Respawn", "key ESC", "wait 1");
		assertFalse(host.player().m_6084_(), "respawn clicked through the animation");
		assertFalse(out.contains("[screen] close"), out);
		Thread.sleep(1000);
		Matcher frame = Pattern.compile("ezgif-frame-(\\d{3})\\.png").matcher(host.run("wait 1", "screen"));
		assertTrue(frame.find());
		int index = Integer.parseInt(frame.group(1));
		// About 1 s in, the frame number lies between 31 and 60.
		assertTrue(index >= 31 && index < 61, "frame " + index + " after about 1 s");
		Thread.sleep(1050);
		// After 2 s clicks reach the death screen again (before the next render respawns by itself).
		host.run("click Respawn");
		assertTrue(host.player().m_6084_());
	}
}
