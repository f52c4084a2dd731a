/*
 * Gives a GeckoLib-animated monster its AI goals, base stats and animation choice. m_6674_ stamps
 * each arm swing with the game time. On each animation update, movementPredicate picks what the
 * single "movement" controller plays, checking in this order: a one-off animation named in
 * animationprocedure, the attack clip within 12 ticks of the last swing, walk while moving, and
 * idle otherwise.
 */
package net.mcreator.playtimecohuggywuggy.entity;

import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModEntities;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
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
 * A monster that only fights back: HurtByTargetGoal is its one target goal.
 */
public class BoxyBooEntity extends Monster implements GeoEntity {
	/**
	 * This is a synched string key registered against this class; m_8097_ defines its starting
	 * value, and that must happen before any get or set on it.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(BoxyBooEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Starting at -100 keeps the attack clip off for a new entity, since even at game time 0 the
	 * gap is 100, well past 12.
	 */
	private long lastSwing = -100L;
	public String animationprocedure = "empty";

	public BoxyBooEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(PlaytimeCoHuggyWuggyModEntities.BOXY_BOO.get(), world);
	}

	public BoxyBooEntity(EntityType<BoxyBooEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Calling super first keeps the parent's synched entries defined. The value "undefined" is
		// one of the two that movementPredicate treats as no pending animation.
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
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		// The melee goal sits in f_21345_ and HurtByTargetGoal in f_21346_, two separate lists, so
		// their priorities are never compared with each other. The melee goal has nothing to chase
		// until the target goal sets a target.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
	}

	@Override
	public void m_6674_(InteractionHand hand) {
		super.m_6674_(hand);
		// Stamping the swing with the game time is what drives the attack branch in
		// movementPredicate.
		this.lastSwing = this.m_9236_().m_46467_();
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 40);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 5);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<BoxyBooEntity> event) {
		// A set animation plays once over movement; once it has finished, animationprocedure goes
		// back to "empty".
		if (!this.animationprocedure.equals("empty") && !this.animationprocedure.equals("undefined")) {
			RawAnimation set = RawAnimation.begin().thenPlay(this.animationprocedure);
			// The named animation keeps being requested until it is both the current one and
			// STOPPED; only then does the code reset the name and fall through to the other
			// branches.
			if (!event.isCurrentAnimation(set) || event.getController().getAnimationState() != AnimationController.State.STOPPED)
				return event.setAndContinue(set);
			this.animationprocedure = "empty";
		}
		// The attack clip follows a swing for 12 ticks. For example, a swing at game time 5000
		// plays "attack" through 5011, and at 5012 the gap is 12, which is not below 12, so walk
		// or idle return.
		if (this.m_9236_().m_46467_() - this.lastSwing < 12L)
			return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The controller uses a 4-tick transition, so switching between attack, walk and idle
		// blends instead of snapping.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
