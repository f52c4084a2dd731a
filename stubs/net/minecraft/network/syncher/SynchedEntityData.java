// Stand-in for Minecraft's SynchedEntityData: an entity's synched values (client and server share the entity here).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	/** Next free id per entity class, continuing from its superclass's ids as vanilla does. */
	private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
	private final Entity entity;
	private final Map<Integer, Object> values = new HashMap<>();

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		// There is no upper limit on ids here; Minecraft rejects ids above 254.
		int id = NEXT_ID.containsKey(owner) ? NEXT_ID.get(owner) : firstFreeId(owner.getSuperclass());
		NEXT_ID.put(owner, id + 1);
		return serializer.createAccessor(id);
	}

	private static int firstFreeId(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			Integer next = NEXT_ID.get(c);
			if (next != null) return next;
		}
		return 0;
	}

	public Entity getEntity() {
		return entity;
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.containsKey(key.getId())) {
			throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
		}
		values.put(key.getId(), value);
	}

	public boolean hasItem(EntityDataAccessor<?> key) {
		return values.containsKey(key.getId());
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.getId())) {
			throw new IllegalArgumentException("Unknown data key " + key + " for " + entity.getClass().getSimpleName());
		}
		return (T) values.get(key.getId());
	}

	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		if (!values.containsKey(key.getId())) {
			throw new IllegalArgumentException("Unknown data key " + key + " for " + entity.getClass().getSimpleName());
		}
		// Only stores the value; Minecraft's set also calls the entity's onSyncedDataUpdated and
		// marks the value dirty when it changes.
		values.put(key.getId(), value);
	}
}
