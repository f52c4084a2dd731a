/*
 * Registers a client key mapping and turns each press into a stop-music action. The action runs on
 * the server through a packet and also at once on the local player. The anonymous subclass tracks
 * state changes itself. A nested listener on the Forge bus calls m_90859_ on the mapping on every
 * client tick in which the Minecraft instance's f_91080_ is null.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.PlaytimeCoHuggyWuggyMod;
import net.mcreator.playtimecohuggywuggy.network.StopMusicKMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PlaytimeCoHuggyWuggyModKeyMappings {
	public static final KeyMapping STOP_MUSIC_K = new KeyMapping("key.playtime_co_huggy_wuggy.stop_music_k", 84, "key.categories.misc") {
		// Keeps the last state seen, so an action fires once when the key goes from up to down
		// instead of repeating while it is held.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Fires only on a false-to-true edge. For example, the states false, true, true, false
			// send exactly one message.
			if (isDownOld != isDown && isDown) {
				PlaytimeCoHuggyWuggyMod.PACKET_HANDLER.sendToServer(new StopMusicKMessage(0, 0));
				// The same press action also runs locally on the client's player, in addition to
				// the packet sent to the server.
				StopMusicKMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(STOP_MUSIC_K);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				STOP_MUSIC_K.m_90859_();
			}
		}
	}
}
