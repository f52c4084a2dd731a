// Stand-in for Minecraft's DimensionDataStorage: a level's named SavedData, saved to tags and loaded back in memory.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	/** Live data by name. */
	private final Map<String, SavedData> cache = new LinkedHashMap<>();
	/** The load function each name was asked for with (reload runs it on the saved tag). */
	private final Map<String, Function<CompoundTag, ? extends SavedData>> loaders = new LinkedHashMap<>();
	/** Saved tags not loaded yet (after reload). */
	private final Map<String, CompoundTag> saved = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		loaders.putIfAbsent(name, load);
		SavedData data = cache.get(name);
		if (data == null) {
			CompoundTag tag = saved.remove(name);
			data = tag != null ? load.apply(tag.m_128469_("data")) : create.get();
			cache.put(name, data);
		}
		return (T) data;
	}

	/** Internal (reload): each data's save tag ({"data": ...}) by name, then forgets the live data. */
	public Map<String, CompoundTag> saveAndDrop() {
		Map<String, CompoundTag> tags = new LinkedHashMap<>(saved);
		cache.forEach((name, data) -> {
			CompoundTag tag = new CompoundTag();
			tag.m_128365_("data", data.m_7176_(new CompoundTag()));
			tags.put(name, tag);
			data.setDirty(false);
		});
		cache.clear();
		saved.clear();
		return tags;
	}

	/** Internal (reload): takes saved tags back; each with a known load function is loaded at once through it. */
	public void loadAll(Map<String, CompoundTag> tags) {
		tags.forEach((name, tag) -> {
			Function<CompoundTag, ? extends SavedData> load = loaders.get(name);
			if (load != null) {
				cache.put(name, load.apply(tag.m_128469_("data")));
			} else {
				saved.put(name, tag);
			}
		});
	}
}
