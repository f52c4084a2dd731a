/*
 * Spawns one companion chum per world and lets its owner turn following on or off by typing
 * phrases in chat. ensureSpawnedFor checks the shared ChumWorldData flag and picks a free ground
 * spot near the player. It records the owner only after the level accepts the entity, so a failed
 * spawn is retried on a later login. handleChat normalizes the message and matches it against the
 * stop and follow phrase sets. It then finds the player's nearest owned chum, sets its following
 * flag, and cancels the chat event.
 */
package net.mcreator.playtimecohuggywuggy.addon.chum;

import java.text.Normalizer;
import java.util.Locale;
import java.util.Set;

import net.mcreator.playtimecohuggywuggy.addon.entity.ChumChompkinsEntity;
import net.mcreator.playtimecohuggywuggy.addon.registry.ChumRegistration;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ServerChatEvent;

public final class ChumManager {
	/**
	 * Phrases are stored already normalized (lowercase, no accents or punctuation) so they can be
	 * compared directly with normalize output.
	 */
	private static final Set<String> STOP_PHRASES = Set.of(
			"stop following me", "stop follow me", "dont follow me", "do not follow me",
			"deja de seguirme", "dejame de seguir", "dejen de seguirme", "para de seguirme", "no me sigas",
			"arrete de me suivre", "pare de me seguir", "hor auf mir zu folgen");
	private static final Set<String> FOLLOW_PHRASES = Set.of(
			"follow me", "come with me", "start following me",
			"sigueme", "vuelve a seguirme", "siganme", "ven conmigo",
			"suis moi", "me siga", "folg mir");

	private ChumManager() {
	}

	public static void ensureSpawnedFor(ServerPlayer player) {
		ChumWorldData data = ChumWorldData.get(player.f_8924_);
		// Once the flag is set, no player gets another chum, so only the first successful spawn in
		// the world counts.
		if (data.hasSpawned()) {
			return;
		}

		EntityType<ChumChompkinsEntity> type = ChumRegistration.CHUM_CHOMPKINS_TYPE;
		// Returning early leaves the world unmarked, so the next login tries again.
		if (type == null) {
			return;
		}

		ServerLevel level = player.m_284548_();
		ChumChompkinsEntity chum = type.m_20615_(level);
		if (chum == null) {
			return;
		}

		BlockPos spawn = findSpawnPos(level, player.m_20183_());
		// Centres the chum on the block with +0.5 on x and z, and gives it the player's yaw and
		// zero pitch.
		chum.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, player.m_146908_(), 0.0F);
		chum.setOwner(player);
		chum.setFollowing(true);
		chum.m_21530_();
		// If the level does not accept the entity, nothing is marked, so a later login retries.
		if (!level.m_7967_(chum)) {
			return;
		}
		// Marking only after success keeps the flag and owner tied to a chum the level took.
		data.markSpawned(player.m_20148_());
		player.m_5661_(Component.m_237113_("Chum Chompkins is following you."), true);
	}

	public static void handleChat(ServerChatEvent event) {
		ServerPlayer player = event.getPlayer();
		// Example: "¡Deja de seguirme!" normalizes to "deja de seguirme", which is a stop phrase.
		String normalized = normalize(event.getMessage().getString());
		boolean shouldStop = matches(normalized, STOP_PHRASES);
		// several stop phrases contain a follow phrase, so a stop phrase wins
		boolean shouldFollow = !shouldStop && matches(normalized, FOLLOW_PHRASES);
		if (!shouldStop && !shouldFollow) {
			return;
		}

		// If the player has no chum within range, the message is left uncancelled and chats
		// normally.
		ChumChompkinsEntity chum = findOwnedChum(player);
		if (chum == null) {
			return;
		}

		// shouldFollow is false exactly when a stop phrase matched, so this one flag covers both
		// commands.
		chum.setFollowing(shouldFollow);
		player.m_5661_(Component.m_237113_(shouldFollow
				? "Chum Chompkins is following you again."
				: "Chum Chompkins stopped following you."), true);
		// The event is cancelled only after a command took effect, so ordinary messages are not
		// touched.
		event.setCanceled(true);
	}

	private static ChumChompkinsEntity findOwnedChum(ServerPlayer player) {
		// Searches a box 384 blocks out from the player's bounding box and keeps chums this player
		// owns. Returns the one with the smallest m_20280_ value to the player, or null when there
		// is none.
		AABB area = player.m_20191_().m_82400_(384.0D);
		return player.m_284548_().m_6443_(ChumChompkinsEntity.class, area, chum -> chum.isOwnedBy(player))
				.stream()
				.min((left, right) -> Double.compare(left.m_20280_(player), right.m_20280_(player)))
				.orElse(null);
	}

	private static boolean matches(String message, Set<String> phrases) {
		// A phrase anywhere in the message counts, so "please follow me now" matches "follow me".
		// The set lookup catches exact messages first.
		return phrases.contains(message) || phrases.stream().anyMatch(message::contains);
	}

	private static String normalize(String message) {
		String lower = message.toLowerCase(Locale.ROOT).trim();
		String decomposed = Normalizer.normalize(lower, Normalizer.Form.NFD);
		// After NFD decomposition, combining marks are removed so accented letters lose their
		// accents. Every other character outside a-z, 0-9 and space becomes a space, and runs of
		// spaces collapse. For example, "Suis-moi!" becomes "suis moi".
		return decomposed.replaceAll("\\p{M}", "").replaceAll("[^a-z0-9 ]", " ").replaceAll("\\s+", " ").trim();
	}

	private static BlockPos findSpawnPos(ServerLevel level, BlockPos origin) {
		// Tries squares of radius 1 to 4 around the player's block. For each column it takes the
		// surface height and returns the first spot where level.m_45772_ accepts the chum type's
		// m_20585_ value at the block centre.
		for (int radius = 1; radius <= 4; radius++) {
			for (int dx = -radius; dx <= radius; dx++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos candidate = origin.m_7918_(dx, 0, dz);
					BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, candidate);
					if (level.m_45772_(ChumRegistration.CHUM_CHOMPKINS_TYPE.m_20585_(ground.m_123341_() + 0.5, ground.m_123342_(), ground.m_123343_() + 0.5))) {
						return ground;
					}
				}
			}
		}
		// If none of the 81 columns within four blocks passes, the chum is placed at the player's
		// own block.
		return origin;
	}
}
