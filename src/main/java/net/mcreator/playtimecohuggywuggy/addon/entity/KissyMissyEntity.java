/*
 * A monster that fights only a fixed list of vanilla hostiles and never players, Huggy or its own
 * kind, animated through GeckoLib. The single filter isAllowedHostile feeds the target goals, the
 * attack-permission override and the melee override, so changing it changes all three. Follow
 * state sits in the persistent data tag: setFollowing writes a flag and an owner UUID,
 * isFollowingOwner needs both, and getFollowOwner turns the UUID into an online player. The swing
 * override stamps the game time that the attack animation reads.
 */
package net.mcreator.playtimecohuggywuggy.addon.entity;

import java.util.UUID;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KissyMissyEntity extends Monster implements GeoEntity {

    private static final String FOLLOWING = "addon_kissy_following";
    private static final String FOLLOW_OWNER = "addon_kissy_follow_owner";

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Starts at 0 and is updated only by the swing override.
     */
    private long lastSwingStarted;

    public KissyMissyEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 20;
    }

    /**
     * Lower numbers win, so floating outranks attacking, attacking outranks following, and
     * strolling or looking run only when those are idle; target priorities run from Creeper at 1
     * to Witch at 6.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.05, true));
        this.f_21345_.m_25352_(2, new FollowKissyOwnerGoal(this, 1.0, 7.0F, 3.0F));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.75));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, targetGoal(Creeper.class));
        this.f_21346_.m_25352_(2, targetGoal(AbstractSkeleton.class));
        this.f_21346_.m_25352_(3, targetGoal(Zombie.class));
        this.f_21346_.m_25352_(4, targetGoal(Spider.class));
        this.f_21346_.m_25352_(5, targetGoal(EnderMan.class));
        this.f_21346_.m_25352_(6, targetGoal(Witch.class));
    }

    /**
     * Rescans on roughly one tick in 10, needs line of sight but not a reachable path, and still
     * filters every candidate through isAllowedHostile.
     */
    private <T extends LivingEntity> NearestAttackableTargetGoal<T> targetGoal(Class<T> targetClass) {
        return new NearestAttackableTargetGoal<>(this, targetClass, 10, true, false, KissyMissyEntity::isAllowedHostile);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 750)
                .m_22268_(Attributes.f_22284_, 8)
                .m_22268_(Attributes.f_22281_, 12)
                .m_22268_(Attributes.f_22277_, 40)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22278_, 0.3);
    }

    /**
     * Exclusions come first, so a Player, Huggy or Kissy is refused even if it extends a listed
     * class; null gives false, and subclasses of the six classes pass.
     */
    public static boolean isAllowedHostile(LivingEntity target) {
        if (target == null || target instanceof Player || PlaytimePatchConstants.isHuggy(target) || PlaytimePatchConstants.isKissy(target)) return false;
        return target instanceof Creeper || target instanceof AbstractSkeleton || target instanceof Zombie
                || target instanceof Spider || target instanceof EnderMan || target instanceof Witch;
    }

    /**
     * Same filter on top of the base check, so no goal can hand it a disallowed target.
     */
    @Override
    public boolean m_6779_(LivingEntity target) {
        return isAllowedHostile(target) && super.m_6779_(target);
    }

    /**
     * False for every distance, so distance from players never gets this mob removed.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * The base damage runs first and its result is returned unchanged; a hit from a player or
     * Huggy then clears the target and the last attacker so the hit does not make it turn on them.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        if (source.m_7639_() instanceof Player || PlaytimePatchConstants.isHuggy(source.m_7639_())) {
            this.m_6710_(null);
            this.m_6703_(null);
        }
        return result;
    }

    /**
     * Null keeps it silent between actions, while hurt and death reuse Huggy's sound IDs.
     */
    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ForgeRegistries.SOUND_EVENTS.getValue(PlaytimePatchConstants.HUGGY_HURT);
    }

    @Override
    protected SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(PlaytimePatchConstants.HUGGY_DEATH);
    }

    /**
     * The player is read only when following is true, so it may be null when turning following
     * off, which also drops the owner UUID and stops current navigation.
     */
    public void setFollowing(Player player, boolean following) {
        CompoundTag data = this.getPersistentData();
        data.m_128379_(FOLLOWING, following);
        if (following) {
            data.m_128362_(FOLLOW_OWNER, player.m_20148_());
        } else {
            data.m_128473_(FOLLOW_OWNER);
            this.m_21573_().m_26573_();
        }
    }

    public boolean isFollowingOwner() {
        return this.getPersistentData().m_128471_(FOLLOWING) && this.getPersistentData().m_128403_(FOLLOW_OWNER);
    }

    /**
     * Null on the client, when not following, or when the owner is offline, since only connected
     * players are searched.
     */
    public Player getFollowOwner() {
        if (!isFollowingOwner() || !(this.m_9236_() instanceof ServerLevel serverLevel)) return null;
        UUID ownerId = this.getPersistentData().m_128342_(FOLLOW_OWNER);
        return serverLevel.m_7654_().m_6846_().m_11259_(ownerId);
    }

    /**
     * Living targets outside the allowed set take no hit; non-living ones fall through to the base
     * attack.
     */
    @Override
    public boolean m_7327_(Entity target) {
        if (target instanceof LivingEntity living && !isAllowedHostile(living)) return false;
        return super.m_7327_(target);
    }

    @Override
    public void m_6674_(InteractionHand hand) {
        super.m_6674_(hand);
        this.lastSwingStarted = this.m_9236_().m_46467_();
    }

    /**
     * Movement blends idle and walk over 5 ticks; attack has no blend and plays alongside
     * movement.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attack", 0, this::attackPredicate));
    }

    private PlayState movementPredicate(AnimationState<KissyMissyEntity> state) {
        if (state.isMoving()) return state.setAndContinue(WALK);
        return state.setAndContinue(IDLE);
    }

    // Plays the attack animation for 12 ticks after a swing starts
    private PlayState attackPredicate(AnimationState<KissyMissyEntity> state) {
        // Example: a swing at game time 1000 plays ATTACK through 1011; at 1012 the difference
        // reaches 12 and the controller stops.
        if (this.m_9236_().m_46467_() - this.lastSwingStarted < 12L) return state.setAndContinue(ATTACK);
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
