/*
 * A client request to make the nearest Kissy Missy start or stop following the sender. The server
 * handler searches a box around the sender and picks the closest match. It then applies
 * setFollowing with the requested flag and reports the result in chat.
 */
package net.mcreator.playtimecohuggywuggy.codex.network;

import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.addon.entity.KissyMissyEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public record KissyControlPacket(boolean follow) {
    public static void encode(KissyControlPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.follow);
    }

    public static KissyControlPacket decode(FriendlyByteBuf buffer) {
        return new KissyControlPacket(buffer.readBoolean());
    }

    public static void handle(KissyControlPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            KissyMissyEntity kissy = findControlledKissy(player, packet.follow);
            if (kissy == null) {
                player.m_213846_(Component.m_237113_("No Kissy Missy was found close enough to control."));
                return;
            }
            // The same flag both sets the state and selects which of the two chat messages is
            // sent.
            kissy.setFollowing(player, packet.follow);
            player.m_213846_(Component.m_237113_(packet.follow ? "Kissy Missy is now following you." : "Kissy Missy stopped following you."));
        });
        context.setPacketHandled(true);
    }

    /**
     * Searches the sender's bounding box grown by 64 on every side. A follow request accepts any
     * candidate that passes the first check. A stop request also requires isFollowingOwner, so it
     * skips nearer idle ones and picks the closest one that is actually following. An empty list
     * yields null.
     */
    private static KissyMissyEntity findControlledKissy(ServerPlayer player, boolean follow) {
        AABB area = player.m_20191_().m_82400_(64.0D);
        List<KissyMissyEntity> candidates = player.m_284548_().m_6443_(KissyMissyEntity.class, area, kissy -> follow ? kissy.m_6084_() : kissy.m_6084_() && kissy.isFollowingOwner());
        return candidates.stream()
                .min(Comparator.comparingDouble(kissy -> kissy.m_20280_(player)))
                .orElse(null);
    }
}
