/*
 * Central table of the mod's id, entity and sound registry names, spawn timing and distance
 * settings, persistent-data keys and texture names, shared by the addon classes. The isHuggy,
 * isKissy and similar helpers tell entities apart by their registered type name, not by Java
 * class, so any entity of that registered type matches. All ResourceLocations are built through
 * id() under MOD_ID.
 */
package net.mcreator.playtimecohuggywuggy.addon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public final class PlaytimePatchConstants {
	/**
	 * Also prefixes the giblet data names, for example GIBLET_WORLD_DATA becomes
	 * "playtime_co_huggy_wuggy_giblet_world".
	 */
	public static final String MOD_ID = "playtime_co_huggy_wuggy";

	public static final ResourceLocation HUGGY = id("huggy_wuggy");
	public static final ResourceLocation KISSY = id("kissy_missy");
	public static final ResourceLocation PROTOTYPE = id("the_prototype");
	public static final ResourceLocation GIBLET = id("giblet");

	public static final ResourceLocation KISSY_SPAWN_EGG = id("kissy_missy_spawn_egg");
	public static final ResourceLocation SPAWN_EGGS_TAB = id("spawn_eggs");

	public static final ResourceLocation HUGGY_HURT = id("huggy_hurt");
	public static final ResourceLocation HUGGY_DEATH = id("huggy_death");
	public static final ResourceLocation HUGGY_CHASE = id("chase_huggy");
	public static final ResourceLocation PROTOTYPE_NOISE_1 = id("prototype_noise1");
	public static final ResourceLocation PROTOTYPE_NOISE_2 = id("prototype_noise2");
	public static final ResourceLocation PROTOTYPE_NOISE_3 = id("prototype_noise3");
	public static final ResourceLocation PROTOTYPE_NOISE_4 = id("prototype_noise4");

	/**
	 * The durations below are in seconds; TICKS_PER_SECOND converts them, so 800 seconds is 16000
	 * ticks.
	 */
	public static final int TICKS_PER_SECOND = 20;
	public static final int PROTOTYPE_SPAWN_SECONDS = 1006;
	public static final int PROTOTYPE_NOISE_SECONDS = 400;
	public static final int HUGGY_SPAWN_SECONDS = 800;
	public static final int KISSY_SPAWN_SECONDS = 800;

	public static final int PROTOTYPE_DESPAWN_SECONDS = 70;
	public static final int HUGGY_DESPAWN_SECONDS = 150;
	public static final int KISSY_DESPAWN_SECONDS = 150;

	public static final int MIN_SPAWN_DISTANCE = 20;
	public static final int MAX_SPAWN_DISTANCE = 72;

	/**
	 * PlaytimeAiGuards uses this radius both to block huggy targeting and to cancel huggy damage
	 * against players near a kissy.
	 */
	public static final double KISSY_PLAYER_PROTECT_RADIUS = 40.0D;
	public static final double PROTOTYPE_DAMAGED_HEALTH_RATIO = 0.35D;

	public static final String EVENT_DESPAWN_AT = "addon_event_despawn_at";
	public static final String EVENT_DESPAWN_REAL_AT = "addon_event_despawn_real_at";
	public static final String EVENT_SPAWNED = "addon_event_spawned";
	public static final String GIBLET_WORLD_DATA = MOD_ID + "_giblet_world";
	public static final String GIBLET_CONFIG_DATA = MOD_ID + "_giblet_config";

	public static final String PROTOTYPE_NORMAL_TEXTURE = "prototype_textures";
	public static final String PROTOTYPE_DAMAGED_TEXTURE = "damaged_prototype";

	private PlaytimePatchConstants() {
	}

	public static ResourceLocation id(String path) {
		return new ResourceLocation(MOD_ID, path);
	}

	/**
	 * A null entity gives false. Calling equals on the expected id means a type with no registry
	 * key also yields false instead of throwing.
	 */
	public static boolean isEntity(Entity entity, ResourceLocation id) {
		if (entity == null) {
			return false;
		}
		ResourceLocation actual = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return id.equals(actual);
	}

	public static boolean isHuggy(Entity entity) {
		return isEntity(entity, HUGGY);
	}

	public static boolean isKissy(Entity entity) {
		return isEntity(entity, KISSY);
	}

	public static boolean isPrototype(Entity entity) {
		return isEntity(entity, PROTOTYPE);
	}

	public static boolean isGiblet(Entity entity) {
		return isEntity(entity, GIBLET);
	}
}
