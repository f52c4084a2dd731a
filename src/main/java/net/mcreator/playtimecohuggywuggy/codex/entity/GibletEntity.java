/*
 * Runs a companion mob that belongs to one player, whose UUID, follow flag, chest flag, speech
 * cooldown and timed behaviour mode all live in the entity's persistent data and are copied into
 * and out of the save tag under the same keys. On the server, each tick finds the owner, and every
 * 10 ticks the behaviour pass guards the owner, expires the timed mode and then chases, hunts or
 * picks up items by mode. Every 20 ticks a random spoken line may set a new mode for a random
 * span. Owner quick actions hand items over, take them back, or fit and remove a 27-slot chest.
 * Two GeckoLib controllers choose the animations.
 */
package net.mcreator.playtimecohuggywuggy.codex.entity;

import java.util.UUID;

import net.mcreator.playtimecohuggywuggy.codex.PlaytimePatchConstants;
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

public class GibletEntity extends PathfinderMob implements GeoEntity {
	/**
	 * These keys are shared by the persistent-data accessors and by m_7380_ and m_7378_, so a
	 * renamed key drops that value from existing saves.
	 */
	private static final String OWNER_UUID = "codex_giblet_owner";
	private static final String FOLLOWING = "codex_giblet_following";
	private static final String HAS_CHEST = "codex_giblet_has_chest";
	private static final String NEXT_SPEECH_AT = "codex_giblet_next_speech_at";
	private static final String CHEST_ITEMS = "codex_giblet_chest_items";
	private static final String BEHAVIOR_MODE = "codex_giblet_behavior_mode";
	private static final String BEHAVIOR_UNTIL = "codex_giblet_behavior_until";
	/**
	 * The same size builds the live container and the lists used on save and load, so slot indexes
	 * line up one to one.
	 */
	private static final int CHEST_SIZE = 27;
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	/**
	 * Unlike the looping animations, the attack clip is played once per set, and attackPredicate
	 * keeps setting it for 12 ticks after a swing.
	 */
	private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
	private static final RawAnimation LOOKING = RawAnimation.begin().thenLoop("looking_at_player");
	private static final RawAnimation GRAB_ITEM_IDLE = RawAnimation.begin().thenLoop("grab_item_idle");
	/**
	 * maybeSpeak picks a line uniformly; its mode becomes active for a whole number of seconds in
	 * the inclusive range minSeconds..maxSeconds.
	 */
	private static final BehaviorLine[] SPEECH_LINES = {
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
	private final SimpleContainer chestInventory = new SimpleContainer(CHEST_SIZE);
	/**
	 * Game time of the most recent m_6674_ call, read by attackPredicate to time the attack
	 * animation.
	 */
	private long lastSwingStarted;

	public GibletEntity(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
		this.f_21364_ = 0;
		this.m_21530_();
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.35D, true));
		this.f_21345_.m_25352_(2, new FollowGibletOwnerGoal(this));
		this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
		this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		// Target entries run retaliation first, then Monster instances that pass isAllowedTarget,
		// then any living entity that isPrototype accepts.
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, 10, true, false, GibletEntity::isAllowedTarget));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, target -> PlaytimePatchConstants.isPrototype(target)));
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22276_, 9999.0D)
				.m_22268_(Attributes.f_22284_, 20.0D)
				.m_22268_(Attributes.f_22281_, 11.0D)
				.m_22268_(Attributes.f_22277_, 48.0D)
				.m_22268_(Attributes.f_22278_, 1.0D)
				.m_22268_(Attributes.f_22279_, 0.42D);
	}

	/**
	 * Exclusions run before the inclusions, so a Monster that isGiblet also matches is still
	 * rejected.
	 */
	public static boolean isAllowedTarget(LivingEntity target) {
		if (target == null || target instanceof Player || PlaytimePatchConstants.isGiblet(target))
			return false;
		return target instanceof Monster || PlaytimePatchConstants.isPrototype(target);
	}

	@Override
	public boolean m_6779_(LivingEntity target) {
		// Both this rule and the superclass check must accept the target.
		return isAllowedTarget(target) && super.m_6779_(target);
	}

	/**
	 * m_6469_ returns false whatever the source and amount, m_6673_ returns true for every source,
	 * and m_6785_ returns false at any distance.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		return true;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Everything past this point is server work; getOwnerPlayer would return null anyway
		// outside a ServerLevel.
		if (this.m_9236_().m_5776_())
			return;
		ServerPlayer owner = this.getOwnerPlayer();
		// Pull Giblet back to its owner if it has fallen below the world
		if (owner != null && this.m_20186_() < this.m_9236_().m_141937_() - 16) {
			this.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
			this.m_21573_().m_26573_();
		}
		if (owner != null) {
			// When f_19797_ is a multiple of 20 both run, behaviour first, so a mode chosen by
			// maybeSpeak is first acted on in the next behaviour pass ten ticks later.
			if (this.f_19797_ % 10 == 0)
				this.runBehaviorTick(owner);
			if (this.f_19797_ % 20 == 0)
				this.maybeSpeak(owner);
		}
	}

	/**
	 * Public so follow logic outside this class can read the mode; STAY_CLOSE narrows the start
	 * and stop distances from 6.5 and 2.75 to 4 and 1.75.
	 */
	public float getFollowStartDistance() {
		return this.isStayCloseMode() ? 4F : 6.5F;
	}

	public float getFollowStopDistance() {
		return this.isStayCloseMode() ? 1.75F : 2.75F;
	}

	/**
	 * Only STAY_CLOSE and KEEP_MOVING raise the speed to 1.25; every other mode uses 1.08.
	 */
	public double getFollowSpeed() {
		return this.isStayCloseMode() || this.getBehaviorMode() == BehaviorMode.KEEP_MOVING ? 1.25D : 1.08D;
	}

	public boolean isStayCloseMode() {
		return this.getBehaviorMode() == BehaviorMode.STAY_CLOSE;
	}

	/**
	 * guardOwner runs before the mode branch, so an attacker of the owner is targeted even in
	 * modes that only walk or collect.
	 */
	private void runBehaviorTick(ServerPlayer owner) {
		this.guardOwner(owner);
		BehaviorMode mode = this.getBehaviorMode();
		// A mode stored with an end time of 0 never expires; a timed mode falls back to
		// GUARD_OWNER with no end time.
		if (this.isBehaviorExpired()) {
			this.setBehaviorMode(BehaviorMode.GUARD_OWNER, 0);
			mode = BehaviorMode.GUARD_OWNER;
		}
		// Drops a target that died or no longer passes isAllowedTarget, for example one picked by
		// HurtByTargetGoal that is a player.
		if (this.m_5448_() != null && (!this.m_5448_().m_6084_() || !isAllowedTarget(this.m_5448_())))
			this.m_6710_(null);
		switch (mode) {
			case STAY_CLOSE -> {
				// The walk-back thresholds widen by mode (9 for STAY_CLOSE, 36 for KEEP_MOVING, 64
				// for GUARD_OWNER) and apply only while no target is set.
				if (this.m_20280_(owner) > 9D && this.m_5448_() == null)
					this.m_21573_().m_5624_(owner, 1.25D);
			}
			case KEEP_MOVING -> {
				if (this.m_20280_(owner) > 36D && this.m_5448_() == null)
					this.m_21573_().m_5624_(owner, 1.35D);
				this.tryCollectNearbyItem();
			}
			case HUNT_HOSTILES -> this.tryAcquireHostileTarget(owner, 36D);
			case HUNT_PROTOTYPE -> {
				// A living prototype within 48 of the owner wins; failing that the hostile search
				// runs over the smaller radius of 28.
				if (!this.tryAcquirePrototypeTarget(owner, 48D))
					this.tryAcquireHostileTarget(owner, 28D);
			}
			case GUARD_OWNER -> {
				if (this.m_20280_(owner) > 64D && this.m_5448_() == null)
					this.m_21573_().m_5624_(owner, 1.15D);
				this.tryCollectNearbyItem();
			}
		}
	}

	private void guardOwner(ServerPlayer owner) {
		// A living, allowed attacker of the owner replaces any current target; otherwise a new
		// hostile is sought only when no target is set.
		LivingEntity attacker = owner.m_21188_();
		if (attacker != null && attacker.m_6084_() && isAllowedTarget(attacker)) {
			this.m_6710_(attacker);
			return;
		}
		if (this.m_5448_() == null)
			this.tryAcquireHostileTarget(owner, 18D);
	}

	/**
	 * Picks the prototype nearest the owner, not nearest this mob; the record carries each
	 * distance so the comparator does not recompute it. Returns true only when a target was set.
	 */
	private boolean tryAcquirePrototypeTarget(ServerPlayer owner, double radius) {
		AABB area = owner.m_20191_().m_82400_(radius);
		ThePrototypeSearch search = this.m_9236_().m_6443_(LivingEntity.class, area, target -> PlaytimePatchConstants.isPrototype(target) && target.m_6084_()).stream()
				.map(target -> new ThePrototypeSearch(target, target.m_20280_(owner)))
				.min((left, right) -> Double.compare(left.distanceToOwner, right.distanceToOwner))
				.orElse(null);
		if (search == null)
			return false;
		this.m_6710_(search.target);
		return true;
	}

	/**
	 * Keeps a living current target; otherwise takes the allowed living entity nearest the owner
	 * inside a box grown by radius on every side, so corner hits can be farther than radius.
	 */
	private void tryAcquireHostileTarget(ServerPlayer owner, double radius) {
		if (this.m_5448_() != null && this.m_5448_().m_6084_())
			return;
		AABB area = owner.m_20191_().m_82400_(radius);
		this.m_9236_().m_6443_(LivingEntity.class, area, target -> target.m_6084_() && isAllowedTarget(target)).stream()
				.min((left, right) -> Double.compare(left.m_20280_(owner), right.m_20280_(owner)))
				.ifPresent(this::m_6710_);
	}

	/**
	 * Runs only when a chest is fitted or the main hand is empty, and handles one ground item per
	 * call, the nearest within 2.75.
	 */
	private void tryCollectNearbyItem() {
		if (!this.hasChestEquipped() && !this.m_21205_().m_41619_())
			return;
		AABB area = this.m_20191_().m_82400_(2.75D);
		ItemEntity itemEntity = this.m_9236_().m_6443_(ItemEntity.class, area, Entity::m_6084_).stream()
				.filter(item -> !item.m_32055_().m_41619_() && !item.m_32063_())
				.min((left, right) -> Double.compare(left.m_20280_(this), right.m_20280_(this)))
				.orElse(null);
		if (itemEntity == null)
			return;
		// The empty hand is filled first: from a ground stack of 5 the hand takes 1 and 4 stay on
		// the ground; ten ticks later the hand is full, so the rest go to the chest if one is
		// fitted.
		if (this.m_21205_().m_41619_()) {
			ItemStack carried = itemEntity.m_32055_().m_41777_();
			carried.m_41764_(1);
			this.m_8061_(EquipmentSlot.MAINHAND, carried);
			itemEntity.m_32055_().m_41774_(1);
			if (itemEntity.m_32055_().m_41619_())
				itemEntity.m_146870_();
			return;
		}
		if (this.hasChestEquipped()) {
			// Each container call returns what did not fit; the loop stops once nothing remains or
			// after CHEST_SIZE attempts, and the ground entity keeps any leftover.
			ItemStack remaining = itemEntity.m_32055_().m_41777_();
			for (int slot = 0; slot < this.chestInventory.m_6643_() && !remaining.m_41619_(); slot++)
				remaining = this.chestInventory.m_19173_(remaining);
			itemEntity.m_32045_(remaining);
			if (remaining.m_41619_())
				itemEntity.m_146870_();
		}
	}

	/**
	 * Stays silent while the owner is beyond 576 by m_20280_ or while a target is set, and until
	 * the stored cooldown time is reached.
	 */
	private void maybeSpeak(ServerPlayer owner) {
		if (this.m_20280_(owner) > 576D || this.m_5448_() != null)
			return;
		long now = this.m_9236_().m_46467_();
		long nextSpeechAt = this.getPersistentData().m_128454_(NEXT_SPEECH_AT);
		if (nextSpeechAt > now)
			return;
		BehaviorLine line = SPEECH_LINES[this.f_19796_.m_188503_(SPEECH_LINES.length)];
		owner.m_213846_(Component.m_237113_("[Giblet] " + line.text));
		// For the 24..36 line, m_188503_(13) yields 0 to 12, so the mode lasts 24 to 36 seconds.
		int duration = line.minSeconds + this.f_19796_.m_188503_(line.maxSeconds - line.minSeconds + 1);
		this.setBehaviorMode(line.mode, duration);
		// Next line comes after 45 to 75 seconds
		this.getPersistentData().m_128356_(NEXT_SPEECH_AT, now + 45L * 20L + this.f_19796_.m_188503_(31) * 20L);
	}

	/**
	 * GUARD_OWNER with duration 0 gives the new owner an untimed default mode.
	 */
	public void setOwner(Player player) {
		this.setOwnerId(player.m_20148_());
		this.setFollowing(true);
		this.setBehaviorMode(BehaviorMode.GUARD_OWNER, 0);
	}

	public void setOwnerId(UUID ownerId) {
		this.getPersistentData().m_128362_(OWNER_UUID, ownerId);
	}

	public UUID getOwnerId() {
		// Null when no owner was ever stored, which getOwnerPlayer and isOwnedBy treat as unowned.
		return this.getPersistentData().m_128403_(OWNER_UUID) ? this.getPersistentData().m_128342_(OWNER_UUID) : null;
	}

	public boolean isOwnedBy(Player player) {
		UUID ownerId = this.getOwnerId();
		return player != null && ownerId != null && ownerId.equals(player.m_20148_());
	}

	public ServerPlayer getOwnerPlayer() {
		UUID ownerId = this.getOwnerId();
		if (ownerId == null || !(this.m_9236_() instanceof ServerLevel serverLevel))
			return null;
		// Returns null when the owner is offline or in another dimension, which pauses every
		// owner-driven behaviour in the tick.
		ServerPlayer owner = serverLevel.m_7654_().m_6846_().m_11259_(ownerId);
		// The level test compares identity, so an owner in any other level counts as absent.
		return owner != null && owner.m_9236_() == serverLevel ? owner : null;
	}

	/**
	 * The flag is persisted; clearing it also calls m_26573_ on the navigation.
	 */
	public void setFollowing(boolean following) {
		this.getPersistentData().m_128379_(FOLLOWING, following);
		if (!following)
			this.m_21573_().m_26573_();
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
	 * Check order matters: sneaking with an empty hand drops a fitted chest, an empty hand
	 * otherwise takes the held item back, a chest item fits a chest, and any other stack is handed
	 * over. Sneaking with an empty hand and no chest falls through to take-back.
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
		if (playerStack.m_150930_(Items.f_42009_)) {
			this.equipChestFrom(player);
			return;
		}
		this.giveHeldItemFrom(player);
	}

	private void takeHeldItemBack(ServerPlayer player) {
		ItemStack heldByGiblet = this.m_21205_();
		if (heldByGiblet.m_41619_()) {
			player.m_213846_(Component.m_237113_("Giblet is not holding anything right now."));
			return;
		}
		// The copy is taken before the slot is cleared so the player receives the item that was
		// removed; if m_36054_ fails the copy goes to m_36176_ instead.
		ItemStack returned = heldByGiblet.m_41777_();
		this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		if (!player.m_150109_().m_36054_(returned))
			player.m_36176_(returned, false);
		player.m_213846_(Component.m_237113_("You took Giblet's held item back."));
	}

	private void equipChestFrom(ServerPlayer player) {
		if (this.hasChestEquipped()) {
			player.m_213846_(Component.m_237113_("Giblet is already carrying a chest."));
			return;
		}
		ItemStack stack = player.m_21205_();
		// Only one chest is taken from the held stack; chestInventory keeps whatever it already
		// holds.
		stack.m_41774_(1);
		this.setChestEquipped(true);
		player.m_213846_(Component.m_237113_("Giblet is now carrying a chest."));
	}

	private void giveHeldItemFrom(ServerPlayer player) {
		if (!this.m_21205_().m_41619_()) {
			player.m_213846_(Component.m_237113_("Giblet is already holding something. Take it back with Y first."));
			return;
		}
		ItemStack playerStack = player.m_21205_();
		// The copy is trimmed to one item and the player's stack shrinks by one, so a stack of 16
		// leaves 15 with the player.
		ItemStack oneItem = playerStack.m_41777_();
		oneItem.m_41764_(1);
		this.m_8061_(EquipmentSlot.MAINHAND, oneItem);
		playerStack.m_41774_(1);
		player.m_213846_(Component.m_237113_("You gave Giblet an item."));
	}

	public void openChestFor(ServerPlayer player) {
		if (!this.hasChestEquipped()) {
			player.m_213846_(Component.m_237113_("Giblet is not carrying a chest."));
			return;
		}
		// The menu works on chestInventory itself, so changes made in the screen land in the
		// container that m_7380_ saves.
		MenuProvider provider = new SimpleMenuProvider((containerId, inventory, ownerPlayer) -> ChestMenu.m_39237_(containerId, inventory, this.chestInventory), Component.m_237113_("Giblet's Chest"));
		NetworkHooks.openScreen(player, provider);
	}

	/**
	 * The held item is dropped first and its slot cleared, then the chest and its contents if one
	 * is fitted.
	 */
	public void dropInventoryAndChest() {
		if (!this.m_21205_().m_41619_()) {
			this.m_19983_(this.m_21205_().m_41777_());
			this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		}
		if (this.hasChestEquipped())
			this.removeChestAndDropContents();
	}

	private void removeChestAndDropContents() {
		// Each stack from the container goes to m_19983_, then one chest item is dropped and the
		// flag is cleared.
		for (ItemStack stack : this.chestInventory.m_19195_())
			this.m_19983_(stack);
		this.m_19998_(Items.f_42009_);
		this.setChestEquipped(false);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		UUID ownerId = this.getOwnerId();
		if (ownerId != null)
			tag.m_128362_(OWNER_UUID, ownerId);
		tag.m_128379_(FOLLOWING, this.isFollowingOwner());
		tag.m_128379_(HAS_CHEST, this.hasChestEquipped());
		tag.m_128356_(NEXT_SPEECH_AT, this.getPersistentData().m_128454_(NEXT_SPEECH_AT));
		tag.m_128359_(BEHAVIOR_MODE, this.getPersistentData().m_128461_(BEHAVIOR_MODE));
		tag.m_128356_(BEHAVIOR_UNTIL, this.getPersistentData().m_128454_(BEHAVIOR_UNTIL));
		// ContainerHelper works on a list, so the container slots are copied into a fixed 27-entry
		// list first.
		NonNullList<ItemStack> chestItems = NonNullList.m_122780_(CHEST_SIZE, ItemStack.f_41583_);
		for (int i = 0; i < CHEST_SIZE; i++)
			chestItems.set(i, this.chestInventory.m_8020_(i));
		CompoundTag chestTag = new CompoundTag();
		ContainerHelper.m_18976_(chestTag, chestItems, true);
		tag.m_128365_(CHEST_ITEMS, chestTag);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		// Restores the same values; setFollowing here also calls the navigation when the flag is
		// false.
		super.m_7378_(tag);
		if (tag.m_128403_(OWNER_UUID))
			this.setOwnerId(tag.m_128342_(OWNER_UUID));
		this.setFollowing(tag.m_128471_(FOLLOWING));
		this.setChestEquipped(tag.m_128471_(HAS_CHEST));
		this.getPersistentData().m_128356_(NEXT_SPEECH_AT, tag.m_128454_(NEXT_SPEECH_AT));
		this.getPersistentData().m_128359_(BEHAVIOR_MODE, tag.m_128461_(BEHAVIOR_MODE));
		this.getPersistentData().m_128356_(BEHAVIOR_UNTIL, tag.m_128454_(BEHAVIOR_UNTIL));
		// Clearing first means a missing CHEST_ITEMS entry, or one that is not a compound (NBT
		// type 10), leaves the chest empty.
		this.chestInventory.m_6211_();
		if (tag.m_128425_(CHEST_ITEMS, 10)) {
			NonNullList<ItemStack> chestItems = NonNullList.m_122780_(CHEST_SIZE, ItemStack.f_41583_);
			ContainerHelper.m_18980_(tag.m_128469_(CHEST_ITEMS), chestItems);
			for (int i = 0; i < CHEST_SIZE; i++)
				this.chestInventory.m_6836_(i, chestItems.get(i));
		}
	}

	@Override
	public void m_6674_(InteractionHand hand) {
		super.m_6674_(hand);
		// Stamps the swing time so the attack controller plays even if the swing came from another
		// goal.
		this.lastSwingStarted = this.m_9236_().m_46467_();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The movement controller blends over 5 ticks; the attack controller switches with no
		// blend.
		controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate));
		controllers.add(new AnimationController<>(this, "attack", 0, this::attackPredicate));
	}

	/**
	 * Priority: walking, then holding an item, then watching an owner within 25 while no target is
	 * set, then idle.
	 */
	private PlayState movementPredicate(AnimationState<GibletEntity> state) {
		if (state.isMoving())
			return state.setAndContinue(WALK);
		if (!this.m_21205_().m_41619_())
			return state.setAndContinue(GRAB_ITEM_IDLE);
		Player owner = this.getOwnerPlayer();
		if (owner != null && this.m_20280_(owner) < 25D && this.m_5448_() == null)
			return state.setAndContinue(LOOKING);
		return state.setAndContinue(IDLE);
	}

	private PlayState attackPredicate(AnimationState<GibletEntity> state) {
		// The attack clip is kept for 12 ticks after a swing; after that the controller stops.
		if (this.m_9236_().m_46467_() - this.lastSwingStarted < 12)
			return state.setAndContinue(ATTACK);
		return PlayState.STOP;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	private BehaviorMode getBehaviorMode() {
		String stored = this.getPersistentData().m_128461_(BEHAVIOR_MODE);
		try {
			// An empty or unknown stored name falls back to GUARD_OWNER instead of throwing, so a
			// renamed constant reads old saves as GUARD_OWNER.
			return stored.isEmpty() ? BehaviorMode.GUARD_OWNER : BehaviorMode.valueOf(stored);
		} catch (IllegalArgumentException ignored) {
			return BehaviorMode.GUARD_OWNER;
		}
	}

	private void setBehaviorMode(BehaviorMode mode, int durationSeconds) {
		this.getPersistentData().m_128359_(BEHAVIOR_MODE, mode.name());
		// A duration of 30 seconds set at game time 1000 stores 1600; zero or less stores 0,
		// meaning no expiry.
		long until = durationSeconds <= 0 ? 0L : this.m_9236_().m_46467_() + durationSeconds * 20L;
		this.getPersistentData().m_128356_(BEHAVIOR_UNTIL, until);
	}

	private boolean isBehaviorExpired() {
		long until = this.getPersistentData().m_128454_(BEHAVIOR_UNTIL);
		return until > 0L && this.m_9236_().m_46467_() >= until;
	}

	/**
	 * Stored by name in persistent data and the save tag, so renaming a constant changes how saved
	 * modes load.
	 */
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
	 * Pairs a prototype candidate with its distance to the owner so the nearest can be chosen.
	 */
	private record ThePrototypeSearch(LivingEntity target, double distanceToOwner) {
	}
}
