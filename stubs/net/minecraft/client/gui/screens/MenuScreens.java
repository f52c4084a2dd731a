// Stand-in for Minecraft's MenuScreens: the screen factory bound to each menu type; opens a menu's screen.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	private MenuScreens() {
	}

	/** register */
	public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		// A second registration for the same menu type silently replaces the first, whereas
		// Minecraft's MenuScreens throws on a duplicate registration.
		SCREENS.put(type, factory);
	}

	/** Builds the screen for this (client) menu with the local player's inventory and opens it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void openScreen(AbstractContainerMenu menu, Component title) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null)
			return;
		Inventory inventory = minecraft.f_91074_.m_150109_();
		ScreenConstructor factory = menu.getType() == null ? null : SCREENS.get(menu.getType());
		Screen screen;
		// The ChestMenu fallback and the printed error stand in for Minecraft's behaviour, which
		// registers ContainerScreen for the chest menu types up front and logs a warning when a
		// menu type has no screen.
		if (factory != null)
			screen = (Screen) factory.create(menu, inventory, title);
		else if (menu instanceof ChestMenu chest)
			screen = new ContainerScreen(chest, inventory, title);
		else {
			System.out.println("[error] no screen for menu type " + menu.getType());
			return;
		}
		minecraft.f_91074_.f_36096_ = menu;
		minecraft.m_91152_(screen);
	}

	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
		U create(T menu, Inventory inventory, Component title);
	}
}
