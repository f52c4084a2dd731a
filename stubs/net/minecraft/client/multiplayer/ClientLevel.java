// Stand-in for Minecraft's ClientLevel: the client's view of the server overworld (the same entity objects).
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final MinecraftServer server;

	public ClientLevel(MinecraftServer server) {
		super(Level.f_46428_, true);
		this.server = server;
	}

	/** The server overworld's entities. */
	@Override
	public List<Entity> entityList() {
		// The server's own entity objects, not client-side copies as in Minecraft.
		return server.m_129783_().entityList();
	}
}
