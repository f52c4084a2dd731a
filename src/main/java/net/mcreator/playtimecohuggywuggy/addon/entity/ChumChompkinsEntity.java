/*
 * Defines a GeckoLib-animated pathfinding mob that can belong to one player, follows that owner
 * through FollowChumOwnerGoal, and fights prototypes and other hostile mobs. The owner UUID and
 * follow flag live in synced entity data, so both sides can read them, and they round-trip through
 * the entity's NBT. Damage is refused except for one damage type and hits from a player with a
 * particular ability flag, and any player target is dropped each tick. A swing stamps the game
 * time, which the attack animation controller reads to play the attack clip for a short window.
 */
package net.mcreator.playtimecohuggywuggy.addon.entity;

import java.util.Optional;
import java.util.UUID;

import net.mcreator.playtimecohuggywuggy.entity.ThePrototypeEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ChumChompkinsEntity extends PathfinderMob implements GeoEntity {
    /**
     * An empty Optional means the chum has no owner; getOwnerId turns it into null.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData
            .m_135353_(ChumChompkinsEntity.class, EntityDataSerializers.f_135041_);
    /**
     * Defaults to true in the data definition, so a new entity, or one loaded without the key,
     * follows its owner.
     */
    private static final EntityDataAccessor<Boolean> FOLLOWING = SynchedEntityData
            .m_135353_(ChumChompkinsEntity.class, EntityDataSerializers.f_135035_);

    private static final String OWNER_KEY = "ChumOwner";
    private static final String FOLLOWING_KEY = "ChumFollowing";

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Game time of the most recent swing on whichever side ran it; attackPredicate measures the
     * current game time against it.
     */
    private long lastAttackAnimationAt;

    public ChumChompkinsEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // The same call runs again after saved data is read, so loaded entities get it too.
        this.m_21530_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(FOLLOWING, true);
    }

    /**
     * Lower numbers take priority, so floating and the melee attack beat following: a chum with a
     * target fights before it heads back to its owner, and strolling and looking fill idle time.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 0.96, true));
        this.f_21345_.m_25352_(2, new FollowChumOwnerGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.68));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Retaliation comes first, then prototypes, then any Monster. Both searches filter through
        // isAllowedTarget, so its exclusions apply to them.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, ThePrototypeEntity.class, 10, true, true,
                ChumChompkinsEntity::isAllowedTarget));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, 10, true, true,
                ChumChompkinsEntity::isAllowedTarget));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 42.0D)
                .m_22268_(Attributes.f_22279_, 0.285D)
                .m_22268_(Attributes.f_22281_, 4.5D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22277_, 28.0D)
                .m_22268_(Attributes.f_22278_, 0.25D);
    }

    /**
     * Dead or non-living entities fail first. Players and the addon's own companions are rejected
     * next, even if they count as Enemy or Monster. Only what survives both checks and is a
     * prototype, Enemy or Monster is allowed.
     */
    public static boolean isAllowedTarget(Entity entity) {
        if (!(entity instanceof LivingEntity living) || !living.m_6084_()) {
            return false;
        }
        if (living instanceof Player
                || living instanceof ChumChompkinsEntity
                || living instanceof GibletEntity
                || living instanceof KissyMissyEntity) {
            return false;
        }
        return living instanceof ThePrototypeEntity
                || living instanceof Enemy
                || living instanceof Monster;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The swing records its game time; attackPredicate plays the attack animation for 14
        // ticks after it.
        this.m_6674_(InteractionHand.MAIN_HAND);
        return super.m_7327_(target);
    }

    @Override
    public void m_6674_(InteractionHand hand) {
        super.m_6674_(hand);
        // Swings run on the client too, so the client's copy also knows when the last one was.
        this.lastAttackAnimationAt = this.m_9236_().m_46467_();
    }

    /**
     * Only damage of the one checked type, or damage caused by a player whose ability flag
     * f_35937_ is set, reaches the normal handling. Every other source returns false without
     * applying damage.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_276093_(DamageTypes.f_268724_)) {
            return super.m_6469_(source, amount);
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof Player player && player.m_150110_().f_35937_) {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    /**
     * Mirrors the damage rule: the same two cases get the normal check, and every other source
     * reports invulnerable.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        Entity attacker = source.m_7639_();
        if (source.m_276093_(DamageTypes.f_268724_)
                || attacker instanceof Player player && player.m_150110_().f_35937_) {
            return super.m_6673_(source);
        }
        return true;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * The owner counts as an ally, in addition to whatever the parent class already reports.
     */
    @Override
    public boolean m_7307_(Entity entity) {
        return entity instanceof Player player && this.isOwnedBy(player)
                || super.m_7307_(entity);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // This runs after the parent tick, on the server only. Any player target, such as one set
        // by the retaliation goal after a player hit, is cleared before the tick ends.
        if (!this.m_9236_().f_46443_ && this.m_5448_() instanceof Player) {
            this.m_6710_(null);
        }
    }

    public void setOwner(Player player) {
        this.setOwnerId(player.m_20148_());
    }

    public void setOwnerId(UUID ownerId) {
        // A null id stores an empty Optional, which clears the owner.
        this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(ownerId));
    }

    public UUID getOwnerId() {
        return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
    }

    public boolean isOwnedBy(Player player) {
        UUID ownerId = this.getOwnerId();
        return ownerId != null && ownerId.equals(player.m_20148_());
    }

    public ServerPlayer getOwnerPlayer() {
        UUID ownerId = this.getOwnerId();
        // The lookup runs only on the server and goes through the server by UUID. It returns null
        // on the client or when no matching player is found, and FollowChumOwnerGoal treats null
        // as nothing to follow.
        if (ownerId != null && !this.m_9236_().f_46443_) {
            return this.m_9236_().m_7654_().m_6846_().m_11259_(ownerId);
        }
        return null;
    }

    public void setFollowing(boolean following) {
        this.f_19804_.m_135381_(FOLLOWING, following);
    }

    public boolean isFollowingOwner() {
        return this.f_19804_.m_135370_(FOLLOWING);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        UUID ownerId = this.getOwnerId();
        // The owner key is left out when the chum is unowned; the follow flag is always written.
        if (ownerId != null) {
            tag.m_128362_(OWNER_KEY, ownerId);
        }
        tag.m_128379_(FOLLOWING_KEY, this.isFollowingOwner());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys leave the defaults from the data definition: no owner and following on.
        if (tag.m_128403_(OWNER_KEY)) {
            this.setOwnerId(tag.m_128342_(OWNER_KEY));
        }
        if (tag.m_128441_(FOLLOWING_KEY)) {
            this.setFollowing(tag.m_128471_(FOLLOWING_KEY));
        }
        this.m_21530_();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The two controllers run independently. Movement blends over 4 ticks between walk and
        // idle, while attack has no blend, so its clip starts at once.
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attack", 0, this::attackPredicate));
    }

    private PlayState movementPredicate(AnimationState<ChumChompkinsEntity> state) {
        return state.setAndContinue(state.isMoving() ? WALK : IDLE);
    }

    private PlayState attackPredicate(AnimationState<ChumChompkinsEntity> state) {
        // Example: a swing at game time 1000 keeps ATTACK playing through 1014; at 1015 the
        // difference is 15 and the controller stops.
        if (this.m_9236_().m_46467_() - this.lastAttackAnimationAt <= 14L) {
            return state.setAndContinue(ATTACK);
        }
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
