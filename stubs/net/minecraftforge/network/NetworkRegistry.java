// Stand-in for Forge's NetworkRegistry: makes named SimpleChannels (a name may be used once).
package net.minecraftforge.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	private static final Set<ResourceLocation> NAMES = new HashSet<>();

	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		synchronized (NAMES) {
			if (!NAMES.add(name))
				throw new IllegalArgumentException("Network channel " + name + " already registered");
		}
		String version = networkProtocolVersion.get();
		// The local version is tested against both predicates once, here at creation; Forge
		// instead tests the version the other side reports during the connection handshake.
		boolean accepted = clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
		return new SimpleChannel(name, accepted);
	}

	public static class ChannelBuilder {
		private final ResourceLocation name;
		private Supplier<String> version = () -> "";
		private Predicate<String> clientAccepted = v -> true;
		private Predicate<String> serverAccepted = v -> true;

		private ChannelBuilder(ResourceLocation name) {
			this.name = name;
		}

		public static ChannelBuilder named(ResourceLocation name) {
			return new ChannelBuilder(name);
		}

		public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
			this.version = version;
			return this;
		}

		public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
			this.clientAccepted = accepted;
			return this;
		}

		public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
			this.serverAccepted = accepted;
			return this;
		}

		public SimpleChannel simpleChannel() {
			return newSimpleChannel(name, version, clientAccepted, serverAccepted);
		}
	}
}
