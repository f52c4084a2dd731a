/*
 * A server-to-client packet carrying a Huggy entity id and an animation name. The handler passes
 * the whole packet to PlaytimePatchClientPackets.handleHuggyAnimation, reaching it only on the
 * client dist.
 */
package net.mcreator.playtimecohuggywuggy.codex.network;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.addon.client.PlaytimePatchClientPackets;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet for custom Huggy Wuggy animation state changes.
 */
public record HuggyAnimationPacket(int entityId, String animation) {
    public static void encode(HuggyAnimationPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130070_(packet.animation);
    }

    public static HuggyAnimationPacket decode(FriendlyByteBuf buffer) {
        // Reading caps the string at 64, so animation names sent through this packet must stay
        // within that limit.
        return new HuggyAnimationPacket(buffer.m_130242_(), buffer.m_130136_(64));
    }

    public static void handle(HuggyAnimationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier lets DistExecutor skip the client-class call entirely on a dedicated
        // server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> PlaytimePatchClientPackets.handleHuggyAnimation(packet)));
        context.setPacketHandled(true);
    }
}
