/*
 * Tests the timed spawn events two ways: through console commands on a started world, and directly
 * on PlaytimeEventData. World tests start from world(), run lines through TestConsole and read the
 * mobs of one id back through PlaytimeEventManager.activeEntities on the level that overworld()
 * returns. Time counts in ticks at 20 per second, so a timer showing 800 s is a deadline 16000
 * ticks ahead, as the rule tests below show. Each despawn deadline is kept in the entity's
 * persistent data under the PlaytimePatchConstants keys.
 */
package net.mcreator.playtimecohuggywuggy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.mcreator.playtimecohuggywuggy.addon.spawn.PlaytimeEventData;
import net.mcreator.playtimecohuggywuggy.addon.spawn.PlaytimeEventData.EventKind;
import net.mcreator.playtimecohuggywuggy.addon.spawn.PlaytimeEventManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

class SpawnEventsTest {
	private static final ResourceLocation HUGGY = PlaytimePatchConstants.HUGGY;
	private static final ResourceLocation KISSY = PlaytimePatchConstants.KISSY;
	private static final ResourceLocation PROTOTYPE = PlaytimePatchConstants.PROTOTYPE;
	private static final ResourceLocation CHASE = PlaytimePatchConstants.HUGGY_CHASE;

	/**
	 * A new world without the login companions: Giblet and Chum fight the event mobs and would end
	 * them before their lifespan.
	 */
	private static TestConsole world() {
		TestConsole host = TestConsole.start();
		host.discardAllButThePlayer();
		return host;
	}

	private static ServerLevel overworld(TestConsole host) {
		return host.server().m_129783_();
	}

	private static List<Entity> all(TestConsole host, ResourceLocation id) {
		return PlaytimeEventManager.activeEntities(overworld(host), id);
	}

	/**
	 * Fails unless exactly one mob of the id is active, so each caller also asserts there is no
	 * duplicate spawn.
	 */
	private static Entity only(TestConsole host, ResourceLocation id) {
		List<Entity> found = all(host, id);
		assertEquals(1, found.size(), id.toString());
		return found.get(0);
	}

	private static long despawnAt(Entity entity) {
		return entity.getPersistentData().m_128454_(PlaytimePatchConstants.EVENT_DESPAWN_AT);
	}

	private static void assertSpawnSpot(TestConsole host, Entity entity) {
		double distance = Math.sqrt(entity.m_20183_().m_123331_(host.player().m_20183_()));
		// A valid spot is at height 64 and from 20 up to, but not including, 74 blocks from the
		// player.
		assertEquals(64, entity.m_20183_().m_123342_(), "standing on the surface");
		assertTrue(distance >= 20 && distance < 74, "distance " + distance);
	}

	// --- the jobs, through the console ---------------------------------------------------------

	@Test
	void fastForwardedHuggySpawnsNearThePlayerTargetingItAndDespawnsAfterItsLifespan() {
		TestConsole host = world();
		// Fast-forwarding by the full 800 s leaves 0 s, so the single tick of wait 1 is enough for
		// the spawn.
		String out = host.run("/huggy get_timer overworld spawn", "/huggy fast_forward spawn 800", "wait 1", "entities");
		assertTrue(out.contains("[feedback] Huggy spawn timer in overworld: 800s remaining."), out);
		assertTrue(out.contains("[feedback] Huggy spawn timer fast-forwarded by 800s in overworld. Remaining: 0s."), out);
		Mob huggy = (Mob) only(host, HUGGY);
		assertTrue(out.contains("#" + huggy.m_19879_() + " playtime_co_huggy_wuggy:huggy_wuggy"), out);
		assertSpawnSpot(host, huggy);
		assertSame(host.player(), huggy.m_5448_());
		// After the spawn the timer is set a full interval from the current tick, not from the old
		// deadline.
		assertTrue(host.run("/huggy get_timer overworld spawn").contains("800s remaining."), "rescheduled from now");

		// 2999 plus the 1 tick below make 3000 ticks, which is 150 s at 20 per second.
		host.run("gamemode creative", "wait 2999");
		assertFalse(huggy.m_213877_(), "still there just before 150 s");
		host.run("wait 1");
		assertTrue(huggy.m_213877_(), "gone at 150 s");
		// Health above zero shows that the lifespan ended in a removal, not a death.
		assertTrue(huggy.m_21223_() > 0, "discarded, not killed");
		assertTrue(all(host, HUGGY).isEmpty());
	}

