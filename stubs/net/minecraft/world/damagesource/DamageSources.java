// Stand-in for Minecraft's DamageSources: factory of the damage sources the stand-in and the mod use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource generic() {
		return new DamageSource(DamageTypes.GENERIC);
	}

	public DamageSource genericKill() {
		return new DamageSource(DamageTypes.GENERIC_KILL);
	}

	public DamageSource fellOutOfWorld() {
		return new DamageSource(DamageTypes.f_268724_);
	}

	public DamageSource playerAttack(Player player) {
		return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return new DamageSource(DamageTypes.MOB_ATTACK, mob);
	}

	/** mobAttack(LivingEntity). */
	public DamageSource m_269333_(LivingEntity mob) {
		return mobAttack(mob);
	}
}
