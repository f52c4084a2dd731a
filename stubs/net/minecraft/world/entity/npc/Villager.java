// Stand-in for Minecraft's Villager: a passive villager with villager sounds (no trading, no brain).
package net.minecraft.world.entity.npc;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	/** Villager attributes: speed 0.5, follow range 48. */
	public static AttributeSupplier.Builder villagerAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48.0);
	}

	/**
	 * Always the ambient sound here; the game's Villager is silent while asleep and plays the
	 * trade sound while trading.
	 */
	@Override
	protected SoundEvent m_7515_() {
		return SoundEvents.VILLAGER_AMBIENT;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.VILLAGER_HURT;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.VILLAGER_DEATH;
	}
}
