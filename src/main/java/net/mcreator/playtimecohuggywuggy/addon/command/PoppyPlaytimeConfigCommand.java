/*
 * Registers /poppyplaytimeconfig, which reads the Giblet-enabled flag from the server's config
 * data. It then sends that flag to the running player's client along with the request to open the
 * Giblet config screen.
 */
package net.mcreator.playtimecohuggywuggy.addon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.playtimecohuggywuggy.addon.config.GibletConfigData;
import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public final class PoppyPlaytimeConfigCommand {
    private PoppyPlaytimeConfigCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requirement makes the command unavailable to any source that is not a player, such
        // as the console or a command block. No permission level is checked.
        dispatcher.register(Commands.m_82127_("poppyplaytimeconfig")
                .requires(source -> source.m_81373_() instanceof ServerPlayer)
                .executes(PoppyPlaytimeConfigCommand::openGui));
    }

    /**
     * Returns 1 once the packet is sent; opening the screen is left to the client.
     */
    private static int openGui(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        var player = context.getSource().m_81375_();
        boolean enabled = GibletConfigData.get(player.m_20194_()).isGibletEnabled();
        PlaytimePatchNetwork.sendOpenGibletConfig(player, enabled);
        return 1;
    }
}
