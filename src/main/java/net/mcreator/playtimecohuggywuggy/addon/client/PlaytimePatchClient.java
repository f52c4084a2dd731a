/*
 * Polls three client key bindings once per tick and turns each press into an action. One binding
 * opens the Kissy Missy control screen. The other two pick a Giblet and send its entity id to the
 * server with either a give-or-take or an open-chest action. The Giblet chosen is the living one
 * under the crosshair, or else the nearest living one within ten blocks of the player. Each tick
 * also drives the Huggy chase-sound bookkeeping in PlaytimePatchClientPackets.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.playtimecohuggywuggy.addon.entity.GibletEntity;
import net.mcreator.playtimecohuggywuggy.addon.network.GibletActionPacket;
import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed only on the physical client, so this key polling never runs on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy", value = Dist.CLIENT)
public final class PlaytimePatchClient {
    public static final KeyMapping OPEN_KISSY_GUI = new KeyMapping(
            "key.playtime_co_huggy_wuggy.kissy_control",
            InputConstants.Type.KEYSYM,
            74,
            "key.categories.playtime_co_huggy_wuggy");
    public static final KeyMapping GIBLET_GIVE_OR_TAKE = new KeyMapping(
            "key.playtime_co_huggy_wuggy.giblet_give_take",
            InputConstants.Type.KEYSYM,
            89,
            "key.categories.playtime_co_huggy_wuggy");
    public static final KeyMapping GIBLET_OPEN_CHEST = new KeyMapping(
            "key.playtime_co_huggy_wuggy.giblet_open_chest",
            InputConstants.Type.KEYSYM,
            72,
            "key.categories.playtime_co_huggy_wuggy");

    private PlaytimePatchClient() {
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        var minecraft = Minecraft.m_91087_();
        // This call runs before the guard below, so chase sounds are still updated while a screen
        // is open, and are cleared when no world is loaded.
        PlaytimePatchClientPackets.clientTick();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91080_ != null) {
            return;
        }

        // Each loop drains every press queued since the last tick, so two quick presses open the
        // screen or send the packet twice.
        while (OPEN_KISSY_GUI.m_90859_()) {
            minecraft.m_91152_(new KissyMissyControlScreen());
        }
        while (GIBLET_GIVE_OR_TAKE.m_90859_()) {
            sendGibletAction(minecraft, GibletActionPacket.Action.GIVE_OR_TAKE);
        }
        while (GIBLET_OPEN_CHEST.m_90859_()) {
            sendGibletAction(minecraft, GibletActionPacket.Action.OPEN_CHEST);
        }
    }

    /**
     * When no Giblet is found nothing is sent, and the key press is silently dropped.
     */
    private static void sendGibletAction(Minecraft minecraft, GibletActionPacket.Action action) {
        GibletEntity giblet = findTargetGiblet(minecraft);
        if (giblet != null) {
            PlaytimePatchNetwork.sendGibletAction(giblet.m_19879_(), action);
        }
    }

    /**
     * A crosshair hit wins only if that Giblet is alive; a dead one under the crosshair falls
     * through to the area search. Distances are compared squared, which keeps the same order as
     * real distance. Returns null when the box holds no living Giblet.
     */
    private static GibletEntity findTargetGiblet(Minecraft minecraft) {
        if (minecraft.f_91077_ instanceof EntityHitResult hit) {
            Entity entity = hit.m_82443_();
            if (entity instanceof GibletEntity giblet && giblet.m_6084_()) {
                return giblet;
            }
        }

        // Fall back to the nearest living giblet around the player
        AABB search = minecraft.f_91074_.m_20191_().m_82400_(10.0D);
        return minecraft.f_91073_
                .m_6443_(GibletEntity.class, search, Entity::m_6084_)
                .stream()
                .min((a, b) -> Double.compare(a.m_20280_(minecraft.f_91074_), b.m_20280_(minecraft.f_91074_)))
                .orElse(null);
    }
}
