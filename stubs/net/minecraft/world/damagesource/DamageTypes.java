// Stand-in for Minecraft's DamageTypes: the keys of the damage kinds the stand-in deals.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
	public static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("damage_type"));
	/** FELL_OUT_OF_WORLD (bypasses invulnerability). */
	public static final ResourceKey<DamageType> f_268724_ = key("out_of_world");
	public static final ResourceKey<DamageType> GENERIC = key("generic");
	public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
	public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
	public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");

	private DamageTypes() {
	}

	private static ResourceKey<DamageType> key(String path) {
		return ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", path));
	}
}
