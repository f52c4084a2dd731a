// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with what permission; prints feedback.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	private final Entity entity;
	private final Vec3 position;
	private final ServerLevel level;
	private final int permission;
	private final MinecraftServer server;

	public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, int permission, MinecraftServer server) {
		this.entity = entity;
		this.position = position;
		this.level = level;
		this.permission = permission;
		this.server = server;
	}

	/** sendSuccess: prints `[feedback] text`. */
	public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
		// The broadcastToAdmins flag is ignored and the text is only printed. Minecraft sends the
		// message to the source and, when the flag is set, also to operators.
		System.out.println("[feedback] " + message.get().getString());
	}

	/** sendFailure: prints `[error] text`. */
	public void m_81352_(Component message) {
		System.out.println("[error] " + message.getString());
	}

	/** hasPermission */
	public boolean m_6761_(int level) {
		return permission >= level;
	}

	/** getPosition */
	public Vec3 m_81371_() {
		return position;
	}

	/** getLevel */
	public ServerLevel m_81372_() {
		return level;
	}

	/** getEntity */
	public Entity m_81373_() {
		return entity;
	}

	/** getPlayerOrException */
	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player)
			return player;
		throw new CommandSyntaxException("A player is required to run this command here");
	}

	/** getServer */
	public MinecraftServer m_81377_() {
		return server;
	}
}
