// Stand-in for Minecraft's ServerLevel: a server dimension that ticks its entities and keeps its saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public ServerLevel getLevel() {
		return this;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	public Iterable<Entity> m_8583_() {
		return m_142646_().m_142273_();
	}

	@Override
	public LevelEntityGetter<Entity> m_142646_() {
		return super.m_142646_();
	}

	@Override
	public List<ServerPlayer> m_6907_() {
		// A new list is built by scanning entities on each call; Minecraft returns its own live
		// player list.
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity entity : entityList()) {
			if (entity instanceof ServerPlayer player) players.add(player);
		}
		return players;
	}

	/** LevelTickEvent START, every entity still here ticks, LevelTickEvent END, then game time advances. */
	@Override
	public void tick() {
		// Unlike Minecraft, this tick handles no weather, chunks, blocks or time of day.
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
		for (Entity entity : entityList()) {
			if (!entity.m_213877_() && entities.contains(entity)) {
				entity.m_8119_();
			}
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
		gameTime++;
	}
}
