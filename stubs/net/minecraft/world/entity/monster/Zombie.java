// Stand-in for Minecraft's Zombie: hunts players and villagers in melee, with zombie sounds.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	public Zombie(Level level) {
		this(EntityType.ZOMBIE, level);
	}

	/** Zombie attributes: follow range 35, speed 0.23, attack 3, armor 2. */
	public static AttributeSupplier.Builder zombieAttributes() {
		// The game's zombies also get a spawn-reinforcements chance attribute, which this stub
		// leaves out.
		return Monster.m_33035_().m_22268_(Attributes.f_22277_, 35.0).m_22268_(Attributes.f_22279_, 0.23)
				.m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
		// Plain MeleeAttackGoal here; the game's Zombie uses its own zombie attack goal and also
		// targets iron golems and turtles.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
		this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
	}

	@Override
	protected SoundEvent m_7515_() {
		return SoundEvents.ZOMBIE_AMBIENT;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.ZOMBIE_HURT;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.ZOMBIE_DEATH;
	}
}
