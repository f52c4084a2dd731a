/*
 * Keeps a Giblet companion for the world's owner, the first player who joins, and lets that owner
 * steer it. GibletConfigData holds the enabled flag and GibletWorldData the owner UUID; spawning,
 * removal, control checks and chat commands all read them. Owned Giblets are located by scanning
 * the loaded entities of every level, and chat phrases are normalized before matching.
 */
package net.mcreator.playtimecohuggywuggy.addon.giblet;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.playtimecohuggywuggy.addon.PatchRegistration;
import net.mcreator.playtimecohuggywuggy.addon.config.GibletConfigData;
import net.mcreator.playtimecohuggywuggy.addon.entity.GibletEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.ServerChatEvent;

public final class GibletManager {

    /**
     * Entries are already in normalize's output form, since they are compared against normalized
     * chat; an accented or capitalized entry could never match.
     */
    private static final Set<String> STOP_PHRASES = Set.of(
            "stop following me",
            "deja de seguirme",
            "deja de seguir me",
            "arrete de me suivre",
            "pare de me seguir",
            "hor auf mir zu folgen",
            "smetti di seguirmi"
    );

    private static final Set<String> FOLLOW_PHRASES = Set.of(
            "follow me",
            "sigueme",
            "sigue me",
            "suis moi",
            "me siga",
            "folge mir",
            "seguimi"
    );

    private GibletManager() {
    }

    /**
     * Returns without spawning for a non-owner or while the owner's Giblet is alive; a disabled
     * config clears loaded Giblets instead.
     */
    public static void ensureSpawnedFor(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }

        if (!GibletConfigData.get(server).isGibletEnabled()) {
            removeAllGiblets(server);
            return;
        }

        // The first player to join claims the world's single Giblet
        GibletWorldData data = GibletWorldData.get(server);
        if (data.getOwnerId() == null) {
            data.setOwnerId(player.m_20148_());
        }

        if (!player.m_20148_().equals(data.getOwnerId())) {
            return;
        }

        GibletEntity existing = findOwnedGiblet(server, player.m_20148_());
        // A Giblet that is no longer alive does not block a new one.
        if (existing != null && existing.m_6084_()) {
            return;
        }

        // Without a registered type or a created entity, nothing spawns and no message is sent.
        GibletEntity giblet = PatchRegistration.GIBLET_TYPE == null
                ? null
                : PatchRegistration.GIBLET_TYPE.m_20615_(player.m_284548_());

        if (giblet == null) {
            return;
        }

