/*
 * Defines the slotless menu behind the welcome screen and opens it at login. The constructor takes
 * the position from the extra data, or from the player when none is given. m_6875_ always returns
 * true and m_7648_ always returns the empty stack. OpenOnLogin listens on the Forge event bus and,
 * for server players, opens the menu through NetworkHooks with the login position written both
 * into the server menu's buffer and into the data sent to the client.
 */
package net.mcreator.playtimecohuggywuggy.world.inventory;

import io.netty.buffer.Unpooled;

import java.util.HashMap;

import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

/**
 * A slotless menu: it only carries the opening player and position to WelcomecongratsScreen. The
 * screen keeps its CLAIM checkbox in guistate, where WelcomecongratsButtonMessage reads it.
 */
public class WelcomecongratsMenu extends AbstractContainerMenu {
	/**
	 * Static, so one map is shared by every instance and every player on the same side; the button
	 * message reads the CLAIM checkbox from it.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	/**
	 * Not final; filled once in the constructor from the chosen position.
	 */
	public int x, y, z;

	/**
	 * Both sides build the menu through this constructor; on the client, extraData comes from what
	 * openScreen sent.
	 */
	public WelcomecongratsMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(PlaytimeCoHuggyWuggyModMenus.WELCOMECONGRATS.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		BlockPos pos = extraData != null ? extraData.m_130135_() : this.entity.m_20183_();
		this.x = pos.m_123341_();
		this.y = pos.m_123342_();
		this.z = pos.m_123343_();
	}

	@Override
	public boolean m_6875_(Player player) {
		// No distance or state check, so the menu stays valid wherever the player goes.
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		return ItemStack.f_41583_;
	}

	/**
	 * The welcome screen opens for every player at each login; nothing else opens it.
	 */
	@Mod.EventBusSubscriber
	public static class OpenOnLogin {
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			// The instanceof check skips any entity that is not a ServerPlayer, so only the server
			// opens the menu.
			if (event.getEntity() instanceof ServerPlayer player) {
				// The position is captured once at login and shared by the server menu's buffer
				// and the openScreen call.
				BlockPos bpos = player.m_20183_();
				NetworkHooks.openScreen(player, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Component.m_237113_("Welcomecongrats");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player playerIn) {
						return new WelcomecongratsMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(bpos));
					}
				}, bpos);
			}
		}
	}
}
