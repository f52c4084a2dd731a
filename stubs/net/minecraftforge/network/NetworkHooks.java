// Stand-in for Forge's NetworkHooks: openScreen makes the menu on the server and the matching screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class NetworkHooks {
	private static int containerCounter;

	public static void openScreen(ServerPlayer player, MenuProvider provider) {
		openScreen(player, provider, buf -> {
		});
	}

	public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
		openScreen(player, provider, buf -> buf.m_130064_(pos));
	}

	public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
		if (player.m_9236_().f_46443_)
			return;
		containerCounter = containerCounter % 100 + 1;
		int id = containerCounter;
		FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
		extraDataWriter.accept(extraData);
		AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
		if (menu == null)
			return;
		// Forge first closes any open menu, then initialises this one and posts an open event;
		// this stub only assigns it.
		player.f_36096_ = menu;

		// The client side: its own menu built from the extra data when the type takes it, else the same menu.
		AbstractContainerMenu clientMenu = menu;
		if (menu.getType() instanceof IForgeMenuType<?> forgeType) {
			Player clientPlayer = Minecraft.m_91087_().f_91074_;
			Inventory inventory = clientPlayer != null ? clientPlayer.m_150109_() : player.m_150109_();
			clientMenu = (AbstractContainerMenu) forgeType.create(id, inventory, extraData);
		}
		MenuScreens.openScreen(clientMenu, provider.m_5446_());
	}
}
