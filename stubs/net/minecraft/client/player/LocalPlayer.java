// Stand-in for Minecraft's LocalPlayer: the client player, mirroring the server player; its own yaw and pitch are the camera.
package net.minecraft.client.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
	private final MinecraftServer server;

	public LocalPlayer(ClientLevel level, MinecraftServer server) {
		super(level, new BlockPos(0, 64, 0), 0.0F, profile(server));
		this.server = server;
		ServerPlayer player = server.player();
		if (player != null) {
			m_146922_(player.m_146908_());
			m_146926_(player.m_146909_());
		}
		mirror();
	}

	/** The server player's profile; before it logs in, the profile it will have. */
	private static GameProfile profile(MinecraftServer server) {
		ServerPlayer player = server.player();
		if (player != null)
			return player.m_36316_();
		return new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
	}

	/** The server player this one mirrors. */
	public ServerPlayer serverPlayer() {
		return server.player();
	}

	/** Copies position and health from the server player. */
	public void mirror() {
		ServerPlayer player = server.player();
		if (player == null)
			return;
		m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
		m_21153_(player.m_21223_());
	}

	/** respawn: asks the server to respawn the player; a death screen closes. */
	@Override
	public void m_7583_() {
		// Calls the server directly where Minecraft sends a respawn packet.
		server.respawnPlayer();
		mirror();
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91080_ instanceof DeathScreen)
			minecraft.m_91152_(null);
	}

	/** closeContainer: the server player closes its container (and with it the screen). */
	@Override
	public void m_6915_() {
		ServerPlayer player = server.player();
		if (player != null)
			player.m_6915_();
		else
			super.m_6915_();
		// Minecraft sends a close packet rather than calling the server.
		Minecraft.m_91087_().closeContainerScreen();
	}
}
