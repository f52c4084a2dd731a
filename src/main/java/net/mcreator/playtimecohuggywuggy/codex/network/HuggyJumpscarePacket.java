/*
 * Carries the id of the Huggy entity behind a jumpscare from the server to the client. On the
 * client dist only, the handler starts HuggyJumpscareClientState with that id.
 */
package net.mcreator.playtimecohuggywuggy.codex.network;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.addon.client.HuggyJumpscareClientState;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class HuggyJumpscarePacket {
    private final int huggyEntityId;

    public HuggyJumpscarePacket(int huggyEntityId) {
        this.huggyEntityId = huggyEntityId;
    }

    public static void encode(HuggyJumpscarePacket packet, FriendlyByteBuf buffer) {
        // The entity id is the whole payload, so encode and decode each touch exactly one value.
        buffer.m_130130_(packet.huggyEntityId);
    }

    public static HuggyJumpscarePacket decode(FriendlyByteBuf buffer) {
        return new HuggyJumpscarePacket(buffer.m_130242_());
    }

    public static void handle(HuggyJumpscarePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHooks.start(packet.huggyEntityId)));
        context.setPacketHandled(true);
    }

    /**
     * Keeps the reference to HuggyJumpscareClientState inside a nested class that is reached only
     * through DistExecutor on the client.
     */
    public static final class ClientHooks {
        private ClientHooks() {
        }

        public static void start(int huggyEntityId) {
            HuggyJumpscareClientState.start(huggyEntityId);
        }
    }
}
