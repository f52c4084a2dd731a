/*
 * JUnit tests for the Chum Chompkins companion. Each test calls TestConsole.start(), drives the
 * host with console commands such as chat, wait, attack, reload, summon, tab and entities, and
 * checks the printed output and the chum's state. The first group covers whole behaviours end to
 * end. The rules group calls ChumManager, ChumChompkinsEntity and ChumWorldData directly. Shared
 * helpers find chums around the player and measure horizontal distance.
 */
package net.mcreator.playtimecohuggywuggy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.playtimecohuggywuggy.addon.PatchRegistration;
import net.mcreator.playtimecohuggywuggy.addon.chum.ChumManager;
import net.mcreator.playtimecohuggywuggy.addon.chum.ChumWorldData;
import net.mcreator.playtimecohuggywuggy.addon.entity.ChumChompkinsEntity;
import net.mcreator.playtimecohuggywuggy.addon.entity.GibletEntity;
import net.mcreator.playtimecohuggywuggy.addon.registry.ChumRegistration;
import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;

class ChumTest {
	/**
	 * Guards the single add of the [muted] listener to MinecraftForge.EVENT_BUS, so running the
	 * chat test again does not stack a second listener.
	 */
	private static boolean muteListenerAdded;

	/**
	 * Lists every ChumChompkinsEntity the level finds in the player's box widened by
	 * m_82400_(1000). The filter accepts all, so chums with any owner are counted.
	 */
	private static List<ChumChompkinsEntity> chums(TestConsole host) {
		return host.player().m_284548_().m_6443_(ChumChompkinsEntity.class, host.player().m_20191_().m_82400_(1000), c -> true);
	}

	/**
	 * Fails unless exactly one chum exists and returns it; the failure message prints the list
	 * found, for example two entries after a duplicate spawn.
	 */
	private static ChumChompkinsEntity chum(TestConsole host) {
		List<ChumChompkinsEntity> all = chums(host);
		assertEquals(1, all.size(), all.toString());
		return all.get(0);
	}

	/**
	 * Distance in the plane of the m_20185_ and m_20189_ coordinates only; differences of 3 and 4
	 * give 5, whatever the third axis.
	 */
	private static double flatDistance(Entity a, Entity b) {
		return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
	}

	// ---- one test a job, through the console ----

	@Test
	void firstLoginGetsOneChumBesideThePlayerAndReloadAddsNone() {
		// The greeting must already be in the start output, and the single chum must be owned by
		// the player, at 64 on m_20186_, and between 1 and 6 blocks away in the plane.
		TestConsole host = TestConsole.start();
		assertTrue(host.startOutput.contains("[action bar] Chum Chompkins is following you."), host.startOutput);
		ChumChompkinsEntity chum = chum(host);
		ServerPlayer player = host.player();
		assertTrue(chum.isOwnedBy(player));
		assertEquals(64.0, chum.m_20186_());
		double d = flatDistance(chum, player);
		assertTrue(d >= 1 && d < 6, "beside the player: " + d);

		// Reloading must neither repeat the greeting nor add a chum; the chum that comes back
		// keeps its UUID and owner.
		String out = host.run("reload", "entities");
		assertFalse(out.contains("Chum Chompkins is following you."), out);
		// split with limit -1 keeps trailing empty parts, so the piece count minus one is the
		// number of matches; one listing line gives two pieces.
		assertEquals(1, out.split("playtime_co_huggy_wuggy:chum_chompkins ", -1).length - 1, out);
		ChumChompkinsEntity loaded = chum(host);
		assertEquals(chum.m_20148_(), loaded.m_20148_());
		assertTrue(loaded.isOwnedBy(host.player()));
	}

