/*
 * A client-to-server request that names a Giblet by entity id together with one of two actions. On
 * the server, the handler resolves the entity through GibletManager using the sending player. It
 * then either runs the owner quick action or opens the Giblet's chest for that player.
 */
package net.mcreator.playtimecohuggywuggy.codex.network;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.addon.entity.GibletEntity;
import net.mcreator.playtimecohuggywuggy.addon.giblet.GibletManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record GibletActionPacket(int entityId, Action action) {
    public enum Action {
        GIVE_OR_TAKE,
        OPEN_CHEST
    }

    /**
     * The id is written before the enum, and decode reads them back in that same order.
     */
    public static void encode(GibletActionPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130068_(packet.action);
    }

    public static GibletActionPacket decode(FriendlyByteBuf buffer) {
        return new GibletActionPacket(buffer.m_130242_(), buffer.m_130066_(Action.class));
    }

    public static void handle(GibletActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is queued to run off the network thread. The packet is marked handled straight
        // away, whatever the outcome.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // The client-supplied id is never used on its own; the lookup also receives the
            // sender. A null result replies with a chat message and skips both actions.
            GibletEntity giblet = GibletManager.getControlledGiblet(player, packet.entityId);
            if (giblet == null) {
                player.m_213846_(Component.m_237113_("No owned Giblet was found close enough."));
                return;
            }
            switch (packet.action) {
                case GIVE_OR_TAKE -> giblet.handleOwnerQuickAction(player);
                case OPEN_CHEST -> giblet.openChestFor(player);
            }
        });
        context.setPacketHandled(true);
    }
}
