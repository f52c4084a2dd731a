/*
 * Runs a companion mob that belongs to one player, whose UUID, flags, speech cooldown and timed
 * behaviour mode are all kept in the entity's persistent data. On the server each tick it pulls
 * the mob back if it has sunk far below the level, then every 10 ticks runs the current mode's
 * targeting, following and item pickup, and every 20 ticks may post a random chat line. Each line
 * switches the mode for a random number of seconds before it lapses back to GUARD_OWNER. The owner
 * can hand the mob one item, take it back, or give it a chest whose 27-slot container opens as a
 * chest menu and is dropped on request. That container and the data keys are copied into the save
 * tag and read back on load, and two GeckoLib controllers choose animations from movement, held
 * item, owner distance and the last swing time.
 */
package net.mcreator.playtimecohuggywuggy.addon.entity;

import java.util.Comparator;
import java.util.UUID;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Targeting, following and speech all stop while getOwnerPlayer returns null, so an unowned mob
 * falls back to the registered goals alone.
 */
public class GibletEntity extends PathfinderMob implements GeoEntity {
    /**
     * Each key names an entry in the persistent data and also the matching entry that m_7380_
     * writes and m_7378_ reads, so renaming one breaks loading of existing saves.
     */
    private static final String OWNER_UUID = "addon_giblet_owner";
    private static final String FOLLOWING = "addon_giblet_following";
    private static final String HAS_CHEST = "addon_giblet_has_chest";
    private static final String NEXT_SPEECH_AT = "addon_giblet_next_speech_at";
    private static final String CHEST_ITEMS = "addon_giblet_chest_items";
    private static final String BEHAVIOR_MODE = "addon_giblet_behavior_mode";
    private static final String BEHAVIOR_UNTIL = "addon_giblet_behavior_until";
    /**
     * Fixes the container size and the length of the lists filled in the save and load loops,
     * which index slots 0 to 26 against it.
     */
    private static final int CHEST_SIZE = 27;

    /**
     * The strings name animations that GeckoLib looks up for this entity; thenLoop repeats the
     * animation, while thenPlay runs ATTACK once per set.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation LOOKING = RawAnimation.begin().thenLoop("looking_at_player");
    private static final RawAnimation GRAB_ITEM_IDLE = RawAnimation.begin().thenLoop("grab_item_idle");
    /**
     * maybeSpeak picks uniformly, so GUARD_OWNER comes up with 3 of the 8 lines, KEEP_MOVING with
     * 2 and each other mode with 1; the two numbers bound the mode's duration in seconds, both
     * ends inclusive.
     */
    private static final BehaviorLine[] SPEECH_LINES = new BehaviorLine[] {
            new BehaviorLine("Stay close. I can handle whatever crawls out of this place.", BehaviorMode.STAY_CLOSE, 24, 36),
            new BehaviorLine("If The Prototype comes back, I am not backing down.", BehaviorMode.HUNT_PROTOTYPE, 22, 34),
            new BehaviorLine("I am still here. Keep moving.", BehaviorMode.KEEP_MOVING, 22, 34),
            new BehaviorLine("Hostiles nearby? Leave them to me.", BehaviorMode.HUNT_HOSTILES, 24, 36),
            new BehaviorLine("If you need me to carry something, hand it over.", BehaviorMode.GUARD_OWNER, 18, 28),
            new BehaviorLine("This factory still feels wrong.", BehaviorMode.GUARD_OWNER, 18, 28),
            new BehaviorLine("I will keep up. You just lead the way.", BehaviorMode.KEEP_MOVING, 22, 34),
            new BehaviorLine("If I stop talking, it means I am listening.", BehaviorMode.GUARD_OWNER, 18, 28)
    };

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The chest menu is built directly on this instance, so edits made in the open screen change
     * these slots with no copying.
     */
    private final SimpleContainer chestInventory = new SimpleContainer(CHEST_SIZE);
    /**
     * Game time of the latest swing, read by attackPredicate; it starts at 0 until the first
     * swing.
     */
    private long lastSwingStarted;