	@Test
	void chatOrdersStopAndFollowAnsweredOnTheActionBarOtherChatPasses() {
		TestConsole host = TestConsole.start();
		ChumChompkinsEntity chum = chum(host);

		// The Spanish stop phrase in mixed case is taken as an order: the answer goes to the
		// action bar and no <Player> chat line is printed.
		String out = host.run("chat Déjame de SEGUIR!");
		assertTrue(out.contains("[action bar] Chum Chompkins stopped following you."), out);
		assertFalse(out.contains("<Player>"), out);
		assertFalse(chum.isFollowingOwner());

		out = host.run("chat hello there");
		assertTrue(out.contains("<Player> hello there"), out);
		assertFalse(out.contains("[action bar]"), out);

		out = host.run("chat folg mir");
		assertTrue(out.contains("[action bar] Chum Chompkins is following you again."), out);
		assertFalse(out.contains("<Player>"), out);
		assertTrue(chum.isFollowingOwner());

		// another handler cancels first: the order still reaches Chum
		if (!muteListenerAdded) {
			muteListenerAdded = true;
			// Registered at HIGHEST priority with receiveCanceled false, so it cancels any message
			// starting with [muted] before other handlers run; the stop order below must still
			// reach the chum.
			MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, ServerChatEvent.class, e -> {
				if (e.getRawText().startsWith("[muted]"))
					e.setCanceled(true);
			});
		}
		out = host.run("chat [muted] stop following me");
		assertTrue(out.contains("[action bar] Chum Chompkins stopped following you."), out);
		assertFalse(chum.isFollowingOwner());
	}

	@Test
	void followsBeyondThreeStopsWithinTwoTeleportsBeyondSixteen() {
		TestConsole host = TestConsole.start();
		ServerPlayer player = host.player();
		ChumChompkinsEntity chum = chum(host);
		double px = player.m_20185_(), pz = player.m_20189_();

		// At 2.5 blocks, inside the 3-block zone, the x coordinate must be unchanged to within
		// 1e-9 after wait 40.
		chum.m_6021_(px + 2.5, 64, pz);
		host.run("wait 40");
		assertEquals(px + 2.5, chum.m_20185_(), 1e-9, "within 3 blocks it stays");

		// At 10 blocks, past 3 but under 16, the chum must walk back and end more than 1 and at
		// most 2 blocks away.
		chum.m_6021_(px + 10, 64, pz);
		host.run("wait 60");
		double d = Math.sqrt(chum.m_20280_(player));
		assertTrue(d <= 2.0 && d > 1.0, "walked to within 2 blocks: " + d);

		// At 40 blocks, beyond 16, a single wait is enough: the chum must sit exactly 1.5 from the
		// player on both plane axes.
		chum.m_6021_(px + 40, 64, pz);
		host.run("wait 1");
		assertEquals(px + 1.5, chum.m_20185_(), 1e-9);
		assertEquals(pz + 1.5, chum.m_20189_(), 1e-9);

		// After a stop order distance is ignored, so at 10 blocks the chum stays put.
		host.run("chat stop following me");
		chum.m_6021_(px + 10, 64, pz);
		host.run("wait 60");
		assertEquals(px + 10, chum.m_20185_(), 1e-9, "stopped: stays put");
	}

	@Test
	void fightsAZombieToDeath() {
		TestConsole host = TestConsole.start();
		ChumChompkinsEntity chum = chum(host);
		// only Chum may kill it
		host.player().m_284548_().entityList().stream().filter(e -> e instanceof GibletEntity).forEach(Entity::m_146870_);
		// The zombie is summoned at offsets 8 0 and the host waits 200; the zombie death sound in
		// the output shows the kill.
		assertTrue(host.run("summon minecraft:zombie 8 0", "wait 200").contains("minecraft:entity.zombie.death"));
		String out = host.run("entities");
		assertFalse(out.contains("minecraft:zombie "), out);
		// After the fight the chum holds no target and its health is still the starting 42.
		assertNull(chum.m_5448_());
		assertEquals(42.0F, chum.m_21223_(), "zombie hits do not hurt Chum");
	}

	@Test
	void onlyACreativePlayersHitHurtsAndChumNeverTurnsOnItsOwner() {
		TestConsole host = TestConsole.start();
		ChumChompkinsEntity chum = chum(host);
		// The number from m_19879_ is what the attack command takes.
		String id = String.valueOf(chum.m_19879_());

		// In the default game mode the hit leaves 42 and no line mentions the chum.
		String out = host.run("attack " + id);
		assertEquals(42.0F, chum.m_21223_(), out);
		assertFalse(out.contains("chum_chompkins#"), out);

		// After switching to creative the same hit lowers the health, and the output names the
		// chum as the one hit.
		out = host.run("gamemode creative", "attack " + id, "wait 5");
		assertTrue(chum.m_21223_() < 42.0F, out);
		assertTrue(out.contains("at playtime_co_huggy_wuggy:chum_chompkins#" + id), out);
		assertNull(chum.m_5448_(), "the owner is an ally");

		// A player forced in as target through m_6710_ must be gone after one wait.
		chum.m_6710_(host.player());
		host.run("wait 1");
		assertNull(chum.m_5448_(), "a player target is dropped at once");
	}

	@Test
	void spawnEggInTheTabsRendererAndOwnerAndFollowingSurviveReload() {
		TestConsole host = TestConsole.start();
		// The spawn egg must appear both in the vanilla spawn-egg tab and in the mod's own tab.
		assertTrue(host.run("tab minecraft:spawn_eggs").contains("playtime_co_huggy_wuggy:chum_chompkins_spawn_egg"));
		assertTrue(host.run("tab playtime_co_huggy_wuggy:spawn_eggs").contains("playtime_co_huggy_wuggy:chum_chompkins_spawn_egg"));
		// The stop order comes before reload so the saved following flag can be checked
		// afterwards, together with the renderer's model path.
		String out = host.run("chat stop following me", "reload", "entities");
		assertTrue(out.contains("model=playtime_co_huggy_wuggy:geo/chum_chompkins.geo.json"), out);
		ChumChompkinsEntity chum = chum(host);
		assertEquals(host.player().m_20148_(), chum.getOwnerId());
		assertFalse(chum.isFollowingOwner());
	}

	// ---- rules ----

	private static boolean order(ServerPlayer player, String text) {
		// Builds a chat event by hand and passes it straight to ChumManager.handleChat. The
		// returned cancel flag tells whether the text was taken as an order.
		ServerChatEvent event = new ServerChatEvent(player, text, Component.m_237113_(text));
		ChumManager.handleChat(event);
		return event.isCanceled();
	}

	@Test
	void phrasesAreNormalisedInEveryLanguageAndAStopPhraseWins() {
		TestConsole host = TestConsole.start();
		ServerPlayer player = host.player();
		ChumChompkinsEntity chum = chum(host);
		// Each stop phrase starts from following set to true, so a pass shows the phrase itself
		// turned it off; language, case, accents and punctuation all vary.
		for (String stop : List.of("¡Déjame de SEGUIR!", "Arrête de me suivre.", "Pare de me seguir", "Hör auf, mir zu folgen!",
				"please STOP following me now", "No me sigas")) {
			chum.setFollowing(true);
			assertTrue(order(player, stop), stop);
			assertFalse(chum.isFollowingOwner(), stop);
		}
		// Each follow phrase starts from following set to false, so only the phrase can turn it
		// back on.
		for (String follow : List.of("Sígueme", "Suis-moi !", "Me siga, por favor", "FOLG MIR", "ok, come with me")) {
			chum.setFollowing(false);
			assertTrue(order(player, follow), follow);
			assertTrue(chum.isFollowingOwner(), follow);
		}
		// A sentence that merely contains "following" is plain chat: it is not cancelled and the
		// flag is unchanged.
		assertFalse(order(player, "following is fun"));
		assertTrue(chum.isFollowingOwner());
		// no owned Chum: the order is plain chat
		chum.m_146870_();
		// Once the owned chum is removed, even a clear order is left as chat.
		assertFalse(order(player, "follow me"));
	}

	@Test
	void damageOnlyFromTheVoidOrACreativePlayer() {
		TestConsole host = TestConsole.start();
		ServerPlayer player = host.player();
		ChumChompkinsEntity chum = chum(host);
		ServerLevel level = player.m_284548_();
		var zombie = EntityType.ZOMBIE.m_20615_(level);

		// Generic, zombie and survival-player sources are all refused, so health stays 42.
		assertTrue(chum.m_6673_(chum.m_269291_().generic()));
		assertFalse(chum.m_6469_(chum.m_269291_().generic(), 5));
		assertFalse(chum.m_6469_(chum.m_269291_().mobAttack(zombie), 5));
		assertFalse(chum.m_6469_(chum.m_269291_().playerAttack(player), 5));
		assertEquals(42.0F, chum.m_21223_());

		assertFalse(chum.m_6673_(chum.m_269291_().fellOutOfWorld()));
		// A fall out of the world of 5 takes 42 to 37, and the creative player's hit of 5 then
		// gives the 32 asserted below.
		assertTrue(chum.m_6469_(chum.m_269291_().fellOutOfWorld(), 5));
		player.setGameMode("creative");
		assertFalse(chum.m_6673_(chum.m_269291_().playerAttack(player)));
		assertTrue(chum.m_6469_(chum.m_269291_().playerAttack(player), 5));
		assertEquals(32.0F, chum.m_21223_());
	}

	@Test
	void targetsPrototypesAndHostilesButNoPlayerOrCompanion() {
		TestConsole host = TestConsole.start();
		ServerPlayer player = host.player();
		ServerLevel level = player.m_284548_();
		Entity zombie = EntityType.ZOMBIE.m_20615_(level);
		// isAllowedTarget is static, so it is checked on entities built straight from their
		// EntityType and never added to the level.
		assertTrue(ChumChompkinsEntity.isAllowedTarget(zombie));
		assertTrue(ChumChompkinsEntity.isAllowedTarget(PlaytimeCoHuggyWuggyModEntities.THE_PROTOTYPE.get().m_20615_(level)));
		assertFalse(ChumChompkinsEntity.isAllowedTarget(player));
		assertFalse(ChumChompkinsEntity.isAllowedTarget(EntityType.VILLAGER.m_20615_(level)));
		assertFalse(ChumChompkinsEntity.isAllowedTarget(ChumRegistration.CHUM_CHOMPKINS_TYPE.m_20615_(level)));
		assertFalse(ChumChompkinsEntity.isAllowedTarget(PatchRegistration.GIBLET_TYPE.m_20615_(level)));
		assertFalse(ChumChompkinsEntity.isAllowedTarget(PatchRegistration.KISSY_MISSY_TYPE.m_20615_(level)));
		// The same zombie that was accepted above is rejected once removed.
		zombie.m_146870_();
		assertFalse(ChumChompkinsEntity.isAllowedTarget(zombie), "dead or removed");

		ChumChompkinsEntity chum = chum(host);
		// The owner counts as an ally and the zombie does not.
		assertTrue(chum.m_7307_(player));
		assertFalse(chum.m_7307_(zombie));
	}

	@Test
	void theWorldFlagNotThePresenceOfChumStopsASecondSpawn() {
		TestConsole host = TestConsole.start();
		// After the chum is removed, ensureSpawnedFor must not bring it back, even across a
		// reload, because the world already records a spawn.
		chum(host).m_146870_();
		ChumManager.ensureSpawnedFor(host.player());
		host.run("reload");
		assertEquals(0, chums(host).size());

		ChumWorldData fresh = new ChumWorldData();
		// An empty ChumWorldData passed through m_7176_ into a blank tag loads back with no spawn;
		// after markSpawned with any UUID the round trip keeps the flag.
		assertFalse(ChumWorldData.load(fresh.m_7176_(new CompoundTag())).hasSpawned());
		fresh.markSpawned(UUID.randomUUID());
		assertTrue(ChumWorldData.load(fresh.m_7176_(new CompoundTag())).hasSpawned());
	}
}
