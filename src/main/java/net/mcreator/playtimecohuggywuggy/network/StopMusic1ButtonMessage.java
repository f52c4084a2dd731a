/*
 * Carries a button id and block position from the client screen to the server and acts on them
 * there. The FriendlyByteBuf constructor and buffer must read and write the four ints in the same
 * order: buttonID, x, y, z. handler queues handleButtonAction on the game thread and marks the
 * packet handled at once. registerMessage adds the encoder, decoder and handler to the mod's
 * channel during common setup.
 */
package net.mcreator.playtimecohuggywuggy.network;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.PlaytimeCoHuggyWuggyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Button presses of StopMusic1Screen: 0 stops every sound the player hears, 1 closes the screen.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class StopMusic1ButtonMessage {
	private final int buttonID, x, y, z;

	/**
	 * The read order must match buffer(); swapping two reads would silently mix up the button id
	 * and the coordinates.
	 */
	public StopMusic1ButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public StopMusic1ButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(StopMusic1ButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(StopMusic1ButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work is queued because network handlers do not run on the game thread. getSender is
		// null for a packet received on the client, and handleButtonAction then returns
		// immediately.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			int buttonID = message.buttonID;
			int x = message.x;
			int y = message.y;
			int z = message.z;
			handleButtonAction(entity, buttonID, x, y, z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		// Both ids are tested separately, so any id other than 0 or 1 passes the checks and does
		// nothing.
		if (buttonID == 0) {
			// A stop packet with no sound id and no source stops every sound on that client; only
			// the server side can send it.
			if (entity instanceof ServerPlayer _player)
				_player.f_8906_.m_9829_(new ClientboundStopSoundPacket(null, null));
		}
		if (buttonID == 1) {
			entity.m_6915_();
		}
	}

	/**
	 * Runs during common setup so the message is on the channel before any screen can send it.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		PlaytimeCoHuggyWuggyMod.addNetworkMessage(StopMusic1ButtonMessage.class, StopMusic1ButtonMessage::buffer, StopMusic1ButtonMessage::new, StopMusic1ButtonMessage::handler);
	}
}
