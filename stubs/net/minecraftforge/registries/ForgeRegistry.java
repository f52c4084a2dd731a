// Stand-in for Forge's ForgeRegistry: ids and values kept in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final ResourceKey<Registry<V>> registryKey;
	private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> idByValue = new IdentityHashMap<>();

	public ForgeRegistry(ResourceKey<Registry<V>> registryKey) {
		this.registryKey = registryKey;
	}

	@Override
	public ResourceKey<Registry<V>> getRegistryKey() {
		return registryKey;
	}

	@Override
	public ResourceLocation getRegistryName() {
		return registryKey.m_135782_();
	}

	@Override
	public void register(ResourceLocation key, V value) {
		if (key == null || value == null)
			throw new IllegalArgumentException("Null id or value in registry " + getRegistryName() + ": " + key);
		if (byId.containsKey(key))
			throw new IllegalStateException("Duplicate registration of " + key + " in registry " + getRegistryName());
		if (idByValue.containsKey(value))
			throw new IllegalStateException("Value registered twice in registry " + getRegistryName() + ": " + key + " and " + idByValue.get(value));
		// Registration stays open for the whole run here, whereas Forge locks its registries once
		// loading is done and rejects later entries.
		byId.put(key, value);
		idByValue.put(value, key);
	}

	@Override
	public void register(String key, V value) {
		register(new ResourceLocation(key), value);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		return byId.containsKey(key);
	}

	@Override
	public boolean containsValue(V value) {
		return idByValue.containsKey(value);
	}

	@Override
	public boolean isEmpty() {
		return byId.isEmpty();
	}

	@Override
	public V getValue(ResourceLocation key) {
		// An unknown id gives null here even for blocks and items, whereas Forge's defaulted
		// registries return their default entry, such as air, instead.
		return key == null ? null : byId.get(key);
	}

	@Override
	public ResourceLocation getKey(V value) {
		return value == null ? null : idByValue.get(value);
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return Collections.unmodifiableSet(byId.keySet());
	}

	@Override
	public Collection<V> getValues() {
		return Collections.unmodifiableCollection(byId.values());
	}

	@Override
	public Iterator<V> iterator() {
		return getValues().iterator();
	}

	@Override
	public String toString() {
		return "Registry[" + getRegistryName() + "]";
	}
}
