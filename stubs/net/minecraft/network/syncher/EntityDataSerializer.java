// Stand-in for Minecraft's EntityDataSerializer: the type of a synched value (copy only; nothing goes over a wire).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
	/** An independent copy of the value (values here are immutable, so the value itself). */
	default T copy(T value) {
		return value;
	}

	default EntityDataAccessor<T> createAccessor(int id) {
		return new EntityDataAccessor<>(id, this);
	}
}