	@Test
	void prototypeNoisePlaysAtThePlayerAndEachLevelKeepsItsOwnTimer() {
		TestConsole host = world();
		// Only the overworld noise timer is fast-forwarded, so the nether and end timers still
		// show their first intervals.
		String out = host.run("/prototype fast_forward noise 400", "wait 1", "/prototype get_timer overworld noise",
				"/prototype get_timer nether noise", "/prototype get_timer end spawn");
		// The (?s) flag lets .* span the other output lines; the noise is one of four numbered
		// sounds and plays at the player's spot, 0 64 0.
		assertTrue(out.matches("(?s).*\\[sound] playtime_co_huggy_wuggy:prototype_noise[1-4] ambient at 0 64 0\n.*"), out);
		assertTrue(out.contains("[feedback] Prototype noise timer in overworld: 400s remaining."), out);
		assertTrue(out.contains("[feedback] Prototype noise timer in nether: 400s remaining."), out);
		assertTrue(out.contains("[feedback] Prototype spawn timer in end: 1006s remaining."), out);
	}

	@Test
	void commandsSpawnAndAnswerWithTheirFeedbackAndErrorLines() {
		TestConsole host = world();
		// Order matters: /huggy get_target runs before any Huggy exists, and wait 1 lets the due
		// Prototype spawn before it is asked for its target.
		String out = host.run("/prototype fast_forward spawn 1006", "/kissy spawn", "/huggy get_target", "wait 1",
				"/prototype get_target", "/huggy fast_forward spawn -5", "/kissy get_timer mars spawn");
		assertTrue(out.contains("[feedback] Kissy Missy spawned in overworld and will despawn after 150s."), out);
		Mob kissy = (Mob) only(host, KISSY);
		assertSpawnSpot(host, kissy);
		assertNull(kissy.m_5448_(), "Kissy gets no player target");
		assertTrue(out.contains("[feedback] No active Huggy Wuggy was found."), out);
		assertSpawnSpot(host, only(host, PROTOTYPE));
		assertTrue(out.contains("[feedback] Prototype target: Player in overworld."), out);
		// -5 breaks the lower bound of 0 on the seconds argument, and the unknown level name mars
		// fails as an incorrect argument.
		assertTrue(out.contains("[error] Integer must not be less than 0, found -5"), out);
		assertTrue(out.contains("[error] Incorrect argument for command"), out);

		out = host.run("/kissy spawn", "/kissy get_target");
		assertTrue(out.contains("[feedback] Kissy Missy has no active mob target; singleplayer target is Player."), out);
	}

	@Test
	void timersAndDespawnDeadlinesSurviveReload() {
		TestConsole host = world();
		// Fast-forwarding 100 s off Kissy's 800 s interval leaves 700 s, and the 40 ticks of
		// waiting take 2 s more, giving 698.
		host.run("/kissy fast_forward spawn 100", "/huggy spawn", "wait 40");
		long deadline = despawnAt(only(host, HUGGY));
		String before = host.run("/kissy get_timer overworld spawn");
		assertTrue(before.contains("Kissy spawn timer in overworld: 698s remaining."), before);
		// The timer must still read 698 s after reload, so it comes from the stored deadline and
		// is not scheduled again.
		String after = host.run("reload", "/kissy get_timer overworld spawn");
		assertTrue(after.contains("Kissy spawn timer in overworld: 698s remaining."), after);
		host.run("wait 1");
		assertEquals(deadline, despawnAt(only(host, HUGGY)), "the reloaded Huggy keeps its deadline");
	}

	// --- the rules -----------------------------------------------------------------------------

