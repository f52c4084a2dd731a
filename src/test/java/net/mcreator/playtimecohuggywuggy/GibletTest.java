/*
 * Tests the Giblet companion by driving a TestConsole, which starts a world, runs text commands
 * such as click, key, chat, hold, summon, wait and reload, and returns what they print. The first
 * group acts as a player would, through keys, chat and screens. The second group checks the rules
 * underneath by reading and overwriting the Giblet's persistent data tags, and by loading
 * GibletConfigData and GibletWorldData directly. Each test builds its own world. Most start from
 * quietWorld, so a spoken line cannot switch Giblet's behavior mode partway through a test.
 */
package net.mcreator.playtimecohuggywuggy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.mcreator.playtimecohuggywuggy.addon.config.GibletConfigData;
import net.mcreator.playtimecohuggywuggy.addon.entity.GibletEntity;
import net.mcreator.playtimecohuggywuggy.addon.giblet.GibletWorldData;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

class GibletTest {
	/**
	 * Tag names in the Giblet's persistent data. The tests read and overwrite them to time its
	 * speech and to set or check its behavior mode and when that mode ends.
	 */
	private static final String NEXT_SPEECH_AT = "addon_giblet_next_speech_at";
	private static final String BEHAVIOR_MODE = "addon_giblet_behavior_mode";
	private static final String BEHAVIOR_UNTIL = "addon_giblet_behavior_until";

	/**
	 * The list comes from the level the player is in at call time, so it changes if the player is
	 * moved to another level.
	 */
	private static List<Entity> entities(TestConsole host) {
		return host.player().m_9236_().entityList();
	}

	private static List<GibletEntity> giblets(TestConsole host) {
		// Filtering before casting keeps only GibletEntity instances, so the cast cannot fail.
		// toList returns an unmodifiable list.
		return entities(host).stream().filter(GibletEntity.class::isInstance).map(GibletEntity.class::cast).toList();
	}

	/** The one Giblet of the world. */
	private static GibletEntity giblet(TestConsole host) {
		List<GibletEntity> giblets = giblets(host);
		// Fails with the list printed when there is no Giblet or more than one, for example if a
		// reload spawned a second Giblet beside the saved one.
		assertEquals(1, giblets.size(), "Giblets: " + giblets);
		return giblets.get(0);
	}

	/** A started world with the Welcome screen closed and Giblet's speech (and so its mode changes) held off. */
	private static TestConsole quietWorld() {
		TestConsole host = TestConsole.start();
		host.run("click Continue");
		// Long.MAX_VALUE is a game time the world never reaches, so the next speech never comes
		// due while this value stands.
		giblet(host).getPersistentData().m_128356_(NEXT_SPEECH_AT, Long.MAX_VALUE);
		return host;
	}

