// Stand-in for Minecraft's ServerGamePacketListenerImpl: the server end of a player's connection; packets reach the in-process client.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	/** Moves the player (the client follows the server player). */
	public void m_9774_(double x, double y, double z, float yRot, float xRot) {
		player.m_7678_(x, y, z, yRot, xRot);
	}

	public void m_9829_(Packet<?> packet) {
		send(packet);
	}

	/** Hands a packet to the client: a stop-sound packet stops that sound (all sounds when it names none). */
	public void send(Object packet) {
		// Other packets are dropped; Minecraft sends every packet.
		if (packet instanceof ClientboundStopSoundPacket stop) {
			Minecraft.m_91087_().m_91106_().m_120386_(stop.getName(), stop.getSource());
		}
	}
}
