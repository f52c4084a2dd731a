// Stand-in for Minecraft's Holder: a value, optionally with the registry key it is registered under.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
	T m_203334_();

	Optional<ResourceKey<T>> m_203543_();

	/** A holder with no key. */
	static <T> Holder<T> direct(T value) {
		return reference(null, value);
	}

	/** A holder of a registered value (key may be null). */
	static <T> Holder<T> reference(ResourceKey<T> key, T value) {
		return new Holder<>() {
			@Override
			public T m_203334_() {
				return value;
			}

			@Override
			public Optional<ResourceKey<T>> m_203543_() {
				return Optional.ofNullable(key);
			}

			@Override
			public String toString() {
				return "Holder[" + (key != null ? key : value) + "]";
			}
		};
	}
}
