/*
 * Registers the operator commands /prototype, /huggy and /kissy for sources with permission level
 * 2. They can force an event spawn, shorten an event countdown, read the remaining countdown in a
 * chosen dimension, or report whom the nearest matching mob is targeting. Each branch hands off to
 * one of four handlers, which read or change PlaytimeEventData for a ServerLevel or call
 * PlaytimeEventManager, then reply through the command source. Prototype has both a spawn timer
 * and a noise timer. Huggy and Kissy have only a spawn timer, plus an immediate spawn subcommand.
 */
package net.mcreator.playtimecohuggywuggy.addon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.mcreator.playtimecohuggywuggy.addon.spawn.PlaytimeEventData;
import net.mcreator.playtimecohuggywuggy.addon.spawn.PlaytimeEventManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public final class PlaytimePatchCommands {
    private PlaytimePatchCommands() {
    }

    /**
     * Each root checks permission level 2, and its spawn and fast_forward nodes check it again, so
     * both levels gate access. The seconds argument has a minimum of 0, so Brigadier rejects a
     * negative value before fastForward runs.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("prototype")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("fast_forward")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82127_("spawn")
                                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(0))
                                                .executes(ctx -> fastForward(ctx.getSource(),
                                                        PlaytimeEventData.EventKind.PROTOTYPE_SPAWN,
                                                        IntegerArgumentType.getInteger(ctx, "seconds"),
                                                        "Prototype spawn"))))
                                .then(Commands.m_82127_("noise")
                                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(0))
                                                .executes(ctx -> fastForward(ctx.getSource(),
                                                        PlaytimeEventData.EventKind.PROTOTYPE_NOISE,
                                                        IntegerArgumentType.getInteger(ctx, "seconds"),
                                                        "Prototype noise")))))
                        .then(Commands.m_82127_("get_target")
                                .executes(ctx -> getTarget(ctx.getSource(), PlaytimePatchConstants.PROTOTYPE, "Prototype")))
                        .then(Commands.m_82127_("get_timer")
                                .then(prototypeTimerDimension("overworld", Level.f_46428_))
                                .then(prototypeTimerDimension("nether", Level.f_46429_))
                                .then(prototypeTimerDimension("end", Level.f_46430_))));

        // Huggy and Kissy spawns each pass their own despawn lifespan from PlaytimePatchConstants,
        // and spawnNow echoes that value in its reply.
        dispatcher.register(
                Commands.m_82127_("huggy")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("spawn")
                                .requires(source -> source.m_6761_(2))
                                .executes(ctx -> spawnNow(ctx.getSource(), PlaytimePatchConstants.HUGGY, PlaytimePatchConstants.HUGGY_DESPAWN_SECONDS, "Huggy Wuggy")))
                        .then(Commands.m_82127_("fast_forward")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82127_("spawn")
                                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(0))
                                                .executes(ctx -> fastForward(ctx.getSource(),
                                                        PlaytimeEventData.EventKind.HUGGY_SPAWN,
                                                        IntegerArgumentType.getInteger(ctx, "seconds"),
                                                        "Huggy spawn")))))
                        .then(Commands.m_82127_("get_target")
                                .executes(ctx -> getTarget(ctx.getSource(), PlaytimePatchConstants.HUGGY, "Huggy Wuggy")))
                        .then(Commands.m_82127_("get_timer")
                                .then(huggyTimerDimension("overworld", Level.f_46428_))
                                .then(huggyTimerDimension("nether", Level.f_46429_))
                                .then(huggyTimerDimension("end", Level.f_46430_))));

        dispatcher.register(
                Commands.m_82127_("kissy")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("spawn")
                                .requires(source -> source.m_6761_(2))
                                .executes(ctx -> spawnNow(ctx.getSource(), PlaytimePatchConstants.KISSY, PlaytimePatchConstants.KISSY_DESPAWN_SECONDS, "Kissy Missy")))
                        .then(Commands.m_82127_("fast_forward")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82127_("spawn")
                                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(0))
                                                .executes(ctx -> fastForward(ctx.getSource(),
                                                        PlaytimeEventData.EventKind.KISSY_SPAWN,
                                                        IntegerArgumentType.getInteger(ctx, "seconds"),
                                                        "Kissy spawn")))))
                        .then(Commands.m_82127_("get_target")
                                .executes(ctx -> getTarget(ctx.getSource(), PlaytimePatchConstants.KISSY, "Kissy Missy")))
                        .then(Commands.m_82127_("get_timer")
                                .then(kissyTimerDimension("overworld", Level.f_46428_))
                                .then(kissyTimerDimension("nether", Level.f_46429_))
                                .then(kissyTimerDimension("end", Level.f_46430_))));
    }

    /**
     * Builds the dimension literal under get_timer. For example, /prototype get_timer nether noise
     * reads the noise timer of the nether level.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> prototypeTimerDimension(String name, ResourceKey<Level> dimension) {
        return Commands.m_82127_(name)
                .then(Commands.m_82127_("spawn")
                        .executes(ctx -> getTimer(ctx.getSource(), dimension, PlaytimeEventData.EventKind.PROTOTYPE_SPAWN, name, "Prototype spawn")))
                .then(Commands.m_82127_("noise")
                        .executes(ctx -> getTimer(ctx.getSource(), dimension, PlaytimeEventData.EventKind.PROTOTYPE_NOISE, name, "Prototype noise")));
    }

    /**
     * Same shape as the Prototype builder, but with only a spawn leaf.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> huggyTimerDimension(String name, ResourceKey<Level> dimension) {
        return Commands.m_82127_(name)
                .then(Commands.m_82127_("spawn")
                        .executes(ctx -> getTimer(ctx.getSource(), dimension, PlaytimeEventData.EventKind.HUGGY_SPAWN, name, "Huggy spawn")));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> kissyTimerDimension(String name, ResourceKey<Level> dimension) {
        return Commands.m_82127_(name)
                .then(Commands.m_82127_("spawn")
                        .executes(ctx -> getTimer(ctx.getSource(), dimension, PlaytimeEventData.EventKind.KISSY_SPAWN, name, "Kissy spawn")));
    }

    /**
     * Spawns in the command source's own level, not in a chosen dimension. Returns 0 with a
     * failure message when spawnEventEntity reports false. Otherwise returns 1 with a reply that
     * is not broadcast to other operators.
     */
    private static int spawnNow(CommandSourceStack source, ResourceLocation entityId, int lifespanSeconds, String label) {
        ServerLevel level = source.m_81372_();
        boolean spawned = PlaytimeEventManager.spawnEventEntity(level, entityId, lifespanSeconds);
        if (!spawned) {
            source.m_81352_(Component.m_237113_(label + " could not spawn. Make sure there is a player in this dimension and a valid location at least 20 blocks away."));
            return 0;
        }

        source.m_288197_(() -> Component.m_237113_(label + " spawned in " + dimensionName(level)
                + " and will despawn after " + lifespanSeconds + "s."), false);
        return 1;
    }

    /**
     * Changes the timer in the source's level only. The remaining time is read after fastForward,
     * with the same game time, so the reply shows the value after the change. Unlike getTimer, it
     * does not call ensureScheduled first.
     */
    private static int fastForward(CommandSourceStack source, PlaytimeEventData.EventKind kind, int seconds, String label) {
        ServerLevel level = source.m_81372_();
        PlaytimeEventData data = PlaytimeEventData.get(level);
        data.fastForward(kind, seconds, level.m_46467_());
        long remaining = data.remainingSeconds(kind, level.m_46467_());
        source.m_288197_(() -> Component.m_237113_(label + " timer fast-forwarded by " + seconds + "s in "
                + dimensionName(level) + ". Remaining: " + remaining + "s."), false);
        return 1;
    }

    /**
     * Looks up the named dimension rather than the source's level, so an operator in the overworld
     * can read the nether timer. Returns 0 when the server has no such level.
     */
    private static int getTimer(CommandSourceStack source, ResourceKey<Level> dimension, PlaytimeEventData.EventKind kind,
                                String dimensionName, String label) {
        ServerLevel level = source.m_81377_().m_129880_(dimension);
        if (level == null) {
            source.m_81352_(Component.m_237113_("Dimension '" + dimensionName + "' is not loaded."));
            return 0;
        }

        PlaytimeEventData data = PlaytimeEventData.get(level);
        // ensureScheduled runs before remainingSeconds with the same game time, so the read
        // follows any change ensureScheduled makes.
        data.ensureScheduled(level.m_46467_());
        long remaining = data.remainingSeconds(kind, level.m_46467_());
        source.m_288197_(() -> Component.m_237113_(label + " timer in " + dimensionName + ": "
                + remaining + "s remaining."), false);
        return 1;
    }

    /**
     * Always returns 1, even when no mob is found, so the command reports success either way.
     */
    private static int getTarget(CommandSourceStack source, ResourceLocation entityId, String label) {
        Mob mob = findMob(source, entityId);
        if (mob == null) {
            source.m_288197_(() -> Component.m_237113_("No active " + label + " was found."), false);
            return 1;
        }

        // A mob found in another dimension names its own dimension in the reply, not the source's.
        LivingEntity target = mob.m_5448_();
        if (target != null) {
            source.m_288197_(() -> Component.m_237113_(label + " target: " + target.m_5446_().getString()
                    + " in " + dimensionName((ServerLevel) mob.m_9236_()) + "."), false);
            return 1;
        }

        // With exactly one player online, that player is named in the reply; with zero, two or
        // more players, the generic message is used instead.
        ServerPlayer fallback = source.m_81377_().m_6846_().m_11309_() == 1
                ? source.m_81377_().m_6846_().m_11314_().get(0)
                : null;
        if (fallback != null) {
            source.m_288197_(() -> Component.m_237113_(label + " has no active mob target; "
                    + "singleplayer target is " + fallback.m_36316_().getName() + "."), false);
        } else {
            source.m_288197_(() -> Component.m_237113_(label + " has no active target."), false);
        }
        return 1;
    }

    /**
     * Scans every entity in every loaded level and keeps the matching Mob with the smallest
     * squared distance to the source position. The strict less-than keeps the first mob found
     * among equal distances, so among several mobs in other dimensions the earliest one iterated
     * wins. Returns null when nothing matches.
     */
    private static Mob findMob(CommandSourceStack source, ResourceLocation entityId) {
        Mob best = null;
        double bestDistance = Double.MAX_VALUE;
        ServerLevel sourceLevel = source.m_81372_();
        for (ServerLevel level : source.m_81377_().m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (!(entity instanceof Mob mob) || !PlaytimePatchConstants.isEntity(entity, entityId)) {
                    continue;
                }
                // Mobs in other dimensions rank behind any mob in the source's dimension
                double distance = level == sourceLevel ? entity.m_20238_(source.m_81371_()) : 1.0E12D;
                if (best == null || distance < bestDistance) {
                    best = mob;
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    /**
     * The three vanilla dimensions get short names; any other level, such as a modded dimension,
     * falls back to its full namespace:path id.
     */
    private static String dimensionName(ServerLevel level) {
        ResourceKey<Level> key = level.m_46472_();
        if (key == Level.f_46428_) {
            return "overworld";
        }
        if (key == Level.f_46429_) {
            return "nether";
        }
        if (key == Level.f_46430_) {
            return "end";
        }
        return key.m_135782_().toString();
    }
}
