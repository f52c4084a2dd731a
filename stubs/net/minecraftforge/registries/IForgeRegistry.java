// Stand-in for Forge's IForgeRegistry: a registry of ids to values (items, blocks, entity types, ...).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
	ResourceKey<Registry<V>> getRegistryKey();

	ResourceLocation getRegistryName();

	/** Adds a value; an id registered twice is an error. */
	void register(ResourceLocation key, V value);

	/** Internal (vanilla bootstrap): "stone" is minecraft:stone. */
	void register(String key, V value);

	boolean containsKey(ResourceLocation key);

	boolean containsValue(V value);

	boolean isEmpty();

	/** The value, or null when absent. */
	V getValue(ResourceLocation key);

	/** The id, or null when absent. */
	ResourceLocation getKey(V value);

	Set<ResourceLocation> getKeys();

	Collection<V> getValues();
}
