// Stand-in for Minecraft's EntityRenderers: renderer providers by entity type; describes how an entity renders.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public final class EntityRenderers {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
	private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
	private static final Map<Entity, Vec3> LAST_POSITION = new WeakHashMap<>();
	private static final Map<Entity, Boolean> MOVED = new WeakHashMap<>();

	private EntityRenderers() {
	}

	public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
		RENDERERS.remove(type);
	}

	public static boolean hasRenderer(EntityType<?> type) {
		return PROVIDERS.containsKey(type);
	}

	/** The renderer of this type, built once; null when none is registered. */
	public static EntityRenderer<?> getRenderer(EntityType<?> type) {
		EntityRendererProvider<?> provider = PROVIDERS.get(type);
		if (provider == null)
			return null;
		// Built lazily and cached; Minecraft builds every renderer on resource reload.
		return RENDERERS.computeIfAbsent(type, t -> provider.create(new EntityRendererProvider.Context()));
	}

	/** e.g. `model=ns:geo/x.geo.json texture=... animations=... anim=[movement:walk]`, or `renderer=none`. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static String describe(Entity entity) {
		EntityRenderer renderer = getRenderer(entity.m_6095_());
		if (renderer == null)
			return "renderer=none";
		return renderer.describe(entity, isMoving(entity));
	}

	/** Called each client tick: remembers who moved since the last one (GeckoLib's isMoving). */
	public static void trackMovement(Iterable<? extends Entity> entities) {
		for (Entity entity : entities) {
			Vec3 now = entity.m_20182_();
			Vec3 before = LAST_POSITION.put(entity, now);
			if (before != null) {
				double dx = now.f_82479_ - before.f_82479_;
				double dz = now.f_82481_ - before.f_82481_;
				MOVED.put(entity, dx * dx + dz * dz > 1.0E-6);
			}
		}
	}

	/** Called each client tick after trackMovement: each renderer animates its entity, as a drawn frame does. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void animate(Iterable<? extends Entity> entities) {
		for (Entity entity : entities) {
			EntityRenderer renderer = getRenderer(entity.m_6095_());
			if (renderer != null)
				renderer.animate(entity, isMoving(entity));
		}
	}

	public static boolean isMoving(Entity entity) {
		Boolean moved = MOVED.get(entity);
		if (moved != null)
			return moved;
		Vec3 motion = entity.m_20184_();
		return motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ > 1.0E-6;
	}
}