	private static int count(String text, String part) {
		// The split limit of -1 keeps trailing empty pieces, so a match at the very end is still
		// counted. Pattern.quote makes the brackets in "[chat]" literal. For example, "a[x]b[x]"
		// splits on "[x]" into "a", "b" and "", which gives 3 - 1 = 2.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	// ---- the jobs, through the console ----

	@Test
	void firstPlayerGetsGibletThatGuardsHuntsFollowsAndIsNeverHurt() {
		TestConsole host = TestConsole.start();
		// Exactly one spawn message at start-up shows that the first player gets one Giblet, not
		// one per event.
		assertEquals(1, count(host.startOutput, "[chat] Giblet spawned and is now following you."));
		GibletEntity giblet = giblet(host);
		assertTrue(giblet.isOwnedBy(host.player()));
		assertTrue(giblet.isFollowingOwner());
		assertFalse(GibletEntity.isAllowedTarget(host.player()));

		// Continue closes the Welcome screen first, so the attack reaches the world. Giblet's
		// health must still read 9999 afterwards.
		host.run("click Continue", "attack " + giblet.m_19879_());
		assertEquals(9999.0F, giblet.m_21223_());
		// The summon coordinates are offsets on x and z, here 6 blocks from the player. The
		// 20-tick wait gives Giblet's targeting time to run.
		host.run("summon minecraft:zombie 6 0", "wait 20");
		Zombie zombie = (Zombie) entities(host).stream().filter(Zombie.class::isInstance).findFirst().orElseThrow();
		assertSame(zombie, giblet.m_5448_(), "Giblet hunts the hostile, not the player who hit it");
		// 200 ticks is the time allowed for Giblet to kill the zombie. The health check after it
		// shows the fight also cost Giblet nothing.
		host.run("wait 200");
		assertFalse(zombie.m_6084_(), "the zombie dies");
		assertEquals(9999.0F, giblet.m_21223_());
		host.run("summon playtime_co_huggy_wuggy:the_prototype 8 0", "wait 20");
		assertTrue(PlaytimePatchConstants.isPrototype(giblet.m_5448_()), "Giblet hunts the Prototype too");
		// This wait lets the fight with the Prototype play out before the owner is moved away.
		host.run("wait 300");

		// Puts the owner 60 blocks along x, far enough that walking would not close the gap in 20
		// ticks. Only a teleport passes the check below.
		host.player().m_6021_(60.5, 64.0, 0.5);
		host.run("wait 20");
		assertTrue(giblet.m_20280_(host.player()) < 9.0, "Giblet teleported to its owner: " + giblet.m_20185_());
	}

	@Test
	void chatOrdersStopAndRestartFollowing() {
		TestConsole host = quietWorld();
		GibletEntity giblet = giblet(host);
		// The stop phrase is found despite mixed case, the word "Please" and trailing punctuation.
		assertTrue(host.run("chat Please STOP following me!").contains("[chat] Giblet stopped following you."));
		assertFalse(giblet.isFollowingOwner());
		// An inverted mark and accented letters still match the Spanish follow phrase.
		assertTrue(host.run("chat ¡Sígueme!").contains("[chat] Giblet is following you again."));
		assertTrue(giblet.isFollowingOwner());
	}

	@Test
	void keysGiveTakeEquipOpenAndDropTheChest() {
		TestConsole host = quietWorld();
		GibletEntity giblet = giblet(host);
		// Y with a stack of 3 apples hands over exactly one, leaving 2 with the player and 1 with
		// Giblet.
		assertTrue(host.run("hold minecraft:apple 3", "key Y").contains("[chat] You gave Giblet an item."));
		assertEquals(2, host.player().m_21205_().getCount());
		assertEquals(1, giblet.m_21205_().getCount());
		// A second Y while Giblet holds something is refused, not swapped, and the message names Y
		// as the way to take the item back.
		assertTrue(host.run("key Y").contains("[chat] Giblet is already holding something. Take it back with Y first."));

		// A chest goes into Giblet's chest slot, not its hand, and the player's hand is emptied.
		assertTrue(host.run("hold minecraft:chest", "key Y").contains("[chat] Giblet is now carrying a chest."));
		assertTrue(host.player().m_21205_().m_41619_());
		assertTrue(giblet.hasChestEquipped());
		assertTrue(host.run("key H", "screen").contains("screen ContainerScreen \"Giblet's Chest\""));
		ChestMenu chest = assertInstanceOf(ChestMenu.class, host.player().f_36096_);
		// The chest opened with H has 27 slots.
		assertEquals(27, chest.getContainer().m_6643_());
		assertTrue(host.run("key ESC").contains("[screen] close"));

		// Sneaking with an empty hand turns Y into dropping the chest, and the chest lands in the
		// world as an item entity.
		assertTrue(host.run("sneak on", "key Y").contains("[chat] Giblet dropped the chest and everything inside it."));
		assertFalse(giblet.hasChestEquipped());
		assertTrue(entities(host).stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(Items.f_42009_)));
		// Without sneaking, Y returns the apple Giblet still holds to the player's empty hand.
		assertTrue(host.run("sneak off", "key Y").contains("[chat] You took Giblet's held item back."));
		assertTrue(giblet.m_21205_().m_41619_());
		assertEquals(Items.APPLE, host.player().m_21205_().m_41720_());
	}

	@Test
	void configScreenTogglesGibletAndTheSettingIsSaved() {
		TestConsole host = quietWorld();
		host.run("hold minecraft:apple", "key Y");
		// The command opens the config screen, and "screen" prints its widgets, so the button
		// label shows the current setting.
		String screen = host.run("/poppyplaytimeconfig", "screen");
		assertTrue(screen.contains("[screen] open Giblet Configuration"));
		assertTrue(screen.contains("Button \"Giblet: ENABLED\""));

		// Disabling removes the Giblet at once, and the apple it was holding is dropped, not lost.
		assertTrue(host.run("click Giblet: ENABLED").contains("[chat] Giblet has been disabled for this world."));
		assertTrue(giblets(host).isEmpty());
		assertTrue(entities(host).stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(Items.APPLE)),
				"the held apple is dropped");
		String enabled = host.run("click Giblet: DISABLED");
		// Both messages come in this order from one click, so re-enabling spawns a new Giblet at
		// once without a reload.
		assertTrue(enabled.contains("[chat] Giblet has been enabled for this world.\n[chat] Giblet spawned and is now following you."));
		assertTrue(giblet(host).isOwnedBy(host.player()));

