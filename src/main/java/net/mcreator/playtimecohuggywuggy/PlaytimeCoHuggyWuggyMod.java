/*
 * Sets up the mod when the loader constructs it: the constructor attaches each content registry to
 * the mod event bus, and the class holds the single network channel that the mod's packets share.
 * Packet types join that channel through addNetworkMessage, which numbers them in call order.
 */
package net.mcreator.playtimecohuggywuggy;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModBlocks;
import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModEntities;
import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModItems;
import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModMenus;
import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModSounds;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("playtime_co_huggy_wuggy")
public class PlaytimeCoHuggyWuggyMod {
	public static final String MODID = "playtime_co_huggy_wuggy";

	public PlaytimeCoHuggyWuggyMod() {
		// The registries attach to the mod event bus so that they receive the loader's
		// registration events for their entries.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		// Sounds and blocks go first, so the items and entities registered after them can refer
		// to them.
		PlaytimeCoHuggyWuggyModSounds.REGISTRY.register(bus);
		PlaytimeCoHuggyWuggyModBlocks.REGISTRY.register(bus);
		PlaytimeCoHuggyWuggyModItems.REGISTRY.register(bus);
		PlaytimeCoHuggyWuggyModEntities.REGISTRY.register(bus);
		PlaytimeCoHuggyWuggyModMenus.REGISTRY.register(bus);
	}

	/**
	 * Each side accepts the other only if its version string equals this one, so changing it makes
	 * mismatched clients and servers refuse the channel.
	 */
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	/**
	 * This is the next free message id, shared by every registration and starting at 0.
	 */
	private static int messageID = 0;

	/**
	 * Each message gets the next id in call order, so client and server must register the same
	 * messages in the same order.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// The current id is used before the increment, so the first message gets 0, the second 1,
		// and so on.
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