        BlockPos spawnPos = findSpawnPos(player.m_284548_(), player.m_20183_());
        // The 0.5 offsets center it on the block; it faces the player's yaw with zero pitch.
        giblet.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_146908_(), 0);
        giblet.setOwner(player);
        giblet.setFollowing(true);
        player.m_284548_().m_7967_(giblet);
        player.m_213846_(Component.m_237113_("Giblet spawned and is now following you."));
    }

    /**
     * The flag is saved first; enabling spawns only if this player is, or becomes, the owner.
     */
    public static void applyEnabledState(ServerPlayer player, boolean enabled) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }

        GibletConfigData.get(server).setGibletEnabled(enabled);

        if (!enabled) {
            removeAllGiblets(server);
            player.m_213846_(Component.m_237113_("Giblet has been disabled for this world."));
            return;
        }

        player.m_213846_(Component.m_237113_("Giblet has been enabled for this world."));
        ensureSpawnedFor(player);
    }

    public static void removeAllGiblets(MinecraftServer server) {
        for (ServerLevel level : server.m_129785_()) {
            // Only entities in loaded levels are reached, so Giblets in unloaded chunks remain.
            // Inventory and chest are dropped before discarding so their items are kept; the loop
            // runs over a copy, since the drops join the level's entities.
            List<Entity> entities = new ArrayList<>();
            level.m_8583_().forEach(entities::add);
            for (Entity entity : entities) {
                if (entity instanceof GibletEntity giblet) {
                    giblet.dropInventoryAndChest();
                    giblet.m_146870_();
                }
            }
        }
    }

    /**
     * Lookup is by entity id in the player's current level only, so a Giblet in another dimension,
     * one not owned by the player, or any while disabled gives null.
     */
    public static GibletEntity getControlledGiblet(ServerPlayer player, int entityId) {
        MinecraftServer server = player.m_20194_();
        if (server == null || !GibletConfigData.get(server).isGibletEnabled()) {
            return null;
        }

        Entity entity = player.m_284548_().m_6815_(entityId);
        if (!(entity instanceof GibletEntity giblet) || !giblet.isOwnedBy(player)) {
            return null;
        }

        // Squared distance: the owner must be within 32 blocks
        return giblet.m_20280_(player) <= 1024.0 ? giblet : null;
    }

    /**
     * The first match across levels wins; a null owner gives null.
     */
    public static GibletEntity findOwnedGiblet(MinecraftServer server, UUID ownerId) {
        if (ownerId == null) {
            return null;
        }
        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (entity instanceof GibletEntity giblet && ownerId.equals(giblet.getOwnerId())) {
                    return giblet;
                }
            }
        }
        return null;
    }

    /**
     * Stop phrases are checked first, so a message containing both stops the Giblet; other chat is
     * left untouched and not cancelled.
     */
    public static void handleChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        MinecraftServer server = player.m_20194_();
        if (server == null || !GibletConfigData.get(server).isGibletEnabled()) {
            return;
        }

        GibletEntity giblet = findOwnedGiblet(server, player.m_20148_());
        if (giblet == null) {
            return;
        }

        String message = normalize(event.getRawText());
        if (matches(message, STOP_PHRASES)) {
            giblet.setFollowing(false);
            player.m_213846_(Component.m_237113_("Giblet stopped following you."));
        } else if (matches(message, FOLLOW_PHRASES)) {
            giblet.setFollowing(true);
            player.m_213846_(Component.m_237113_("Giblet is following you again."));
        }
    }

    /**
     * Substring match: "ok giblet, follow me now" normalizes to "ok giblet follow me now", which
     * contains "follow me".
     */
    private static boolean matches(String message, Set<String> phrases) {
        for (String phrase : phrases) {
            if (message.contains(phrase)) {
                return true;
            }
        }
        return false;
    }

    // Lowercases, strips accents and punctuation, and collapses whitespace
    private static String normalize(String input) {
        // NFD splits é into e plus a combining mark and \p{M} deletes the mark, so Sígueme becomes
        // sigueme.
        String normalized = Normalizer.normalize(input.toLowerCase(), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        // Anything outside a-z, digits and whitespace, including undecomposed letters such as ß,
        // becomes a space, so Suis-moi! becomes suis moi.
        return normalized.replaceAll("[^a-z0-9\\s]", " ")
                .replaceAll("\\s+", " ")
                .trim();
    }

    /**
     * Scans full squares of radius 1 to 4 around the player, starting at corner (-1, 0, -1), so
     * inner columns are retried at larger radii; each column tries the origin height, then 1 up, 1
     * down, and so on to 3 each way. Failing all, it returns the block above the origin unchecked.
     */
    private static BlockPos findSpawnPos(ServerLevel level, BlockPos origin) {
        for (int radius = 1; radius <= 4; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = origin.m_7918_(dx, 0, dz);
                    if (isValidSpawn(level, pos)) {
                        return pos;
                    }
                    for (int dy = 1; dy <= 3; dy++) {
                        BlockPos up = pos.m_6630_(dy);
                        if (isValidSpawn(level, up)) {
                            return up;
                        }
                        BlockPos down = pos.m_6625_(dy);
                        if (isValidSpawn(level, down)) {
                            return down;
                        }
                    }
                }
            }
        }
        return origin.m_7494_();
    }

    /**
     * Needs a sturdy top face below and two stacked blocks with no collision shape and no fluid;
     * the height test keeps the feet at least 2 above the minimum build height and 3 below the
     * maximum.
     */
    private static boolean isValidSpawn(ServerLevel level, BlockPos pos) {
        if (pos.m_123342_() <= level.m_141937_() + 1 || pos.m_123342_() >= level.m_151558_() - 2) {
            return false;
        }
        BlockState below = level.m_8055_(pos.m_7495_());
        BlockState feet = level.m_8055_(pos);
        BlockState head = level.m_8055_(pos.m_7494_());
        return below.m_60783_(level, pos.m_7495_(), Direction.UP)
                && feet.m_60812_(level, pos).m_83281_()
                && head.m_60812_(level, pos.m_7494_()).m_83281_()
                && feet.m_60819_().m_76178_()
                && head.m_60819_().m_76178_();
    }
}
