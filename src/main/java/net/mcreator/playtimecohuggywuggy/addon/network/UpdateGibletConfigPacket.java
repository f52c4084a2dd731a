/*
 * Carries a single on/off flag from client to server and applies it to the sending player through
 * GibletManager, on the server's main thread.
 */
package net.mcreator.playtimecohuggywuggy.addon.network;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.addon.giblet.GibletManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: the Giblet Configuration screen's toggle.
 */
public record UpdateGibletConfigPacket(boolean gibletEnabled) {
	/**
	 * Writes one boolean, which decode must read back in the same order.
	 */
	public static void encode(UpdateGibletConfigPacket packet, FriendlyByteBuf buffer) {
		buffer.writeBoolean(packet.gibletEnabled);
	}

	public static UpdateGibletConfigPacket decode(FriendlyByteBuf buffer) {
		return new UpdateGibletConfigPacket(buffer.readBoolean());
	}

	public static void handle(UpdateGibletConfigPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The handler is called off the main thread, so the state change is queued to run on the
		// server thread.
		context.enqueueWork(() -> {
			ServerPlayer sender = context.getSender();
			// A null sender means the packet did not come from a server-side player connection, so
			// nothing is applied.
			if (sender == null)
				return;

			GibletManager.applyEnabledState(sender, packet.gibletEnabled);
		});
		context.setPacketHandled(true);
	}
}
