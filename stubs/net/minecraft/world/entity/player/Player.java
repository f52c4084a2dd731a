// Stand-in for Minecraft's Player: inventory and main hand, game mode and abilities, sneaking, open container, dropping and attacking.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private String gameMode = "survival";
	/** containerMenu: the open container, null when none. */
	public AbstractContainerMenu f_36096_;

	public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = profile;
		setUUID(profile.getId());
		m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
	}

	/** Player attributes: attack damage 1, speed 0.1. */
	public static AttributeSupplier.Builder playerAttributes() {
		return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
	}

	/** getGameProfile */
	public GameProfile m_36316_() {
		return gameProfile;
	}

	/** getInventory */
	public Inventory m_150109_() {
		return inventory;
	}

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}

	/** getDisplayName: the player's name. */
	@Override
	public Component m_5446_() {
		return Component.m_237113_(gameProfile.getName());
	}

	// ---- game mode ----

	/** survival, creative or spectator. */
	public void setGameMode(String mode) {
		this.gameMode = mode;
		// Spectator here only permits flight; the game's spectator mode also turns flying on.
		boolean creative = "creative".equals(mode);
		boolean spectator = "spectator".equals(mode);
		abilities.f_35937_ = creative;
		abilities.invulnerable = creative || spectator;
		abilities.mayfly = creative || spectator;
		if (!abilities.mayfly)
			abilities.flying = false;
	}

	public String getGameMode() {
		return gameMode;
	}

	/** isCreative */
	public boolean m_7500_() {
		return "creative".equals(gameMode);
	}

	/** isSpectator */
	@Override
	public boolean m_5833_() {
		return "spectator".equals(gameMode);
	}

	@Override
	public boolean canBeSeenAsEnemy() {
		return !abilities.invulnerable && super.canBeSeenAsEnemy();
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source) || abilities.invulnerable && !source.bypassesInvulnerability();
	}

	// ---- hands ----

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.getItemBySlot(slot);
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND)
			inventory.m_6836_(inventory.selected, stack);
		else
			super.m_8061_(slot, stack);
	}

	/** drop: throws the stack a block ahead of the player as an item entity in the level. */
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_() || m_9236_() == null)
			return null;
		Vec3 look = m_20154_();
		double horizontal = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
		double dx = horizontal < 1.0E-4 ? 0.0 : look.f_82479_ / horizontal;
		double dz = horizontal < 1.0E-4 ? 1.0 : look.f_82481_ / horizontal;
		// Spawns one block ahead at foot height with a flat speed of 0.3 and ignores
		// includeThrowerName; the game's Player drops from just below eye level with randomised,
		// partly upward motion and records the thrower.
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_() + dx, m_20186_(), m_20189_() + dz, stack);
		item.m_20334_(dx * 0.3, 0.0, dz * 0.3);
		item.setPickUpDelay(40);
		m_9236_().m_7967_(item);
		return item;
	}

	/** Hits the entity with a player-attack source for the attack damage attribute. */
	public void attack(Entity target) {
		m_6674_(InteractionHand.MAIN_HAND);
		// Flat attribute damage only; the game's attack also scales by the attack cooldown and
		// adds critical hits, enchantment damage, knockback and sweeps.
		target.m_6469_(m_269291_().playerAttack(this), (float) getAttributeValue(Attributes.f_22281_));
	}

	// ---- containers and messages ----

	/** closeContainer: drops the open menu and closes the client's container screen. */
	public void m_6915_() {
		if (f_36096_ == null)
			return;
		// Left null here; the game's Player falls back to its own inventory menu instead.
		f_36096_ = null;
		Minecraft.m_91087_().closeContainerScreen();
	}

	/** displayClientMessage: only a server player shows it. */
	public void m_5661_(Component message, boolean actionBar) {
	}

	/** respawn: nothing here (LocalPlayer asks the server). */
	public void m_7583_() {
	}

	// ---- living ----

	@Override
	public float eyeHeight() {
		return 1.62F;
	}

	@Override
	public SoundSource soundSource() {
		return SoundSource.PLAYERS;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.PLAYER_HURT;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.PLAYER_DEATH;
	}

	@Override
	protected boolean removeOnDeath() {
		return false;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// The game's player data stores the inventory as a list of stacks with a Slot byte each,
		// not as this compound.
		tag.m_128359_("GameMode", gameMode);
		tag.m_128405_("SelectedItemSlot", inventory.selected);
		NonNullList<ItemStack> items = NonNullList.m_122780_(Inventory.SIZE, ItemStack.f_41583_);
		for (int i = 0; i < Inventory.SIZE; i++)
			items.set(i, inventory.m_8020_(i));
		tag.m_128365_("Inventory", ContainerHelper.m_18976_(new CompoundTag(), items, true));
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128441_("GameMode"))
			setGameMode(tag.m_128461_("GameMode"));
		inventory.selected = tag.m_128451_("SelectedItemSlot");
		if (tag.m_128425_("Inventory", 10)) {
			NonNullList<ItemStack> items = NonNullList.m_122780_(Inventory.SIZE, ItemStack.f_41583_);
			ContainerHelper.m_18980_(tag.m_128469_("Inventory"), items);
			for (int i = 0; i < Inventory.SIZE; i++)
				inventory.m_6836_(i, items.get(i));
		}
	}

	@Override
	public String toString() {
		return gameProfile.getName() + "#" + m_19879_();
	}
}
