/*
 * Sends a Huggy entity id and an animation name from the server to clients, where the handler
 * passes them to the client packet code on the main thread.
 */
package net.mcreator.playtimecohuggywuggy.addon.network;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.addon.client.PlaytimePatchClientPackets;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client request to play a named Huggy animation.
 */
public record HuggyAnimationPacket(int entityId, String animation) {
	public static void encode(HuggyAnimationPacket packet, FriendlyByteBuf buffer) {
		buffer.m_130130_(packet.entityId);
		buffer.m_130070_(packet.animation);
	}

	public static HuggyAnimationPacket decode(FriendlyByteBuf buffer) {
		// Names longer than 64 characters are rejected when the packet is read on the receiving
		// side, even though encode writes them.
		return new HuggyAnimationPacket(buffer.m_130242_(), buffer.m_130136_(64));
	}

	public static void handle(HuggyAnimationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The nested suppliers keep the client class from loading on a dedicated server, where the
		// work does nothing.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
				() -> () -> PlaytimePatchClientPackets.handleHuggyAnimation(packet)));
		context.setPacketHandled(true);
	}
}
