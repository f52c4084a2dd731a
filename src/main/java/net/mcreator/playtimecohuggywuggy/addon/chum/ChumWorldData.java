/*
 * Stores a once-per-world spawned flag and the owner's UUID as SavedData, so the chum spawn
 * survives restarts. get loads the data from NBT or creates an empty instance. markSpawned sets
 * both fields and calls m_77762_ so the change gets saved.
 */
package net.mcreator.playtimecohuggywuggy.addon.chum;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class ChumWorldData extends SavedData {
	private static final String NAME = "playtime_chum_chompkins";
	private static final String SPAWNED = "Spawned";
	private static final String OWNER = "Owner";

	private boolean spawned;
	private UUID owner;

	/**
	 * Always fetched from the m_129783_ level, so every dimension shares one instance.
	 */
	public static ChumWorldData get(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(ChumWorldData::load, ChumWorldData::new, NAME);
	}

	public static ChumWorldData load(CompoundTag tag) {
		ChumWorldData data = new ChumWorldData();
		data.spawned = tag.m_128471_(SPAWNED);
		// Owner is optional in the tag and stays null when absent; saving likewise skips a null
		// owner.
		if (tag.m_128403_(OWNER)) {
			data.owner = tag.m_128342_(OWNER);
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128379_(SPAWNED, this.spawned);
		if (this.owner != null) {
			tag.m_128362_(OWNER, this.owner);
		}
		return tag;
	}

	public boolean hasSpawned() {
		return this.spawned;
	}

	public void markSpawned(UUID owner) {
		this.spawned = true;
		this.owner = owner;
		this.m_77762_();
	}
}
