/*
 * Declares two menu types in a deferred menu register. IForgeMenuType.create builds types whose
 * client-side factory also receives the extra data buffer sent when the menu opens, so each menu
 * class must have a constructor that accepts it.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.world.inventory.StopMusic1Menu;
import net.mcreator.playtimecohuggywuggy.world.inventory.WelcomecongratsMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PlaytimeCoHuggyWuggyModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "playtime_co_huggy_wuggy");
	/**
	 * The screen bindings reach these types through WELCOMECONGRATS and STOP_MUSIC_1, so renaming
	 * a field means updating those bindings.
	 */
	public static final RegistryObject<MenuType<WelcomecongratsMenu>> WELCOMECONGRATS = REGISTRY.register("welcomecongrats",
			() -> IForgeMenuType.create(WelcomecongratsMenu::new));
	public static final RegistryObject<MenuType<StopMusic1Menu>> STOP_MUSIC_1 = REGISTRY.register("stop_music_1", () -> IForgeMenuType.create(StopMusic1Menu::new));
}
