// Stand-in for Forge's RegistryObject: a named entry of a DeferredRegister, filled when its registry event runs.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	private final IForgeRegistry<?> registry;
	private T value;

	RegistryObject(ResourceLocation id, IForgeRegistry<?> registry) {
		this.id = id;
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	private T lookUp() {
		if (value == null && registry != null)
			value = (T) registry.getValue(id);
		return value;
	}

	/** The registered value; throws when the registry event has not registered it yet. */
	@Override
	public T get() {
		T result = lookUp();
		if (result == null)
			throw new NullPointerException("Registry Object not present: " + id);
		return result;
	}

	public ResourceLocation getId() {
		return id;
	}

	public boolean isPresent() {
		return lookUp() != null;
	}

	void set(T value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "RegistryObject[" + id + "]";
	}
}
