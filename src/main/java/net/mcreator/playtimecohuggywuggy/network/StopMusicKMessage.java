/*
 * Sends a key event to the server and answers it by opening the StopMusic1 menu for the sender.
 * The FriendlyByteBuf constructor and buffer move two ints, type then pressedms, in that order.
 * handler queues pressAction on the game thread with the sender. The anonymous MenuProvider's
 * m_7208_ then builds a StopMusic1Menu whose extra data holds the player's block position, and the
 * same position is passed to openScreen.
 */
package net.mcreator.playtimecohuggywuggy.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.PlaytimeCoHuggyWuggyMod;
import net.mcreator.playtimecohuggywuggy.world.inventory.StopMusic1Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Sent when the Stop Music key is pressed; type 0 is the press.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class StopMusicKMessage {
	/**
	 * Each value travels as a 4-byte int, so a packet body is 8 bytes.
	 */
	int type, pressedms;

	public StopMusicKMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public StopMusicKMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(StopMusicKMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	/**
	 * setPacketHandled is called straight after queueing; the real work runs later, on the game
	 * thread.
	 */
	public static void handler(StopMusicKMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// The position is read once and reused for the chunk check and as the menu's extra data,
		// so the menu opens at the block the player stood on when the packet was handled.
		BlockPos pos = entity.m_20183_();
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(pos))
			return;
		// The key handler also runs this on the client; only the server opens the menu, and the
		// client screen follows from NetworkHooks.
		if (type == 0 && entity instanceof ServerPlayer serverPlayer) {
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("StopMusic1");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// This fresh buffer holds only pos and becomes the server-side menu's extra
					// data; openScreen's pos argument gives the client-side menu the same
					// position.
					return new StopMusic1Menu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		PlaytimeCoHuggyWuggyMod.addNetworkMessage(StopMusicKMessage.class, StopMusicKMessage::buffer, StopMusicKMessage::new, StopMusicKMessage::handler);
	}
}