    public GibletEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.f_21364_ = 0;
        this.m_21530_();
    }

    /**
     * Lower priority numbers win, so melee (speed 1.35, with true keeping the chase going when the
     * target is out of sight) comes before following the owner, and strolling at 6 runs only when
     * neither is active.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.35D, true));
        this.f_21345_.m_25352_(2, new FollowGibletOwnerGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Target goals run as retaliation first, then monsters that pass isAllowedTarget, then
        // prototype entities; the 10 is the random check interval, followed by must-see true and
        // must-reach false.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, 10, true, false, GibletEntity::isAllowedTarget));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
                PlaytimePatchConstants::isPrototype));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22281_, 11.0D)
                .m_22268_(Attributes.f_22279_, 0.42D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 20.0D);
    }

    /**
     * Accepts a target only if it is non-null, not a player, not another giblet, and either a
     * Monster or a prototype; a giblet that is also a Monster is rejected because the giblet check
     * comes first.
     */
    public static boolean isAllowedTarget(LivingEntity target) {
        return target != null
                && !(target instanceof Player)
                && !PlaytimePatchConstants.isGiblet(target)
                && (target instanceof Monster || PlaytimePatchConstants.isPrototype(target));
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // The && short-circuits, so the inherited check never runs for a target this rule rejects.
        return isAllowedTarget(target) && super.m_6779_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Answers false for every damage source and amount.
        return false;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Answers true for every damage source.
        return true;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Answers false whatever distance is passed, so nearby player distance never changes the
        // result.
        return false;
    }

    @Override
    public void m_8119_() {
        // The inherited tick runs on both sides first; only the owner logic below is kept to the
        // server.
        super.m_8119_();
        // On the client side the method returns here, so behaviour, speech and the recovery
        // teleport only run where the level is server-side.
        if (this.m_9236_().m_5776_()) {
            return;
        }
        // Null when no owner is stored, the owner is offline or in another dimension; in every
        // such case nothing below runs.
        ServerPlayer owner = this.getOwnerPlayer();
        // Fell out of the world: bring it back to the owner
        if (owner != null && this.m_20186_() < this.m_9236_().m_141937_() - 16) {
            // Moves the mob onto the owner's coordinates, and the navigation stop that follows
            // drops any path planned from the old position.
            this.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
            this.m_21573_().m_26573_();
        }
        if (owner != null) {
            // Tick count modulo 10 runs the behaviour step on every tenth tick and the speech
            // check on every twentieth.
            if (this.f_19797_ % 10 == 0) {
                this.runBehaviorTick(owner);
            }
            if (this.f_19797_ % 20 == 0) {
                this.maybeSpeak(owner);
            }
        }
    }

    /**
     * STAY_CLOSE starts following at 4.0 and stops at 1.75, against 6.5 and 2.75 in every other
     * mode.
     */
    public float getFollowStartDistance() {
        return this.isStayCloseMode() ? 4.0F : 6.5F;
    }

    public float getFollowStopDistance() {
        return this.isStayCloseMode() ? 1.75F : 2.75F;
    }

    /**
     * STAY_CLOSE and KEEP_MOVING both give 1.25, every other mode 1.08.
     */
    public double getFollowSpeed() {
        return this.isStayCloseMode() ? 1.25D : (this.getBehaviorMode() == BehaviorMode.KEEP_MOVING ? 1.25D : 1.08D);
    }

    public boolean isStayCloseMode() {
        return this.getBehaviorMode() == BehaviorMode.STAY_CLOSE;
    }

    /**
     * guardOwner runs before the mode check so that a threat to the owner is taken up in every
     * mode, including the ones that only follow.
     */
    private void runBehaviorTick(ServerPlayer owner) {
        this.guardOwner(owner);
        BehaviorMode behaviorMode = this.getBehaviorMode();
        // An expired mode is replaced with GUARD_OWNER at duration 0, which never expires, and the
        // local copy is updated so this tick already acts on the new mode.
        if (this.isBehaviorExpired()) {
            this.setBehaviorMode(BehaviorMode.GUARD_OWNER, 0);
            behaviorMode = BehaviorMode.GUARD_OWNER;
        }

        // Clears a target that has died or no longer passes isAllowedTarget, so the mode checks
        // below see no target and can move toward the owner.
        if (this.m_5448_() != null && (!this.m_5448_().m_6084_() || !isAllowedTarget(this.m_5448_()))) {
            this.m_6710_(null);
        }

        switch (behaviorMode) {
            case STAY_CLOSE -> {
                // The thresholds on this measure are 9.0 here, 36.0 in KEEP_MOVING and 64.0 in
                // GUARD_OWNER, so STAY_CLOSE closes in at the smallest gap; no move is issued
                // while a target exists, so a fight is not broken off.
                if (this.m_20280_(owner) > 9.0D && this.m_5448_() == null) {
                    this.m_21573_().m_5624_(owner, 1.25D);
                }
            }
            case KEEP_MOVING -> {
                if (this.m_20280_(owner) > 36.0D && this.m_5448_() == null) {
                    this.m_21573_().m_5624_(owner, 1.35D);
                }
                // Only KEEP_MOVING and GUARD_OWNER pick up items; the hunt modes never do.
                this.tryCollectNearbyItem();
            }
            case HUNT_HOSTILES -> this.tryAcquireHostileTarget(owner, 36.0D);
            case HUNT_PROTOTYPE -> {
                // A prototype within 48.0 of the owner wins; only when none is found does the
                // hostile search run at the smaller 28.0.
                if (!this.tryAcquirePrototypeTarget(owner, 48.0D)) {
                    this.tryAcquireHostileTarget(owner, 28.0D);
                }
            }
            case GUARD_OWNER -> {
                if (this.m_20280_(owner) > 64.0D && this.m_5448_() == null) {
                    this.m_21573_().m_5624_(owner, 1.15D);
                }
                this.tryCollectNearbyItem();
            }
        }
    }

    /**
     * A live, allowed entity returned by the owner's m_21188_ replaces any current target at once;
     * otherwise a search within 18.0 of the owner runs, but only while the mob has no target.
     */
    private void guardOwner(ServerPlayer owner) {
        LivingEntity attacker = owner.m_21188_();
        if (attacker != null && attacker.m_6084_() && isAllowedTarget(attacker)) {
            this.m_6710_(attacker);
            return;
        }
        if (this.m_5448_() == null) {
            this.tryAcquireHostileTarget(owner, 18.0D);
        }
    }

    /**
     * Searches a box around the owner, grown by radius, for living prototypes and takes the one
     * nearest the owner rather than the mob; unlike the hostile search it replaces a target that
     * is still alive.
     */
    private boolean tryAcquirePrototypeTarget(ServerPlayer owner, double radius) {
        AABB area = owner.m_20191_().m_82400_(radius);
        ThePrototypeSearch search = this.m_9236_().m_6443_(LivingEntity.class, area,
                        target -> PlaytimePatchConstants.isPrototype(target) && target.m_6084_())
                .stream()
                .map(target -> new ThePrototypeSearch(target, target.m_20280_(owner)))
                .min(Comparator.comparingDouble(ThePrototypeSearch::distanceToOwner))
                .orElse(null);
        // Returning false tells HUNT_PROTOTYPE to fall back to the hostile search.
        if (search == null) {
            return false;
        }

        this.m_6710_(search.target());
        return true;
    }

    private void tryAcquireHostileTarget(ServerPlayer owner, double radius) {
        // Keeps any living target, so a closer hostile never pulls the mob off an ongoing fight.
        if (this.m_5448_() != null && this.m_5448_().m_6084_()) {
            return;
        }
        AABB area = owner.m_20191_().m_82400_(radius);
        // Candidates are ranked by distance to the owner, so the mob defends the owner's
        // surroundings rather than attacking whatever is next to itself.
        this.m_9236_().m_6443_(LivingEntity.class, area, target -> target.m_6084_() && isAllowedTarget(target))
                .stream()
                .min(Comparator.comparingDouble(target -> target.m_20280_(owner)))
                .ifPresent(this::m_6710_);
    }

    private void tryCollectNearbyItem() {
        // Goes on only when a chest is equipped or the main hand is empty; with no chest and a
        // full hand there is nowhere to put an item.
        if (!this.hasChestEquipped() && !this.m_21205_().m_41619_()) {
            return;
        }

        // Looks only 2.75 around the mob itself, taking the nearest live item entity whose stack
        // is non-empty and whose m_32063_ check is false.
        AABB area = this.m_20191_().m_82400_(2.75D);
        ItemEntity itemEntity = this.m_9236_().m_6443_(ItemEntity.class, area, Entity::m_6084_).stream()
                .filter(item -> !item.m_32055_().m_41619_() && !item.m_32063_())
                .min(Comparator.comparingDouble(item -> item.m_20280_(this)))
                .orElse(null);
        if (itemEntity == null) {
            return;
        }

        // An empty hand is filled before the chest is used: it takes one copy of the stack.
        // Example: a ground stack of 5 leaves 4 behind, and a stack of 1 removes the entity.
        if (this.m_21205_().m_41619_()) {
            ItemStack carried = itemEntity.m_32055_().m_41777_();
            carried.m_41764_(1);
            this.m_8061_(EquipmentSlot.MAINHAND, carried);
            itemEntity.m_32055_().m_41774_(1);
            if (itemEntity.m_32055_().m_41619_()) {
                itemEntity.m_146870_();
            }
            return;
        }

        if (this.hasChestEquipped()) {
            ItemStack remaining = itemEntity.m_32055_().m_41777_();
            // Each add call returns what it could not store, and the loop stops once that is empty
            // or after 27 passes; example: 64 items with room for 40 leaves 24 written back to the
            // entity.
            for (int i = 0; i < this.chestInventory.m_6643_() && !remaining.m_41619_(); ++i) {
                remaining = this.chestInventory.m_19173_(remaining);
            }
            itemEntity.m_32045_(remaining);
            if (remaining.m_41619_()) {
                itemEntity.m_146870_();
            }
        }
    }

    private void maybeSpeak(ServerPlayer owner) {
        // No speech while the owner is beyond the 576.0 limit or while a target exists, so a fight
        // is never interrupted by a mode change.
        if (this.m_20280_(owner) > 576.0D || this.m_5448_() != null) {
            return;
        }

        long now = this.m_9236_().m_46467_();
        long nextSpeechAt = this.getPersistentData().m_128454_(NEXT_SPEECH_AT);
        // Game time is compared with the stored cooldown deadline; while the deadline lies ahead
        // nothing is said.
        if (nextSpeechAt > now) {
            return;
        }

        BehaviorLine line = SPEECH_LINES[this.f_19796_.m_188503_(SPEECH_LINES.length)];
        owner.m_213846_(Component.m_237113_("[Giblet] " + line.text()));
        // The bound is max minus min plus 1, so the random offset runs 0 to max minus min and both
        // ends can occur. Example: 24 and 36 give a bound of 13, an offset of 0 to 12, so 24 to 36
        // seconds.
        int duration = line.minSeconds() + this.f_19796_.m_188503_(line.maxSeconds() - line.minSeconds() + 1);
        this.setBehaviorMode(line.mode(), duration);
        // The next line waits 45 plus 0 to 30 seconds, converted to ticks: from game time 1000
        // that is between 1900 and 2500.
        this.getPersistentData().m_128356_(NEXT_SPEECH_AT, now + (45L + this.f_19796_.m_188503_(31)) * 20L);
    }

    /**
     * Turns following on and sets GUARD_OWNER with duration 0, so the mode never lapses until a
     * speech line changes it.
     */
    public void setOwner(Player player) {
        this.setOwnerId(player.m_20148_());
        this.setFollowing(true);
        this.setBehaviorMode(BehaviorMode.GUARD_OWNER, 0);
    }

    /**
     * Writes only to persistent data; m_7380_ copies the value into the save tag.
     */
    public void setOwnerId(UUID ownerId) {
        this.getPersistentData().m_128362_(OWNER_UUID, ownerId);
    }

    public UUID getOwnerId() {
        // Null when no UUID is stored under the key, which is the case for a mob that never had
        // setOwner called.
        return this.getPersistentData().m_128403_(OWNER_UUID) ? this.getPersistentData().m_128342_(OWNER_UUID) : null;
    }

    public boolean isOwnedBy(Player player) {
        UUID ownerId = this.getOwnerId();
        // False for a null player or an unowned mob, so callers need no null checks of their own.
        return player != null && ownerId != null && ownerId.equals(player.m_20148_());
    }

    public ServerPlayer getOwnerPlayer() {
        UUID ownerId = this.getOwnerId();
        // A level that is not a ServerLevel, such as the client's, always gives null.
        if (ownerId == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return null;
        }
        // An owner in another dimension counts as absent, so no coordinates from another world
        // are used.
        ServerPlayer owner = serverLevel.m_7654_().m_6846_().m_11259_(ownerId);
        return owner != null && owner.m_9236_() == serverLevel ? owner : null;
    }

    /**
     * Turning following off also stops current navigation so the mob does not finish a path toward
     * the owner.
     */
    public void setFollowing(boolean following) {
        this.getPersistentData().m_128379_(FOLLOWING, following);
        if (!following) {
            this.m_21573_().m_26573_();
        }
    }

    public boolean isFollowingOwner() {
        return this.getPersistentData().m_128471_(FOLLOWING);
    }

    public boolean hasChestEquipped() {
        return this.getPersistentData().m_128471_(HAS_CHEST);
    }

    private void setChestEquipped(boolean hasChest) {
        this.getPersistentData().m_128379_(HAS_CHEST, hasChest);
    }

    /**
     * The order of checks matters: sneaking with an empty hand while a chest is equipped drops the
     * chest, and without that check first the same input would fall to taking the held item back.
     */
    public void handleOwnerQuickAction(ServerPlayer player) {
        ItemStack playerStack = player.m_21205_();
        if (player.m_6144_() && playerStack.m_41619_() && this.hasChestEquipped()) {
            this.removeChestAndDropContents();
            player.m_213846_(Component.m_237113_("Giblet dropped the chest and everything inside it."));
            return;
        }
        if (playerStack.m_41619_()) {
            this.takeHeldItemBack(player);
            return;
        }
        // A stack matching the f_42009_ item equips a chest; any other non-empty stack becomes the
        // held item.
        if (playerStack.m_150930_(Items.f_42009_)) {
            this.equipChestFrom(player);
            return;
        }
        this.giveHeldItemFrom(player);
    }

    /**
     * Copies the held stack and clears the hand before handing it over; if the player's inventory
     * cannot take it, the copy is dropped at the player instead.
     */
    private void takeHeldItemBack(ServerPlayer player) {
        ItemStack heldByGiblet = this.m_21205_();
        if (heldByGiblet.m_41619_()) {
            player.m_213846_(Component.m_237113_("Giblet is not holding anything right now."));
            return;
        }
        ItemStack returned = heldByGiblet.m_41777_();
        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        if (!player.m_150109_().m_36054_(returned)) {
            player.m_36176_(returned, false);
        }
        player.m_213846_(Component.m_237113_("You took Giblet's held item back."));
    }

    /**
     * Consumes one item from the player's main-hand stack and sets the flag; the container itself
     * is left as it is.
     */
    private void equipChestFrom(ServerPlayer player) {
        if (this.hasChestEquipped()) {
            player.m_213846_(Component.m_237113_("Giblet is already carrying a chest."));
            return;
        }
        ItemStack stack = player.m_21205_();
        stack.m_41774_(1);
        this.setChestEquipped(true);
        player.m_213846_(Component.m_237113_("Giblet is now carrying a chest."));
    }

    /**
     * Refuses while the mob holds anything; otherwise moves exactly one item, so a stack of 16
     * leaves 15 with the player.
     */
    private void giveHeldItemFrom(ServerPlayer player) {
        if (!this.m_21205_().m_41619_()) {
            player.m_213846_(Component.m_237113_("Giblet is already holding something. Take it back with Y first."));
            return;
        }
        ItemStack playerStack = player.m_21205_();
        ItemStack oneItem = playerStack.m_41777_();
        oneItem.m_41764_(1);
        this.m_8061_(EquipmentSlot.MAINHAND, oneItem);
        playerStack.m_41774_(1);
        player.m_213846_(Component.m_237113_("You gave Giblet an item."));
    }

    /**
     * The menu wraps the mob's own container, so each open screen reads and writes the same slots.
     */
    public void openChestFor(ServerPlayer player) {
        if (!this.hasChestEquipped()) {
            player.m_213846_(Component.m_237113_("Giblet is not carrying a chest."));
            return;
        }
        MenuProvider provider = new SimpleMenuProvider(
                (containerId, inventory, ownerPlayer) -> ChestMenu.m_39237_(containerId, inventory, this.chestInventory),
                Component.m_237113_("Giblet's Chest")
        );
        NetworkHooks.openScreen(player, provider);
    }

    /**
     * Drops a copy of the held stack before clearing the slot, then drops the chest contents if a
     * chest is equipped.
     */
    public void dropInventoryAndChest() {
        if (!this.m_21205_().m_41619_()) {
            this.m_19983_(this.m_21205_().m_41777_());
            this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        }
        if (this.hasChestEquipped()) {
            this.removeChestAndDropContents();
        }
    }

    /**
     * Drops every stack the container returns, then one f_42009_ item for the chest itself, then
     * clears the flag so the menu can no longer open.
     */
    private void removeChestAndDropContents() {
        for (ItemStack stack : this.chestInventory.m_19195_()) {
            this.m_19983_(stack);
        }
        this.m_19998_(Items.f_42009_);
        this.setChestEquipped(false);
    }

    /**
     * Mirrors every persistent-data key into the tag and writes all 27 slots as a nested compound;
     * the UUID is written only when an owner exists.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        UUID ownerId = this.getOwnerId();
        if (ownerId != null) {
            tag.m_128362_(OWNER_UUID, ownerId);
        }
        tag.m_128379_(FOLLOWING, this.isFollowingOwner());
        tag.m_128379_(HAS_CHEST, this.hasChestEquipped());
        tag.m_128356_(NEXT_SPEECH_AT, this.getPersistentData().m_128454_(NEXT_SPEECH_AT));
        tag.m_128359_(BEHAVIOR_MODE, this.getPersistentData().m_128461_(BEHAVIOR_MODE));
        tag.m_128356_(BEHAVIOR_UNTIL, this.getPersistentData().m_128454_(BEHAVIOR_UNTIL));
        NonNullList<ItemStack> chestItems = NonNullList.m_122780_(CHEST_SIZE, ItemStack.f_41583_);
        for (int i = 0; i < CHEST_SIZE; ++i) {
            chestItems.set(i, this.chestInventory.m_8020_(i));
        }
        CompoundTag chestTag = new CompoundTag();
        ContainerHelper.m_18976_(chestTag, chestItems, true);
        tag.m_128365_(CHEST_ITEMS, chestTag);
    }

    /**
     * Missing flags read back as false, and setFollowing(false) also stops navigation.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_(OWNER_UUID)) {
            this.setOwnerId(tag.m_128342_(OWNER_UUID));
        }
        this.setFollowing(tag.m_128471_(FOLLOWING));
        this.setChestEquipped(tag.m_128471_(HAS_CHEST));
        this.getPersistentData().m_128356_(NEXT_SPEECH_AT, tag.m_128454_(NEXT_SPEECH_AT));
        this.getPersistentData().m_128359_(BEHAVIOR_MODE, tag.m_128461_(BEHAVIOR_MODE));
        this.getPersistentData().m_128356_(BEHAVIOR_UNTIL, tag.m_128454_(BEHAVIOR_UNTIL));
        // The container is emptied before loading, so a tag without chest data leaves no stale
        // items from before.
        this.chestInventory.m_6211_();
        // 10 is the compound tag type
        if (tag.m_128425_(CHEST_ITEMS, 10)) {
            NonNullList<ItemStack> chestItems = NonNullList.m_122780_(CHEST_SIZE, ItemStack.f_41583_);
            ContainerHelper.m_18980_(tag.m_128469_(CHEST_ITEMS), chestItems);
            for (int i = 0; i < CHEST_SIZE; ++i) {
                this.chestInventory.m_6836_(i, chestItems.get(i));
            }
        }
    }

    /**
     * Records the game time of every swing; attackPredicate uses it to time the attack animation.
     */
    @Override
    public void m_6674_(InteractionHand hand) {
        super.m_6674_(hand);
        this.lastSwingStarted = this.m_9236_().m_46467_();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 5 ticks when its animation changes, and the attack
        // controller switches at once.
        controllers.add(new AnimationController<GibletEntity>(this, "movement", 5, this::movementPredicate));
        controllers.add(new AnimationController<GibletEntity>(this, "attack", 0, this::attackPredicate));
    }

    /**
     * Walking wins, then a held item, then standing within 25.0 of an owner with no target;
     * otherwise idle.
     */
    private PlayState movementPredicate(AnimationState<GibletEntity> state) {
        if (state.isMoving()) {
            return state.setAndContinue(WALK);
        }
        if (!this.m_21205_().m_41619_()) {
            return state.setAndContinue(GRAB_ITEM_IDLE);
        }
        Player owner = this.getOwnerPlayer();
        if (owner != null && this.m_20280_(owner) < 25.0D && this.m_5448_() == null) {
            return state.setAndContinue(LOOKING);
        }
        return state.setAndContinue(IDLE);
    }

    private PlayState attackPredicate(AnimationState<GibletEntity> state) {
        // Plays ATTACK for 12 ticks after a swing: a swing at 500 plays through 511 and stops at
        // 512.
        if (this.m_9236_().m_46467_() - this.lastSwingStarted < 12L) {
            return state.setAndContinue(ATTACK);
        }
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * An empty string or any name that is not a constant of the enum, such as one from a renamed
     * constant in an old save, reads as GUARD_OWNER.
     */
    private BehaviorMode getBehaviorMode() {
        String stored = this.getPersistentData().m_128461_(BEHAVIOR_MODE);
        try {
            return stored.isEmpty() ? BehaviorMode.GUARD_OWNER : BehaviorMode.valueOf(stored);
        } catch (IllegalArgumentException ignored) {
            return BehaviorMode.GUARD_OWNER;
        }
    }

    private void setBehaviorMode(BehaviorMode mode, int durationSeconds) {
        this.getPersistentData().m_128359_(BEHAVIOR_MODE, mode.name());
        // Duration is converted from seconds to game ticks at 20 ticks a second; 0 or less stores
        // 0, which isBehaviorExpired treats as "never expires". Example: 30 seconds at game time
        // 1000 gives 1600.
        long until = durationSeconds <= 0 ? 0L : this.m_9236_().m_46467_() + durationSeconds * 20L;
        this.getPersistentData().m_128356_(BEHAVIOR_UNTIL, until);
    }

    private boolean isBehaviorExpired() {
        long until = this.getPersistentData().m_128454_(BEHAVIOR_UNTIL);
        // A stored 0 means no expiry, so modes set with duration 0 are never reset here.
        return until > 0L && this.m_9236_().m_46467_() >= until;
    }

    private enum BehaviorMode {
        GUARD_OWNER,
        STAY_CLOSE,
        KEEP_MOVING,
        HUNT_HOSTILES,
        HUNT_PROTOTYPE
    }

    private record BehaviorLine(String text, BehaviorMode mode, int minSeconds, int maxSeconds) {
    }

    /**
     * Pairs a prototype with its distance to the owner so the stream can take the minimum and keep
     * the entity.
     */
    private record ThePrototypeSearch(LivingEntity target, double distanceToOwner) {
    }
}
