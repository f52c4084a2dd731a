/*
 * On the client, links each of the two menu types to the screen class that displays it during
 * client setup.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.client.gui.StopMusic1Screen;
import net.mcreator.playtimecohuggywuggy.client.gui.WelcomecongratsScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PlaytimeCoHuggyWuggyModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork runs the binding on the main thread after the parallel setup phase, when the
		// menu registry objects can already resolve through get().
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(PlaytimeCoHuggyWuggyModMenus.WELCOMECONGRATS.get(), WelcomecongratsScreen::new);
			MenuScreens.m_96206_(PlaytimeCoHuggyWuggyModMenus.STOP_MUSIC_1.get(), StopMusic1Screen::new);
		});
	}
}
