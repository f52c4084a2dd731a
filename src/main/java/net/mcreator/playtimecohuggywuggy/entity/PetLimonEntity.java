/*
 * Gives a GeckoLib-animated passive mob its wandering AI, base stats and animation choice. It has
 * no melee goal, no target goal and no swing tracking, so movementPredicate picks only between a
 * one-off animation named in animationprocedure and, once that has finished or when none is set,
 * walk while moving or idle otherwise. ANIMATION is a synched string that starts as "undefined".
 */
package net.mcreator.playtimecohuggywuggy.entity;

import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModEntities;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A harmless wanderer: it strolls, looks at players and never attacks.
 */
public class PetLimonEntity extends PathfinderMob implements GeoEntity {
	/**
	 * This is a synched string key registered against this class; m_8097_ defines its starting
	 * value, and that must happen before any get or set on it.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(PetLimonEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * This holds the name of a one-off animation for movementPredicate; "empty" and "undefined"
	 * both mean none.
	 */
	public String animationprocedure = "empty";

	public PetLimonEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(PlaytimeCoHuggyWuggyModEntities.PET_LIMON.get(), world);
	}

	public PetLimonEntity(EntityType<PetLimonEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Calling super first keeps the parent's synched entries defined. The value "undefined" is
		// one the predicate treats as no pending animation.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	protected void m_8099_() {
		// Lower numbers come first. Staying afloat outranks everything, and with no attack goal,
		// strolling is the main activity.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
	}

	public static void init() {
	}

	/**
	 * Health is 10. The list has no f_22281_ entry, unlike the melee mobs, because nothing here
	 * attacks.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<PetLimonEntity> event) {
		// A set animation plays once over movement; once it has finished, animationprocedure goes
		// back to "empty".
		if (!this.animationprocedure.equals("empty") && !this.animationprocedure.equals("undefined")) {
			RawAnimation set = RawAnimation.begin().thenPlay(this.animationprocedure);
			// The named animation keeps being requested until it is both current and STOPPED; only
			// then is the name reset to "empty".
			if (!event.isCurrentAnimation(set) || event.getController().getAnimationState() != AnimationController.State.STOPPED)
				return event.setAndContinue(set);
			this.animationprocedure = "empty";
		}
		// There is no attack branch, since the mob never swings, so movement alone chooses between
		// looping walk and idle.
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The controller uses a 4-tick transition, so walk and idle blend into each other.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