	@Test
	void firstDeadlinesFollowTheIntervalsAndDueEventsRescheduleFromNow() {
		PlaytimeEventData data = new PlaytimeEventData();
		// With no deadlines set, ensureScheduled puts each one an interval after tick 100: 1006,
		// 400, 800 and 800 seconds.
		data.ensureScheduled(100);
		assertEquals(1006, data.remainingSeconds(EventKind.PROTOTYPE_SPAWN, 100));
		assertEquals(400, data.remainingSeconds(EventKind.PROTOTYPE_NOISE, 100));
		assertEquals(800, data.remainingSeconds(EventKind.HUGGY_SPAWN, 100));
		assertEquals(800, data.remainingSeconds(EventKind.KISSY_SPAWN, 100));
		data.ensureScheduled(5000);
		assertEquals(800, data.remainingSeconds(EventKind.HUGGY_SPAWN, 100), "set deadlines are kept");
		// Huggy's deadline is 100 + 800 × 20 = 16100, so it is due from that tick on.
		assertFalse(data.isDue(EventKind.HUGGY_SPAWN, 16099));
		assertTrue(data.isDue(EventKind.HUGGY_SPAWN, 16100));
		// The old deadline 16100 passed long ago, yet scheduleNext counts one fresh interval from
		// tick 30000.
		data.scheduleNext(EventKind.HUGGY_SPAWN, 30000);
		assertEquals(800, data.remainingSeconds(EventKind.HUGGY_SPAWN, 30000), "missed intervals do not pile up");
		// The data written into a new tag by m_7176_ and loaded back keeps the Prototype deadline.
		assertEquals(1006, PlaytimeEventData.load(data.m_7176_(new CompoundTag())).remainingSeconds(EventKind.PROTOTYPE_SPAWN, 100));
	}

	@Test
	void fastForwardSchedulesUnsetTimersFirstAndNeverGoesBeforeNow() {
		PlaytimeEventData data = new PlaytimeEventData();
		// With no deadline yet, Kissy is first scheduled at 40 + 16000 = 16040, then moved back
		// 100 s (2000 ticks) to 14040, which is 700 s from tick 40.
		data.fastForward(EventKind.KISSY_SPAWN, 100, 40);
		assertEquals(700, data.remainingSeconds(EventKind.KISSY_SPAWN, 40));
		// A jump larger than the time left puts the deadline at tick 40, the current tick, and no
		// earlier.
		data.fastForward(EventKind.KISSY_SPAWN, 100000, 40);
		assertTrue(data.isDue(EventKind.KISSY_SPAWN, 40));
		assertFalse(data.isDue(EventKind.KISSY_SPAWN, 39), "the deadline is now, not before");
		assertEquals(800, data.remainingSeconds(EventKind.HUGGY_SPAWN, 40), "other timers are untouched");
	}

	@Test
	void remainingSecondsRoundUpAndNeverGoNegative() {
		PlaytimeEventData data = new PlaytimeEventData();
		data.ensureScheduled(0);
		long deadline = 16000;
		// Partial seconds round up: 21 ticks left give 2 s, 20 ticks or 1 tick give 1 s, and at or
		// after the deadline the result is 0.
		assertEquals(2, data.remainingSeconds(EventKind.HUGGY_SPAWN, deadline - 21));
		assertEquals(1, data.remainingSeconds(EventKind.HUGGY_SPAWN, deadline - 20));
		assertEquals(1, data.remainingSeconds(EventKind.HUGGY_SPAWN, deadline - 1));
		assertEquals(0, data.remainingSeconds(EventKind.HUGGY_SPAWN, deadline));
		assertEquals(0, data.remainingSeconds(EventKind.HUGGY_SPAWN, deadline + 500));
	}

	@Test
	void spawnsLandOnStandingSpots20To72BlocksAwayAndFailWithoutOne() {
		TestConsole host = world();
		// All forty calls must succeed, and each mob they spawn must then pass the spot check.
		for (int i = 0; i < 40; i++)
			assertTrue(PlaytimeEventManager.spawnEventEntity(overworld(host), HUGGY, 150));
		for (Entity huggy : all(host, HUGGY))
			assertSpawnSpot(host, huggy);
		ServerLevel nether = host.server().m_129880_(Level.f_46429_);
		assertFalse(PlaytimeEventManager.spawnEventEntity(nether, PROTOTYPE, 70), "no player in the nether");
		assertTrue(all(host, PROTOTYPE).isEmpty());

		// With the player at height 200, far above the floor at 64, the command finds no spot and
		// prints its error line.
		host.player().m_7678_(0.5, 200.0, 0.5, 0.0F, 0.0F);
		String out = host.run("/kissy spawn");
		assertTrue(out.contains("[error] Kissy Missy could not spawn. Make sure there is a player in this dimension and a valid "
				+ "location at least 20 blocks away."), "no floor within reach in the air: " + out);
		assertTrue(all(host, KISSY).isEmpty());
	}

