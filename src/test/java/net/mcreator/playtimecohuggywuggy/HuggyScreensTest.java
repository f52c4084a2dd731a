/*
 * Tests Huggy Wuggy's roar, sound and animation cycle, the Prototype's damaged texture, the
 * Welcome and StopMusic screens, the spawn egg tabs, and the entity description each renderer
 * prints. The first group summons entities through the TestConsole and reads its "entities" and
 * "screen" output. The second group creates entities without adding them to the level and calls
 * the event handlers HuggyWuggyPatchEvents, PoppyPlaytimeConfigEvents and onPlaySoundAtEntity
 * directly. Output is captured tick by tick, so sound timings can be checked as exact tick
 * numbers.
 */
package net.mcreator.playtimecohuggywuggy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.mcreator.playtimecohuggywuggy.addon.config.PoppyPlaytimeConfigEvents;
import net.mcreator.playtimecohuggywuggy.entity.HarleySawyerRobotEntity;
import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.mcreator.playtimecohuggywuggy.entity.ThePrototypeEntity;
import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModEntities;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;

class HuggyScreensTest {
	/**
	 * Namespace prefix of the mod's registry ids, used both to build summon commands and to match
	 * sound and texture ids in the output.
	 */
	private static final String MOD = "playtime_co_huggy_wuggy:";

	/** Starts a world and closes the Welcome screen it opens at login. */
	private static TestConsole world() {
		TestConsole host = TestConsole.start();
		host.run("click Continue");
		return host;
	}

	private static Entity summon(TestConsole host, String type, int dx, int dz) {
		// Reads the new entity's id from the "summoned #id" text of the summon command, then looks
		// the entity up by that id in the player's level.
		Matcher id = Pattern.compile("summoned #(\\d+)").matcher(host.run("summon " + MOD + type + " " + dx + " " + dz));
		assertTrue(id.find());
		return host.player().m_9236_().m_6815_(Integer.parseInt(id.group(1)));
	}

	private static String line(String entities, Entity entity) {
		// The (?m) flag lets ^ and $ match at each line, and the space after the id keeps #12 from
		// matching the line of #123.
		Matcher line = Pattern.compile("(?m)^#" + entity.m_19879_() + " .*$").matcher(entities);
		assertTrue(line.find(), entities);
		return line.group();
	}

	// ---- the jobs, through the console ----

	@Test
	void huggyNearThePlayerRoarsFreezesAndRunsItsLivingSound() {
		TestConsole host = world();
		// Without Giblet and Chum, which would wear the Huggy down before its second roar.
		host.discardAllButThePlayer();
		Entity huggy = summon(host, "huggy_wuggy", 0, 10);
		// One tick after summoning 10 blocks away, the roar sound has played and the roar
		// animation is running.
		String first = host.run("wait 1", "entities");
		assertTrue(first.contains("[sound] " + MOD + "huggy_chase3 ambient at"), first);
		assertTrue(line(first, huggy).contains("anim=[movement:roar]"), first);
		// 420 ticks on, the living sound and the chase sound have played, living_sound2 never has,
		// and the animation has left the roar.
		String later = host.run("wait 420", "entities");
		assertTrue(later.contains("[sound] " + MOD + "huggy_living_sound ambient at"), later);
		assertTrue(later.contains("[sound] " + MOD + "chase_huggy ambient at"), later);
		assertFalse(later.contains("huggy_living_sound2"), later);
		assertTrue(line(later, huggy).matches(".*anim=\\[movement:(walk|idle|attack)]"), "the roar has finished: " + later);
		// 1 + 420 + 590 = 1011 ticks after the summon, past the 1000-tick roar interval, so the
		// roar is playing again.
		String next = host.run("wait 590", "entities");
		assertTrue(line(next, huggy).contains("anim=[movement:roar]"), "the roar 1000 ticks on plays again: " + next);
	}

	@Test
	void anAnimationSetOnABaseEntityIsHandedOnceToItsController() {
		TestConsole host = world();
		for (String type : List.of("huggy_wuggy", "the_prototype", "pet_limon", "boxy_boo", "harley_sawyer_robot")) {
			Entity entity = summon(host, type, 0, -40);
			// setAnimation is called by name through reflection because the summon helper returns
			// a plain Entity. The same call is used for all five entity types.
			invoke(entity, "setAnimation", "wave");
			String entities = host.run("wait 1", "entities");
			assertTrue(line(entities, entity).contains("anim=[movement:wave]"), type + ": " + entities);
			// After one tick the animation has reached the controller, and the synced value is
			// back to "undefined", so it is handed on only once.
			assertEquals("undefined", invoke(entity, "getSyncedAnimation", null), type);
		}
	}

