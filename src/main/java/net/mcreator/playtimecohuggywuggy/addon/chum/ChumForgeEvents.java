/*
 * Forge hooks that pass server-side logins and chat messages to ChumManager. The annotation
 * registers these static listeners on the mod's event bus.
 */
package net.mcreator.playtimecohuggywuggy.addon.chum;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy")
public final class ChumForgeEvents {
	private ChumForgeEvents() {
	}

	@SubscribeEvent
	public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// Only server players are passed on, because ensureSpawnedFor needs a ServerPlayer.
		if (event.getEntity() instanceof ServerPlayer player) {
			ChumManager.ensureSpawnedFor(player);
		}
	}

	/**
	 * Lowest priority with receiveCanceled means handleChat runs after other listeners and still
	 * sees messages they already cancelled.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void chat(ServerChatEvent event) {
		ChumManager.handleChat(event);
	}
}
