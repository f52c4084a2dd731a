// Stand-in for Minecraft's MinecraftServer: three flat levels, one player, commands, chat, ticking and an in-memory save/reload.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
	private static MinecraftServer current;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	/** The one player's account (offline-mode UUID, so it is the same on every start). */
	private final GameProfile profile = new GameProfile(
			UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
	private Commands commands;
	private ServerPlayer player;

	public MinecraftServer() {
		for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
			levels.put(key, new ServerLevel(this, key));
		}
		current = this;
	}

	/** The last server constructed. */
	public static MinecraftServer current() {
		return current;
	}

	public ServerLevel m_129783_() {
		return levels.get(Level.f_46428_);
	}

	public Iterable<ServerLevel> m_129785_() {
		// A fresh copy here; Minecraft returns the live values view of its level map.
		return new ArrayList<>(levels.values());
	}

	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public Commands getCommands() {
		if (commands == null) commands = new Commands();
		return commands;
	}

	/** The one player (null before logIn). */
	public ServerPlayer player() {
		return player;
	}

	/** Lets the mods register commands, then logs the player in. */
	public void startServer() {
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(getCommands().getDispatcher()));
		logIn();
	}

	/** Creates the player at 0.5 64 0.5 in the overworld (or takes the one reload loaded), adds it to its level and the player list, posts PlayerLoggedInEvent. */
	public ServerPlayer logIn() {
		if (player == null) {
			player = newPlayer();
		}
		if (player.f_8906_ == null) {
			player.f_8906_ = new ServerGamePacketListenerImpl(player);
		}
		player.m_9236_().m_7967_(player);
		playerList.add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	private ServerPlayer newPlayer() {
		ServerPlayer created = new ServerPlayer(this, m_129783_(), profile);
		created.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
		return created;
	}

	/** A dead or removed player comes back as a new player at the spawn with full health; a living one is moved there. */
	public ServerPlayer respawnPlayer() {
		if (player == null) return logIn();
		if (player.m_213877_() || player.m_21224_()) {
			ServerPlayer old = player;
			old.m_9236_().removeEntity(old);
			playerList.remove(old);
			player = newPlayer();
			player.f_8906_ = new ServerGamePacketListenerImpl(player);
			m_129783_().m_7967_(player);
			playerList.add(player);
		} else {
			// A living player keeps the same instance here; Minecraft's PlayerList.respawn always
			// builds a new ServerPlayer.
			if (player.m_9236_() != m_129783_()) {
				player.m_9236_().removeEntity(player);
				m_129783_().m_7967_(player);
			}
			player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
			player.m_21153_(player.m_21233_());
		}
		return player;
	}

	/** One server tick: every level ticks. */
	public void tickServer() {
		for (ServerLevel level : m_129785_()) {
			level.tick();
		}
	}

	/** A command line typed by the player, without its slash. */
	public void runCommand(ServerPlayer source, String line) {
		getCommands().performPrefixedCommand(source.m_20203_(), line);
	}

	/** A chat line from the player: ServerChatEvent, then the broadcast unless cancelled. */
	public void chat(ServerPlayer source, String text) {
		ServerChatEvent event = new ServerChatEvent(source, text, Component.m_237113_(text));
		if (!MinecraftForge.EVENT_BUS.post(event)) {
			System.out.println("<" + source.m_36316_().getName() + "> " + event.getMessage().getString());
		}
	}

	/**
	 * Saves every entity, the player and each level's saved data to tags, drops them all, loads them back
	 * (saved data through the load functions the mod gave, entities through EntityType.loadEntity) and logs
	 * the player in again, as a restart would. Game time is kept.
	 */
	public void reload() {
		Map<ServerLevel, List<CompoundTag>> entityTags = new LinkedHashMap<>();
		Map<ServerLevel, Map<String, CompoundTag>> dataTags = new LinkedHashMap<>();
		CompoundTag playerTag = null;
		ServerLevel playerLevel = m_129783_();
		if (player != null) {
			playerTag = player.saveWithoutId(new CompoundTag());
			if (player.m_9236_() instanceof ServerLevel level) playerLevel = level;
		}
		for (ServerLevel level : m_129785_()) {
			List<CompoundTag> tags = new ArrayList<>();
			for (Entity entity : level.entityList()) {
				if (!(entity instanceof Player)) tags.add(entity.saveWithoutId(new CompoundTag()));
			}
			entityTags.put(level, tags);
			dataTags.put(level, level.m_8895_().saveAndDrop());
		}

		for (ServerLevel level : m_129785_()) {
			for (Entity entity : level.entityList()) {
				entity.m_146870_();
			}
			level.clearEntities();
		}
		for (ServerPlayer online : new ArrayList<>(playerList.m_11314_())) {
			playerList.remove(online);
		}
		player = null;

		for (ServerLevel level : m_129785_()) {
			level.m_8895_().loadAll(dataTags.get(level));
			for (CompoundTag tag : entityTags.get(level)) {
				Entity entity = EntityType.loadEntity(tag, level);
				if (entity != null) level.m_7967_(entity);
			}
		}
		if (playerTag != null) {
			player = new ServerPlayer(this, playerLevel, profile);
			player.load(playerTag);
		}
		logIn();
	}
}
