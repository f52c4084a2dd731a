/*
 * Handles the welcome screen's button on the server. It decodes a button id and block position,
 * passes the same chunk check as the other button messages, and for button 0 gives the player one
 * Limon when the CLAIM checkbox found in WelcomecongratsMenu.guistate is ticked, then calls
 * m_6915_. Serialization writes and reads four ints in the fixed order buttonID, x, y, z. handler
 * defers the action to the game thread with enqueueWork.
 */
package net.mcreator.playtimecohuggywuggy.network;

import java.util.HashMap;
import java.util.function.Supplier;

import net.mcreator.playtimecohuggywuggy.PlaytimeCoHuggyWuggyMod;
import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModItems;
import net.mcreator.playtimecohuggywuggy.world.inventory.WelcomecongratsMenu;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Button presses of WelcomecongratsScreen: 0 (Continue) hands out the Limon when CLAIM is ticked
 * and closes the screen.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class WelcomecongratsButtonMessage {
	private final int buttonID, x, y, z;

	/**
	 * The read order must stay in step with buffer(), or the button id and coordinates are
	 * swapped.
	 */
	public WelcomecongratsButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public WelcomecongratsButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(WelcomecongratsButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(WelcomecongratsButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// getSender is null when this runs on the client, so handleButtonAction returns at its
		// first check.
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
		// guistate is a static map shared by every menu instance. The claim counts only when the
		// value under "checkbox:CLAIM" is a Checkbox whose m_93840_ returns true.
		HashMap<String, Object> guistate = WelcomecongratsMenu.guistate;
		// security measure to prevent arbitrary chunk generation
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		// Only button 0 is handled; any other id passes the checks and changes nothing.
		if (buttonID == 0) {
			// The screen stores the checkbox widget itself; the Limon is given on the server side
			// only, so the local run of this handler does not add a second one.
			if (!world.m_5776_() && guistate.get("checkbox:CLAIM") instanceof Checkbox _checkbox && _checkbox.m_93840_()) {
				// A new stack of one Limon is built on each press.
				ItemStack _setstack = new ItemStack(PlaytimeCoHuggyWuggyModItems.LIMON.get());
				// When the inventory call returns false, the same stack goes to m_36176_ instead,
				// so one press yields a single Limon either way.
				if (!entity.m_150109_().m_36054_(_setstack))
					entity.m_36176_(_setstack, false);
			}
			// Runs for button 0 whether or not the box was ticked or an item was given.
			entity.m_6915_();
		}
	}

	/**
	 * Adds the message to the mod channel during common setup, using the same three-part
	 * registration as the other messages.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		PlaytimeCoHuggyWuggyMod.addNetworkMessage(WelcomecongratsButtonMessage.class, WelcomecongratsButtonMessage::buffer, WelcomecongratsButtonMessage::new,
				WelcomecongratsButtonMessage::handler);
	}
}
