/*
 * Forwards Forge events to the addon's handlers: command registration, level and entity ticks, AI
 * targeting, attack and hurt checks, player login and server chat. The class keeps no state, and
 * each method only delegates.
 */
package net.mcreator.playtimecohuggywuggy.codex;

import net.mcreator.playtimecohuggywuggy.addon.command.PlaytimePatchCommands;
import net.mcreator.playtimecohuggywuggy.addon.giblet.GibletManager;
import net.mcreator.playtimecohuggywuggy.addon.spawn.PlaytimeEventManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class PatchForgeEvents {
	private PatchForgeEvents() {
	}

	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		PlaytimePatchCommands.register(event.getDispatcher());
	}

	@SubscribeEvent
	public static void levelTick(TickEvent.LevelTickEvent event) {
		PlaytimeEventManager.onLevelTick(event);
	}

	@SubscribeEvent
	public static void livingTick(LivingEvent.LivingTickEvent event) {
		PlaytimeEventManager.onLivingTick(event);
		// The spawn/event manager runs before the AI guards for the same entity on each tick, so
		// the guards see whatever that manager changed on this tick.
		PlaytimeAiGuards.onLivingTick(event);
	}

	@SubscribeEvent
	public static void targetChange(LivingChangeTargetEvent event) {
		PlaytimeAiGuards.onTargetChange(event);
	}

	@SubscribeEvent
	public static void attack(LivingAttackEvent event) {
		PlaytimeAiGuards.onAttack(event);
	}

	@SubscribeEvent
	public static void hurt(LivingHurtEvent event) {
		PlaytimeAiGuards.onHurt(event);
	}

	@SubscribeEvent
	public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The pattern match lets only server-side player instances through, so a Giblet is ensured
		// only on the server.
		if (event.getEntity() instanceof ServerPlayer player)
			GibletManager.ensureSpawnedFor(player);
	}

	@SubscribeEvent
	public static void chat(ServerChatEvent event) {
		// Every server chat message goes to the Giblet manager, which receives the whole event.
		GibletManager.handleChat(event);
	}
}
