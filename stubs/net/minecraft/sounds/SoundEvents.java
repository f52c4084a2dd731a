// Stand-in for Minecraft's SoundEvents: the few vanilla sounds the stand-in's own mobs and players make.
package net.minecraft.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	/**
	 * Only these twelve sounds exist here; Minecraft declares hundreds.
	 */
	private static final List<SoundEvent> ALL = new ArrayList<>();
	public static final SoundEvent ZOMBIE_AMBIENT = register("entity.zombie.ambient");
	public static final SoundEvent ZOMBIE_HURT = register("entity.zombie.hurt");
	public static final SoundEvent ZOMBIE_DEATH = register("entity.zombie.death");
	public static final SoundEvent VILLAGER_AMBIENT = register("entity.villager.ambient");
	public static final SoundEvent VILLAGER_HURT = register("entity.villager.hurt");
	public static final SoundEvent VILLAGER_DEATH = register("entity.villager.death");
	public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");
	public static final SoundEvent PLAYER_DEATH = register("entity.player.death");
	public static final SoundEvent PLAYER_ATTACK_STRONG = register("entity.player.attack.strong");
	public static final SoundEvent GENERIC_HURT = register("entity.generic.hurt");
	public static final SoundEvent GENERIC_DEATH = register("entity.generic.death");
	public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");

	private SoundEvents() {
	}

	/**
	 * Unlike Minecraft's, this only records the sound, and Bootstrap registers it later.
	 */
	private static SoundEvent register(String path) {
		SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
		ALL.add(sound);
		return sound;
	}

	/** Every sound declared here (Bootstrap registers them). */
	public static List<SoundEvent> all() {
		return Collections.unmodifiableList(ALL);
	}
}
