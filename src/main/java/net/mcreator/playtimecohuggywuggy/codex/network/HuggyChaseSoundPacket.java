/*
 * A server-to-client packet pairing a Huggy entity id with a playing flag. On the client dist
 * only, the handler hands the decoded packet to PlaytimePatchClientPackets.handleHuggyChaseSound.
 */
package net.mcreator.playtimecohuggywuggy.codex.network;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.addon.client.PlaytimePatchClientPackets;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HuggyChaseSoundPacket(int entityId, boolean playing) {
    /**
     * The id must come first and the flag second, matching the read order in decode.
     */
    public static void encode(HuggyChaseSoundPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.writeBoolean(packet.playing);
    }

    public static HuggyChaseSoundPacket decode(FriendlyByteBuf buffer) {
        return new HuggyChaseSoundPacket(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(HuggyChaseSoundPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> PlaytimePatchClientPackets.handleHuggyChaseSound(packet)));
        context.setPacketHandled(true);
    }
}