	private static Object invoke(Entity entity, String method, String argument) {
		try {
			// A null argument picks the no-argument overload, and anything else picks the single
			// String overload. Reflection errors become an AssertionError, so the calling test
			// fails without declaring checked exceptions.
			return argument == null ? entity.getClass().getMethod(method).invoke(entity)
					: entity.getClass().getMethod(method, String.class).invoke(entity, argument);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	void thePrototypeWearsTheDamagedTextureOnceBeatenDownTo35Percent() {
		TestConsole host = world();
		ThePrototypeEntity prototype = (ThePrototypeEntity) summon(host, "the_prototype", 0, -50);
		String fresh = host.run("wait 1", "entities");
		assertTrue(line(fresh, prototype).contains("textures/entities/prototype_textures.png"), fresh);
		// Attacks repeatedly until health is at or below 35, the threshold this test checks.
		while (prototype.m_21223_() > 35.0F)
			host.run("attack " + prototype.m_19879_());
		String beaten = host.run("wait 1", "entities");
		assertTrue(line(beaten, prototype).contains("texture=" + MOD + "textures/entities/damaged_prototype.png"), beaten);
	}

	@Test
	void keyTOpensStopMusicWhoseButtonsStopSoundsAndClose() {
		TestConsole host = world();
		String opened = host.run("key T", "screen");
		assertTrue(opened.contains("[screen] open StopMusic1"), opened);
		assertTrue(opened.contains("drew string \"If you want to stop any sounds,\""), opened);
		assertTrue(opened.contains("drew string \"Requested by the community!\""), opened);
		// The Stop sounds button stops every client sound, then Nevermind closes the screen.
		assertTrue(host.run("click Stop sounds").contains("[client sound] stop all"));
		assertTrue(host.run("click Nevermind, close").contains("[screen] close"));
		// ESC closes StopMusic as well, and no screen is left open afterwards.
		String escaped = host.run("key T", "key ESC", "screen");
		assertTrue(escaped.contains("[screen] close") && escaped.contains("no screen"), escaped);
	}

	@Test
	void welcomeScreenAtLoginGivesOneLimonWhenClaimIsTicked() {
		TestConsole host = TestConsole.start();
		// Uses start() directly instead of world(), because the Welcome screen must still be open.
		assertTrue(host.startOutput.contains("[screen] open Welcomecongrats"), host.startOutput);
		String screen = host.run("screen");
		assertTrue(screen.contains("drew string \"FREE!\"") && screen.contains("widget Checkbox \"CLAIM\""), screen);
		// Ticking CLAIM before Continue gives exactly one limon, and the screen closes.
		String out = host.run("click CLAIM", "click Continue", "entities", "screen");
		assertTrue(out.contains("[screen] close") && out.contains("no screen"), out);
		assertTrue(out.contains("minecraft:player 0.5 64.0 0.5 health 20.0/20.0 inventory [1 " + MOD + "limon]"), out);
	}

	@Test
	void spawnEggTabsListTheModsEggs() {
		TestConsole host = world();
		String mod = host.run("tab " + MOD + "spawn_eggs");
		for (String egg : List.of("huggy_wuggy", "kissy_missy", "the_prototype", "chum_chompkins"))
			assertTrue(mod.contains("  " + MOD + egg + "_spawn_egg\n"), mod);
		String vanilla = host.run("tab minecraft:spawn_eggs");
		// Chum Chompkins' egg is also listed in the vanilla spawn egg tab, but Huggy Wuggy's is
		// not.
		assertTrue(vanilla.contains("  " + MOD + "chum_chompkins_spawn_egg\n"), vanilla);
		assertFalse(vanilla.contains("huggy_wuggy_spawn_egg"), vanilla);
	}

	@Test
	void entitiesPrintEachRenderersModelTextureAndAnimation() {
		TestConsole host = world();
		for (String type : List.of("huggy_wuggy", "the_prototype", "pet_limon", "boxy_boo", "harley_sawyer_robot")) {
			Entity entity = summon(host, type, 0, -40);
			String described = line(host.run("entities"), entity);
			// The model and animation paths are built from the summon type name, so each entity
			// type needs files named after it.
			assertTrue(described.contains("model=" + MOD + "geo/" + type + ".geo.json"), described);
			assertTrue(described.contains("animations=" + MOD + "animations/" + type + ".animation.json"), described);
			assertTrue(described.contains("anim=[movement:idle]"), described);
		}
		HarleySawyerRobotEntity robot = (HarleySawyerRobotEntity) summon(host, "harley_sawyer_robot", 0, -45);
		// Changing the robot's texture by name changes the texture path printed by its renderer.
		robot.setTexture("robot_red");
		assertTrue(line(host.run("entities"), robot).contains("texture=" + MOD + "textures/entities/robot_red.png"));
	}

	// ---- the rules they rest on ----

	/** Ticks the patch handler on a Huggy outside the level's entity list, then one server tick; returns the handler's lines by tick. */
	private static List<String> tickHuggy(TestConsole host, HuggyWuggyEntity huggy, int ticks, Runnable beforeEach) {
		List<String> heard = new ArrayList<>();
		// The index in the returned list is the tick number, starting at 0, so each entry lines up
		// with one call of the handler.
		for (int tick = 0; tick < ticks; tick++) {
			if (beforeEach != null)
				beforeEach.run();
			// The Huggy is never added to the level, so the server tick does not also tick it.
			// This handler call is its only tick.
			String out = TestConsole.capture(() -> HuggyWuggyPatchEvents.onHuggyTick(new LivingEvent.LivingTickEvent(huggy))).strip();
			heard.add(out);
			// The server tick moves game time forward, and its output is captured and thrown away
			// so it never reaches the handler's lines.
			TestConsole.capture(() -> host.server().tickServer());
		}
		return heard;
	}

	private static HuggyWuggyEntity looseHuggy(TestConsole host, double dz) {
		// Created but not added to the level, so only tickHuggy runs it.
		HuggyWuggyEntity huggy = PlaytimeCoHuggyWuggyModEntities.HUGGY_WUGGY.get().m_20615_(host.player().m_9236_());
		huggy.m_7678_(0.5, 64.0, 0.5 + dz, 0.0F, 0.0F);
		return huggy;
	}

	/**
	 * Appending a space makes "huggy_living_sound" miss lines about "huggy_living_sound2", because
	 * in those the next character is "2", not a space.
	 */
	private static List<Integer> ticksOf(List<String> heard, String sound) {
		List<Integer> ticks = new ArrayList<>();
		for (int tick = 0; tick < heard.size(); tick++)
			if (heard.get(tick).contains(MOD + sound + " "))
				ticks.add(tick);
		return ticks;
	}

	@Test
	void roarWaitsForAPlayerWithin17ThenFreezes60TicksChasesAt413AndRepeatsEvery1000() {
		TestConsole host = world();
		// 18 blocks is just past the 17-block roar range, so the first 5 ticks print nothing.
		HuggyWuggyEntity huggy = looseHuggy(host, 18.0);
		assertTrue(tickHuggy(host, huggy, 5, null).stream().allMatch(String::isEmpty));
		assertEquals("empty", huggy.animationprocedure);
		// Moves the Huggy to 16 blocks away, inside the roar range.
		huggy.m_7678_(0.5, 64.0, 16.5, 0.0F, 0.0F);
		List<Boolean> walking = new ArrayList<>();
		List<String> heard = tickHuggy(host, huggy, 1001, () -> {
			// Records before each tick whether navigation is still active, then starts a new move.
			// A false entry means the previous tick stopped the move.
			walking.add(huggy.m_21573_().isInProgress());
			huggy.m_21573_().moveTo(0.5, 64.0, 0.5, 1.0);
		});
		// Over ticks 0 to 1000, the roar comes at 0 and again exactly 1000 ticks later.
		assertEquals(List.of(0, 1000), ticksOf(heard, "huggy_chase3"));
		assertTrue(heard.get(0).contains("huggy_chase3 ambient"), heard.get(0));
		assertEquals("roar", huggy.animationprocedure);
		assertEquals("roar", huggy.getSyncedAnimation());
		// The chase sound comes once, 413 ticks after the roar.
		assertEquals(List.of(413), ticksOf(heard, "chase_huggy"));
		// Navigation set before tick n is stopped while frozen: ticks 0..59 after the roar.
		assertFalse(walking.get(60), "still frozen at tick 59");
		assertTrue(walking.get(61), "walking again at tick 60");
	}

	@Test
	void livingCyclePlaysLivingSoundThenThreeHurts37ApartThenWaits280() {
		TestConsole host = world();
		// At 30 blocks the Huggy never roars, so only the living cycle runs.
		HuggyWuggyEntity huggy = looseHuggy(host, 30.0);
		List<String> heard = tickHuggy(host, huggy, 2982, null);
		List<Integer> living = ticksOf(heard, "huggy_living_sound");
		List<Integer> hurts = ticksOf(heard, "huggy_hurt");
		assertEquals(List.of(280, 2981), living);
		// The three hurt sounds are 37 ticks apart: 2627, 2664 and 2701.
		assertEquals(List.of(2627, 2664, 2701), hurts);
		// The next living sound comes 280 ticks after the last hurt: 2701 + 280 = 2981.
		assertEquals(2701 + 280, living.get(1));
		assertTrue(heard.get(2627).contains("huggy_hurt ambient"), heard.get(2627));
		assertTrue(ticksOf(heard, "huggy_chase3").isEmpty());
	}

	private static PlayLevelSoundEvent.AtEntity soundAt(Entity entity, String sound, SoundSource source) {
		// Looks the sound up by id, builds the event at volume and pitch 1, and runs the handler
		// on it. The returned event shows whether it was canceled or moved to another sound
		// source.
		PlayLevelSoundEvent.AtEntity event = new PlayLevelSoundEvent.AtEntity(entity,
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(sound)), source, 1.0F, 1.0F);
		HuggyWuggyPatchEvents.onPlaySoundAtEntity(event);
		return event;
	}

	@Test
	void soundsAtEntitiesAreRewrittenForHuggyAndTheDeathScreen() {
		TestConsole host = world();
		ServerLevel level = (ServerLevel) host.player().m_9236_();
		HuggyWuggyEntity huggy = PlaytimeCoHuggyWuggyModEntities.HUGGY_WUGGY.get().m_20615_(level);
		ThePrototypeEntity prototype = PlaytimeCoHuggyWuggyModEntities.THE_PROTOTYPE.get().m_20615_(level);
		// Huggy's living_sound2 is canceled outright.
		assertTrue(soundAt(huggy, MOD + "huggy_living_sound2", SoundSource.HOSTILE).isCanceled());
		PlayLevelSoundEvent.AtEntity hurt = soundAt(huggy, MOD + "huggy_hurt", SoundSource.HOSTILE);
		assertFalse(hurt.isCanceled());
		// Huggy's own hurt sound is moved from HOSTILE to AMBIENT, while the vanilla hurt sound on
		// the same Huggy is left alone.
		assertEquals(SoundSource.AMBIENT, hurt.getSource());
		assertEquals(SoundSource.HOSTILE, soundAt(huggy, "minecraft:entity.generic.hurt", SoundSource.HOSTILE).getSource());
		// The same mod sounds on the Prototype are neither moved nor canceled, so the rewrite
		// applies to Huggy only.
		assertEquals(SoundSource.HOSTILE, soundAt(prototype, MOD + "huggy_hurt", SoundSource.HOSTILE).getSource());
		assertFalse(soundAt(prototype, MOD + "huggy_living_sound2", SoundSource.HOSTILE).isCanceled());
		// On the player, the death screen sound is moved from MASTER to PLAYERS, while jumpscare
		// stays MASTER.
		assertEquals(SoundSource.PLAYERS, soundAt(host.player(), MOD + "death_screen_sound", SoundSource.MASTER).getSource());
		assertEquals(SoundSource.MASTER, soundAt(host.player(), MOD + "jumpscare", SoundSource.MASTER).getSource());
	}

	@Test
	void prototypeTextureFollowsThe35PercentThresholdBothWays() {
		TestConsole host = world();
		ThePrototypeEntity prototype = PlaytimeCoHuggyWuggyModEntities.THE_PROTOTYPE.get().m_20615_(host.player().m_9236_());
		// With a maximum health of 100, 35% is 35.0.
		assertEquals(100.0F, prototype.m_21233_());
		// Health goes down and back up: 35.5 is above the threshold, 35.0 and 1.0 are at or below
		// it, and healing back to 35.5 or 100 restores the normal texture.
		float[] healths = {35.5F, 35.0F, 1.0F, 35.5F, 100.0F};
		String[] textures = {"prototype_textures", "damaged_prototype", "damaged_prototype", "prototype_textures", "prototype_textures"};
		for (int i = 0; i < healths.length; i++) {
			prototype.m_21153_(healths[i]);
			PoppyPlaytimeConfigEvents.prototypeTick(new LivingEvent.LivingTickEvent(prototype));
			assertEquals(textures[i], prototype.getTexture(), "at health " + healths[i]);
		}
	}

	@Test
	void welcomeContinueWithoutClaimOnlyCloses() {
		TestConsole host = TestConsole.start();
		String out = host.run("click Continue", "entities");
		assertTrue(out.contains("[screen] close"), out);
		// Without CLAIM ticked, the inventory stays empty.
		assertTrue(out.contains("minecraft:player 0.5 64.0 0.5 health 20.0/20.0 inventory [] "), out);
	}
}
