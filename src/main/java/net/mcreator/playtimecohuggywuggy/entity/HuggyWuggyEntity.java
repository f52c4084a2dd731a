package net.mcreator.playtimecohuggywuggy.entity;

import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModEntities;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A melee hunter; it picks no target by itself: the timed spawn events and the AI guards hand it
 * its targets. It has no HurtByTargetGoal: Giblet and Chum attack it but cannot be hurt, and
 * turning on them would end its chase of the player for good.
 */
public class HuggyWuggyEntity extends Spider implements GeoEntity {
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(HuggyWuggyEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * -100 keeps the attack animation off at game time 0: 0 - (-100) = 100 is not below 12.
	 */
	private long lastSwing = -100L;
	/**
	 * A set animation (roar, jumpscare) for the controller to play once; "empty" means none, so
	 * walk/idle/attack run. The controller sets it back to "empty" when the animation has finished.
	 */
	public String animationprocedure = "empty";

	/**
	 * Client spawn constructor; it ignores the packet and uses the registered HUGGY_WUGGY type.
	 */
	public HuggyWuggyEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(PlaytimeCoHuggyWuggyModEntities.HUGGY_WUGGY.get(), world);
	}

	public HuggyWuggyEntity(EntityType<HuggyWuggyEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// "undefined" marks no pending animation; EntityAnimationFactory copies any other value
		// into animationprocedure once and resets this.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	/**
	 * Writes the synched value only; animationprocedure changes later, when EntityAnimationFactory
	 * copies it.
	 */
	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	protected void m_8099_() {
		// Lower numbers run first: the melee attack outranks wandering, and the mob swims rather
		// than sinks.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		// false: it does not keep pathing to a target it cannot see.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false));
		// Priority 2 is left free; the other hostile mobs use it for HurtByTargetGoal in their
		// target selector.
		this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
	}

	@Override
	protected SoundEvent m_7515_() {
		// HuggyWuggyPatchEvents cancels this sound and plays its own living-sound cycle instead.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("playtime_co_huggy_wuggy:huggy_living_sound2"));
	}

	@Override
	protected SoundEvent m_7975_(DamageSource ds) {
		// Looked up by id on every call; the id must name a registered sound event.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("playtime_co_huggy_wuggy:huggy_hurt"));
	}

	@Override
	protected SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("playtime_co_huggy_wuggy:huggy_death"));
	}

	@Override
	public void m_6674_(InteractionHand hand) {
		super.m_6674_(hand);
		// The game time of the swing drives the attack animation for the next 12 ticks.
		this.lastSwing = this.m_9236_().m_46467_();
	}

	public static void init() {
	}

	/**
	 * Hides Spider's m_33815_ (createAttributes), which PlaytimeCoHuggyWuggyModEntities calls on
	 * this class. 500 health outlasts the companions' hits for the length of a chase.
	 */
	public static AttributeSupplier.Builder m_33815_() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 500);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 6);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 0.5);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<HuggyWuggyEntity> event) {
		if (!this.animationprocedure.equals("empty") && !this.animationprocedure.equals("undefined")) {
			RawAnimation set = RawAnimation.begin().thenPlay(this.animationprocedure);
			// Both checks matter: the controller may be STOPPED from an earlier animation, so the
			// set one must also be current.
			if (!event.isCurrentAnimation(set) || event.getController().getAnimationState() != AnimationController.State.STOPPED)
				return event.setAndContinue(set);
			// Clearing here lets walk, idle or attack take over on this same pass.
			this.animationprocedure = "empty";
		}
		// A swing at tick 2000 keeps "attack" until tick 2011; after that, movement picks walk or
		// idle.
		if (this.m_9236_().m_46467_() - this.lastSwing < 12L)
			return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
		if (event.isMoving())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// 4 is the blend length in ticks between animations; the name "movement" identifies this
		// controller.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
