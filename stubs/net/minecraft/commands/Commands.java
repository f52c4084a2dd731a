// Stand-in for Minecraft's Commands: the server's Brigadier dispatcher and running a typed command line.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/** literal */
	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	/** argument */
	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/**
	 * Runs a command line (leading '/' optional). Parse errors, unknown or refused commands and exceptions
	 * print `[error] message`; returns the command's result or 0.
	 */
	public int performPrefixedCommand(CommandSourceStack source, String line) {
		String command = line.strip();
		if (command.startsWith("/"))
			command = command.substring(1);
		try {
			return dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			// Minecraft sends these errors to the source; this stub prints them instead.
			System.out.println("[error] " + e.getMessage());
		} catch (RuntimeException e) {
			System.out.println("[error] An unexpected error occurred trying to execute that command: " + e);
		}
		return 0;
	}
}
