/*
 * Subscribes to Forge events for the playtime_co_huggy_wuggy mod. It registers the config command
 * when commands are registered. On each living-entity tick, it switches a ThePrototypeEntity
 * between its normal and damaged textures according to current health.
 */
package net.mcreator.playtimecohuggywuggy.addon.config;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.mcreator.playtimecohuggywuggy.addon.command.PoppyPlaytimeConfigCommand;
import net.mcreator.playtimecohuggywuggy.entity.ThePrototypeEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy")
public final class PoppyPlaytimeConfigEvents {
	private PoppyPlaytimeConfigEvents() {
	}

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
		PoppyPlaytimeConfigCommand.register(event.getDispatcher());
	}

	@SubscribeEvent
	public static void prototypeTick(LivingEvent.LivingTickEvent event) {
		// Other entities return at once, and so do prototypes whose level reports the client side,
		// so only the logical server picks the texture.
		if (!(event.getEntity() instanceof ThePrototypeEntity prototype)
				|| prototype.m_9236_().m_5776_()) {
			return;
		}

		float maxHealth = prototype.m_21233_();
		// A max health of zero or less gives no usable threshold, so the texture is left alone.
		if (maxHealth <= 0.0F) {
			return;
		}

		// Switch to the damaged texture at or below 35% health
		String targetTexture = prototype.m_21223_() <= maxHealth * PlaytimePatchConstants.PROTOTYPE_DAMAGED_HEALTH_RATIO
				? PlaytimePatchConstants.PROTOTYPE_DAMAGED_TEXTURE
				: PlaytimePatchConstants.PROTOTYPE_NORMAL_TEXTURE;
		// The texture is set only when it differs, so an unchanged texture is not set again on
		// every tick.
		if (!targetTexture.equals(prototype.getTexture())) {
			prototype.setTexture(targetTexture);
		}
	}
}
