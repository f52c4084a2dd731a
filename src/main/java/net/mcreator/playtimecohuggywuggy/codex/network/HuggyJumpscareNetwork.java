/*
 * Owns a dedicated SimpleChannel for the jumpscare packet and sends that packet to a single
 * player. Registration is lazy and idempotent, so send works whether or not common setup has
 * registered the message yet.
 */
package net.mcreator.playtimecohuggywuggy.codex.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Sends the close-range jumpscare state to the affected player.
 */
public final class HuggyJumpscareNetwork {
    private static final String MOD_ID = "playtime_co_huggy_wuggy";
    /**
     * Client and server each accept only an exact match of this string, so two sides with
     * different values refuse the channel.
     */
    private static final String PROTOCOL = "3.0";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MOD_ID, "huggy_jumpscare"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Read and set only inside the synchronized register method, so message id 0 is added once
     * even if setup and a send run concurrently.
     */
    private static boolean registered;

    private HuggyJumpscareNetwork() {
    }

    public static synchronized void register() {
        if (registered) return;

        CHANNEL.messageBuilder(HuggyJumpscarePacket.class, 0)
                .encoder(HuggyJumpscarePacket::encode)
                .decoder(HuggyJumpscarePacket::decode)
                .consumerMainThread(HuggyJumpscarePacket::handle)
                .add();

        registered = true;
    }

    /**
     * PacketDistributor.PLAYER limits delivery to the given player.
     */
    public static void send(ServerPlayer player, int huggyEntityId) {
        register();
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HuggyJumpscarePacket(huggyEntityId));
    }
}
