// Stand-in for Minecraft's PlayerList: the online players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	public List<ServerPlayer> m_11314_() {
		return players;
	}

	public ServerPlayer m_11259_(UUID id) {
		for (ServerPlayer player : players) {
			if (player.m_20148_().equals(id)) return player;
		}
		return null;
	}

	public int m_11309_() {
		return players.size();
	}

	/** Internal: a player joins. */
	public void add(ServerPlayer player) {
		if (!players.contains(player)) players.add(player);
	}

	/** Internal: a player leaves. */
	public void remove(ServerPlayer player) {
		players.remove(player);
	}
}
