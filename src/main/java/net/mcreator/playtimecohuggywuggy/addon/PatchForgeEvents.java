/*
 * Forwards Forge game-bus events to the addon's handler classes: command registration, level
 * ticks, living ticks, targeting, attacks, hurt events, logins and chat. With no bus argument, the
 * annotation subscribes on the Forge event bus, so these handlers run during gameplay rather than
 * during mod loading. Within one living tick, PlaytimeEventManager runs before PlaytimeAiGuards,
 * and the class keeps no state of its own.
 */
package net.mcreator.playtimecohuggywuggy.addon;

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

@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy")
public final class PatchForgeEvents {

    private PatchForgeEvents() {
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        // Adds the addon's commands to the dispatcher this event supplies.
        PlaytimePatchCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        PlaytimeEventManager.onLevelTick(event);
    }

    @SubscribeEvent
    public static void livingTick(LivingEvent.LivingTickEvent event) {
        PlaytimeEventManager.onLivingTick(event);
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
        // Only server-side players get a giblet ensured; the pattern match skips any other entity.
        if (event.getEntity() instanceof ServerPlayer player) {
            GibletManager.ensureSpawnedFor(player);
        }
    }

    @SubscribeEvent
    public static void chat(ServerChatEvent event) {
        // The whole chat event is handed over, so GibletManager can read or change it.
        GibletManager.handleChat(event);
    }
}
