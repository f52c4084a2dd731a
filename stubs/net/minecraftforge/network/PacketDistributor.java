// Stand-in for Forge's PacketDistributor: picks who gets a message; the one client is reached or not.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Forge sends to each chosen player's connection; here a target only tells whether the one local
 * client is reached.
 */
public class PacketDistributor<T> {
	/** The given player. */
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> player != null && player == clientPlayer());
	/** Players tracking the entity (everyone in its level here), and the entity itself if it is a player. */
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> entity != null && clientPlayer() != null && clientPlayer().m_9236_() == entity.m_9236_());
	/** Every player. */
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(nothing -> clientPlayer() != null);

	private final Predicate<T> reachesClient;

	private PacketDistributor(Predicate<T> reachesClient) {
		this.reachesClient = reachesClient;
	}

	/** The player of the one client (the server's player), or null. */
	private static ServerPlayer clientPlayer() {
		MinecraftServer server = MinecraftServer.current();
		return server == null ? null : server.player();
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(() -> reachesClient.test(input.get()));
	}

	public PacketTarget noArg() {
		return new PacketTarget(() -> reachesClient.test(null));
	}

	public static class PacketTarget {
		private final Supplier<Boolean> reachesClient;

		PacketTarget(Supplier<Boolean> reachesClient) {
			this.reachesClient = reachesClient;
		}

		/** Internal: whether the one client is among the receivers. */
		public boolean reachesClient() {
			return reachesClient.get();
		}
	}
}
