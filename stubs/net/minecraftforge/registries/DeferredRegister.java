// Stand-in for Forge's DeferredRegister: entries named up front, created and registered at their RegisterEvent.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final String modid;
	private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private final List<RegistryObject<T>> entryList = new ArrayList<>();
	private boolean seenRegisterEvent;
	private boolean attached;

	private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
		this.registryKey = registryKey;
		this.modid = modid;
	}

	public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
		return new DeferredRegister<>(registry.getRegistryKey(), modid);
	}

	public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
		return new DeferredRegister<>(key, modid);
	}

	@SuppressWarnings("unchecked")
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
		if (seenRegisterEvent)
			throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
		ResourceLocation id = new ResourceLocation(modid, name);
		RegistryObject<I> object = new RegistryObject<>(id, ForgeRegistries.byKey(registryKey));
		for (RegistryObject<T> existing : entryList) {
			if (existing.getId().equals(id))
				throw new IllegalArgumentException("Duplicate registration " + name);
		}
		entries.put((RegistryObject<T>) object, supplier);
		entryList.add((RegistryObject<T>) object);
		return object;
	}

	/** Hooks this register to the mod bus: its entries are created at the RegisterEvent of its registry. */
	public void register(IEventBus bus) {
		if (attached)
			throw new IllegalStateException("This DeferredRegister has already been attached to an event bus");
		attached = true;
		bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
	}

	public Collection<RegistryObject<T>> getEntries() {
		return Collections.unmodifiableList(entryList);
	}

	private void addEntries(RegisterEvent event) {
		if (!event.getRegistryKey().equals(registryKey))
			return;
		seenRegisterEvent = true;
		// Entries go into the shared registry from ForgeRegistries and the event's own registry is
		// ignored, unlike Forge, which adds them through the registry the event carries.
		IForgeRegistry<T> registry = ForgeRegistries.byKey(registryKey);
		for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> entry : entries.entrySet()) {
			T value = entry.getValue().get();
			registry.register(entry.getKey().getId(), value);
			entry.getKey().set(value);
		}
	}
}
