/*
 * Owns a separate channel that carries only the jumpscare packet to a single player. Registration
 * happens once, either at common setup or lazily on the first send, whichever comes first.
 */
package net.mcreator.playtimecohuggywuggy.addon.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Dedicated channel that tells the victim's client to start the Huggy jumpscare.
 */
public final class HuggyJumpscareNetwork {
	private static final String MOD_ID = "playtime_co_huggy_wuggy";
	/**
	 * Both accept checks require this exact string, so a client and server with different values
	 * refuse the channel.
	 */
	private static final String PROTOCOL = "3.0";
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation(MOD_ID, "huggy_jumpscare"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

	/**
	 * Guarded by the synchronized register method, so concurrent callers cannot add the message
	 * type twice.
	 */
	private static boolean registered;

	private HuggyJumpscareNetwork() {
	}

	public static synchronized void register() {
		if (registered)
			return;
		// Message id 0 is the only message on this channel.
		CHANNEL.messageBuilder(HuggyJumpscarePacket.class, 0)
				.encoder(HuggyJumpscarePacket::encode)
				.decoder(HuggyJumpscarePacket::decode)
				.consumerMainThread(HuggyJumpscarePacket::handle)
				.add();
		registered = true;
	}

	public static void send(ServerPlayer player, int huggyEntityId) {
		// Registers on demand so a send made before common setup has run still finds the message
		// type.
		register();
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HuggyJumpscarePacket(huggyEntityId));
	}
}
