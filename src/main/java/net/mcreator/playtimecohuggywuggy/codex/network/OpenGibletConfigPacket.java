/*
 * A server-to-client message with a single flag. When handled, it gives the client a new
 * GibletConfigScreen built from that flag.
 */
package net.mcreator.playtimecohuggywuggy.codex.network;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.addon.client.GibletConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

/** Opens the Giblet config screen on the receiving client. */
public record OpenGibletConfigPacket(boolean gibletEnabled) {
    /**
     * The single boolean is the whole payload, read back in decode at the same position.
     */
    public static void encode(OpenGibletConfigPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.gibletEnabled);
    }

    public static OpenGibletConfigPacket decode(FriendlyByteBuf buffer) {
        return new OpenGibletConfigPacket(buffer.readBoolean());
    }

    public static void handle(OpenGibletConfigPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is queued onto the client thread. ClientHooks is marked client-only and holds
        // the only references to Minecraft and the screen class.
        context.enqueueWork(() -> ClientHooks.open(packet.gibletEnabled));
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static final class ClientHooks {
        private static void open(boolean gibletEnabled) {
            Minecraft minecraft = Minecraft.m_91087_();
            minecraft.m_91152_(new GibletConfigScreen(gibletEnabled));
        }
    }
}
