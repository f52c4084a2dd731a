// Stand-in for Minecraft's ServerPlayer: the server's player; chat and action-bar messages are printed.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	/** server */
	public final MinecraftServer f_8924_;
	/** connection */
	public ServerGamePacketListenerImpl f_8906_;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, new BlockPos(0, 64, 0), 0.0F, profile);
		this.f_8924_ = server;
		this.f_8906_ = new ServerGamePacketListenerImpl(this);
	}

	/** serverLevel */
	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}

	@Override
	public MinecraftServer m_20194_() {
		return f_8924_;
	}

	/** sendSystemMessage: `[chat] text` */
	@Override
	public void m_213846_(Component message) {
		System.out.println("[chat] " + message.getString());
	}

	/** displayClientMessage: `[action bar] text` or `[chat] text` */
	@Override
	public void m_5661_(Component message, boolean actionBar) {
		System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
	}

	/** createCommandSourceStack: the player's commands run with permission level 4. */
	public CommandSourceStack m_20203_() {
		// Always level 4 here; Minecraft takes the level from the server's operator list.
		return new CommandSourceStack(this, m_20182_(), m_284548_(), 4, f_8924_);
	}
}