	@Test
	void eventSpawnsGetGameAndWallClockDeadlinesAndWhicheverPassesFirstRemovesThem() {
		TestConsole host = world();
		long now = overworld(host).m_46467_();
		long realNow = System.currentTimeMillis();
		// The Prototype from the timer and the Kissy from /kissy spawn are event spawns; the
		// summoned Prototype, Kissy and zombie must get no deadline.
		host.run("/prototype fast_forward spawn 1006", "/kissy spawn", "summon playtime_co_huggy_wuggy:the_prototype 5 0",
				"summon playtime_co_huggy_wuggy:kissy_missy 0 5", "summon minecraft:zombie -5 0", "wait 1");
		Entity prototype = timed(host, PROTOTYPE);
		Entity kissy = timed(host, KISSY);
		// The deadlines are the start tick plus 1400 and 3000 ticks, which are 70 s and 150 s.
		assertEquals(now + 1400, despawnAt(prototype), "70 s");
		assertEquals(now + 3000, despawnAt(kissy), "150 s");
		long realAt = kissy.getPersistentData().m_128454_(PlaytimePatchConstants.EVENT_DESPAWN_REAL_AT);
		// The wall-clock deadline is in milliseconds: 150000 after a moment between the start of
		// the test and now.
		assertTrue(realAt >= realNow + 150000 && realAt <= System.currentTimeMillis() + 150000, "wall clock 150 s");
		for (Entity entity : overworld(host).entityList())
			if (entity != prototype && entity != kissy)
				assertFalse(entity.getPersistentData().m_128441_(PlaytimePatchConstants.EVENT_DESPAWN_AT), "placed or unmanaged");

		// Only Kissy's wall-clock deadline is moved 1 ms into the past, so the next tick removes
		// Kissy, while the Prototype, whose two deadlines are both still ahead, stays.
		kissy.getPersistentData().m_128356_(PlaytimePatchConstants.EVENT_DESPAWN_REAL_AT, System.currentTimeMillis() - 1);
		host.run("wait 1");
		assertTrue(kissy.m_213877_(), "the wall clock passed first");
		assertFalse(prototype.m_213877_());
	}

	/** The one entity of the kind that has a despawn deadline. */
	private static Entity timed(TestConsole host, ResourceLocation id) {
		List<Entity> found = all(host, id).stream().filter(entity -> despawnAt(entity) > 0).toList();
		assertEquals(1, found.size(), id.toString());
		return found.get(0);
	}

	@Test
	void aHuggyDespawningMidChaseStopsThePlayersChaseSoundAtOnce() {
		TestConsole host = world();
		host.run("/huggy spawn", "wait 5");
		Entity huggy = only(host, HUGGY);
		assertTrue(chaseSoundPlaying(), "the chase sound plays while Huggy hunts the player");
		huggy.getPersistentData().m_128356_(PlaytimePatchConstants.EVENT_DESPAWN_AT, overworld(host).m_46467_());
		// Only the server ticks here, so the chase sound has to be stopped by the server-side
		// despawn itself.
		host.server().tickServer();
		assertTrue(huggy.m_213877_());
		assertFalse(chaseSoundPlaying(), "stopped from the server, before the client sees Huggy gone");
	}

	private static boolean chaseSoundPlaying() {
		// A chase sound counts as playing unless it is a tickable sound that reports itself
		// stopped.
		return Minecraft.m_91087_().m_91106_().activeSounds().stream()
				.anyMatch(sound -> CHASE.equals(sound.getLocation()) && !(sound instanceof TickableSoundInstance t && t.isStopped()));
	}

	@Test
	void commandsNeedPermissionLevel2() {
		TestConsole host = world();
		// Huggies pile up across passes, so the count being exactly 1 at level 2 also proves that
		// levels 0 and 1 spawned none.
		for (int permission = 0; permission <= 2; permission++) {
			CommandSourceStack source = new CommandSourceStack(host.player(), host.player().m_20182_(), overworld(host), permission,
					host.server());
			int result = host.server().getCommands().performPrefixedCommand(source, "huggy spawn");
			assertEquals(permission == 2 ? 1 : 0, result, "permission " + permission);
			assertEquals(permission == 2 ? 1 : 0, all(host, HUGGY).size(), "permission " + permission);
		}
	}
}
