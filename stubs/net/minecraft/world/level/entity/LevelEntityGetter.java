// Stand-in for Minecraft's LevelEntityGetter: lookup of a level's entities.
package net.minecraft.world.level.entity;

import java.util.UUID;

public interface LevelEntityGetter<T> {
	Iterable<T> m_142273_();

	/** By session id, or null. */
	T get(int id);

	/** By UUID, or null. */
	T get(UUID uuid);
}