		// Leaves the setting disabled before the reload, so the reload checks that "off" was
		// saved.
		host.run("click Giblet: ENABLED", "click Close");
		String reload = host.run("reload");
		assertFalse(reload.contains("Giblet spawned"));
		assertTrue(giblets(host).isEmpty());
		assertFalse(GibletConfigData.get(host.server()).isGibletEnabled());
		// The owner's id stays in the world data even while Giblet is disabled.
		assertEquals(host.player().m_20148_(), GibletWorldData.get(host.server()).getOwnerId());
	}

	// ---- the rules they rest on ----

	@Test
	void phrasesAreNormalisedAndStopWinsOverFollow() {
		TestConsole host = quietWorld();
		GibletEntity giblet = giblet(host);
		// German with mixed case, a comma and doubled punctuation still counts as a stop order.
		assertTrue(host.run("chat Hör AUF, mir zu folgen!!").contains("stopped following you"));
		assertTrue(host.run("chat ok... Suis-moi").contains("following you again"));
		// When one message holds both a follow and a stop phrase, stop wins and no "following
		// again" reply is printed.
		String both = host.run("chat follow me... no, ARRÊTE de me suivre");
		assertTrue(both.contains("stopped following you") && !both.contains("following you again"));
		assertFalse(giblet.isFollowingOwner());
		// "follow" alone inside another sentence is not an order: Giblet says nothing and stays
		// stopped.
		assertFalse(host.run("chat follow the river").contains("[chat] Giblet"));
		assertFalse(giblet.isFollowingOwner());
	}

	@Test
	void quickActionBranchesAndTheGibletChosen() {
		TestConsole host = quietWorld();
		// With nothing held by either side, Y only reports that Giblet's hand is empty. H without
		// a chest reports that too.
		assertTrue(host.run("key Y").contains("[chat] Giblet is not holding anything right now."));
		assertTrue(host.run("key H").contains("[chat] Giblet is not carrying a chest."));
		// Two chests are held, so one can be given and the second refused.
		host.run("hold minecraft:chest 2", "key Y");
		assertTrue(host.run("key Y").contains("[chat] Giblet is already carrying a chest."));
		// The refused chest is not taken, so the stack drops from 2 to 1 only once.
		assertEquals(1, host.player().m_21205_().getCount());
		// sneaking with an item in hand still gives it
		assertTrue(host.run("sneak on", "hold minecraft:apple", "key Y").contains("You gave Giblet an item."));
		// Giblet still has its chest, so the sneaking Y above gave the apple instead of dropping
		// the chest.
		assertTrue(giblet(host).hasChestEquipped());

		// a Giblet under the crosshair wins over the nearer owned one, and only an owned one obeys
		host.run("sneak off", "summon playtime_co_huggy_wuggy:giblet 0 3");
		// Changes the local player's view after the unowned Giblet is summoned 3 blocks away. The
		// expected reply shows that the Giblet under the crosshair was chosen and then refused
		// because it has no owner.
		Minecraft.m_91087_().f_91074_.m_146926_(30.0F);
		assertTrue(host.run("key Y").contains("[chat] No owned Giblet was found close enough."));
	}

	@Test
	void pickedUpItemsFillTheHandThenTheChest() {
		TestConsole host = quietWorld();
		GibletEntity giblet = giblet(host);
		host.run("hold minecraft:chest", "key Y");
		// Drops 3 apples one block from Giblet at y 64, inside pickup reach, once the chest is
		// equipped.
		host.player().m_9236_().m_7967_(new ItemEntity(host.player().m_9236_(), giblet.m_20185_() + 1, 64, giblet.m_20189_(),
				new ItemStack(Items.APPLE, 3)));
		host.run("wait 30");
		// Of the 3 apples, one fills the empty hand, the other 2 go to the chest, and no item
		// entity is left.
		assertEquals(1, giblet.m_21205_().getCount());
		assertEquals(Items.APPLE, giblet.m_21205_().m_41720_());
		assertTrue(entities(host).stream().noneMatch(ItemEntity.class::isInstance), "the stack is used up");
		host.run("key H");
		// The remaining 2 sit as one stack in the chest's first slot.
		assertEquals(2, ((ChestMenu) host.player().f_36096_).getContainer().m_8020_(0).getCount());
	}

	@Test
	void aSpokenLineSetsATimedModeThatLapsesToGuardOwner() {
		TestConsole host = quietWorld();
		GibletEntity giblet = giblet(host);
		CompoundTag data = giblet.getPersistentData();
		// A next-speech time of 0 is already past, so Giblet speaks on its next tick.
		data.m_128356_(NEXT_SPEECH_AT, 0L);
		assertTrue(host.run("wait 20").contains("[chat] [Giblet] "));
		long until = data.m_128454_(BEHAVIOR_UNTIL);
		// now is read after the 20-tick wait, while the mode was set up to 20 ticks earlier. That
		// is why the lower bound is 17*20 = 340 ticks and not 18*20 = 360.
		long now = giblet.m_9236_().m_46467_();
		assertTrue(until >= now + 17 * 20 && until <= now + 36 * 20, "mode lasts 18 to 36 s: " + (until - now));
		// After speaking, the next line is scheduled at least 44 s (880 ticks) ahead.
		assertTrue(data.m_128454_(NEXT_SPEECH_AT) >= now + 44 * 20);

		// Waits 10 ticks past the recorded end, so the mode has surely lapsed.
		host.run("wait " + (until - now + 10));
		assertEquals("GUARD_OWNER", data.m_128461_(BEHAVIOR_MODE));
		// The fallback mode is stored with an end of 0, and 0 is treated as "no end".
		assertEquals(0L, data.m_128454_(BEHAVIOR_UNTIL), "the fallback never lapses");

		// STAY_CLOSE is written with no end time, because the lapsed mode left 0 under
		// BEHAVIOR_UNTIL.
		data.m_128359_(BEHAVIOR_MODE, "STAY_CLOSE");
		// Stay-close mode makes Giblet start following from 4 blocks.
		assertEquals(4.0F, giblet.getFollowStartDistance());
		host.run("wait 40");
		assertTrue(giblet.isStayCloseMode(), "a mode without an end stays");
	}

	@Test
	void ownerChestAndModeSurviveReload() {
		TestConsole host = quietWorld();
		GibletEntity giblet = giblet(host);
		// Gives a chest and stops following, so the reload must carry both the equipment and the
		// follow flag.
		host.run("hold minecraft:chest", "key Y", "chat stop following me");
		// 5 apples dropped on Giblet's own spot: one goes to its hand and 4 go to the chest, as
		// checked after the reload.
		host.player().m_9236_().m_7967_(new ItemEntity(host.player().m_9236_(), giblet.m_20185_(), 64, giblet.m_20189_(),
				new ItemStack(Items.APPLE, 5)));
		host.run("wait 30");
		giblet.getPersistentData().m_128359_(BEHAVIOR_MODE, "STAY_CLOSE");

		assertFalse(host.run("reload").contains("Giblet spawned"));
		GibletEntity loaded = giblet(host);
		// A different entity id shows that the Giblet was loaded again from saved data, not kept
		// in memory.
		assertNotEquals(giblet.m_19879_(), loaded.m_19879_());
		assertTrue(loaded.isOwnedBy(host.player()));
		assertFalse(loaded.isFollowingOwner());
		assertTrue(loaded.hasChestEquipped());
		assertTrue(loaded.isStayCloseMode());
		assertEquals(Items.APPLE, loaded.m_21205_().m_41720_());
		// The reload brings the Welcome screen back, so it is closed before H can open the chest.
		host.run("click Continue", "key H");
		assertEquals(4, ((ChestMenu) host.player().f_36096_).getContainer().m_8020_(0).getCount());
	}

	@Test
	void anOwnerInAnotherDimensionIsNotGuarded() {
		TestConsole host = quietWorld();
		GibletEntity giblet = giblet(host);
		// Beyond Giblet's 48-block follow range, at the coordinates the owner goes to in the nether.
		host.run("summon minecraft:zombie 100 0");
		// The player is removed from this level's entities before being added to the other level,
		// so it is never in both.
		host.player().m_9236_().removeEntity(host.player());
		host.player().m_6021_(100.5, 64.0, 0.5);
		host.server().m_129880_(Level.f_46429_).m_7967_(host.player());
		host.run("wait 20");
		// Giblet stays in the first level and finds no target near the owner's coordinates there.
		assertNull(giblet.m_5448_(), "Giblet hunts around the owner's nether coordinates in its own world");
	}

	@Test
	void gibletIsEnabledUnlessSavedOff() {
		// A new config and one loaded from an empty tag both default to enabled.
		assertTrue(new GibletConfigData().isGibletEnabled());
		assertTrue(GibletConfigData.load(new CompoundTag()).isGibletEnabled());
		GibletConfigData off = new GibletConfigData();
		off.setGibletEnabled(false);
		// Round trip: a disabled config written to a tag and loaded back stays disabled.
		assertFalse(GibletConfigData.load(off.m_7176_(new CompoundTag())).isGibletEnabled());
		// World data loaded from an empty tag has no owner.
		assertNull(GibletWorldData.load(new CompoundTag()).getOwnerId());
	}
}
