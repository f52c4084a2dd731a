// Stand-in for Minecraft's LivingEntity: attributes, health, effects, equipment, hurt/death with Forge's events and sounds.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private boolean dead;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private boolean swinging;
	private int swingTime;
	/** yBodyRot */
	public float f_20883_;
	/** yHeadRot */
	public float f_20885_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = ForgeHooks.getAttributes(type);
		if (supplier == null)
			supplier = createLivingAttributes().m_22265_();
		supplier.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
		this.health = m_21233_();
	}

	/** Base attributes of every living entity (Minecraft's createLivingAttributes). */
	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_)
				.add(Attributes.f_22284_);
	}

	@Override
	protected void m_8097_() {
	}

	// ---- attributes and health ----

	/** getAttribute: null when the type has no such attribute. */
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.get(attribute);
	}

	/** The attribute's value, or its default when the type lacks it. */
	public double getAttributeValue(Attribute attribute) {
		AttributeInstance instance = attributes.get(attribute);
		return instance != null ? instance.getValue() : attribute.getDefaultValue();
	}

	/** getMaxHealth */
	public float m_21233_() {
		return (float) getAttributeValue(Attributes.f_22276_);
	}

	/** getHealth */
	public float m_21223_() {
		return health;
	}

	/** setHealth, kept within 0..max. */
	public void m_21153_(float health) {
		this.health = Math.max(0.0F, Math.min(health, m_21233_()));
	}

	/** isDeadOrDying */
	public boolean m_21224_() {
		return health <= 0.0F;
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && health > 0.0F;
	}

	/** Movement speed after slowness (each level takes 15%). */
	public double movementSpeed() {
		double speed = getAttributeValue(Attributes.f_22279_);
		MobEffectInstance slowness = effects.get(MobEffects.f_19597_);
		if (slowness != null)
			speed *= Math.max(0.0, 1.0 - 0.15 * (slowness.getAmplifier() + 1));
		return speed;
	}

	// ---- effects ----

	/** addEffect: replaces a weaker or shorter instance of the same effect. */
	public boolean m_7292_(MobEffectInstance instance) {
		MobEffectInstance old = effects.get(instance.getEffect());
		// A weaker but longer instance is dropped here, but Minecraft keeps it hidden so it takes
		// over when the stronger one ends.
		if (old != null && old.getAmplifier() > instance.getAmplifier())
			return false;
		if (old != null && old.getAmplifier() == instance.getAmplifier() && old.getDuration() >= instance.getDuration())
			return false;
		effects.put(instance.getEffect(), instance);
		return true;
	}

	public boolean hasEffect(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance getEffect(MobEffect effect) {
		return effects.get(effect);
	}

	public void removeAllEffects() {
		effects.clear();
	}

	// ---- equipment ----

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	/** setItemSlot */
	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	/** getMainHandItem */
	public ItemStack m_21205_() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? m_21205_() : getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	/** swing: starts the arm-swing animation. */
	public void m_6674_(InteractionHand hand) {
		this.swinging = true;
		this.swingTime = 0;
	}

	public boolean isSwinging() {
		return swinging;
	}

	// ---- combat ----

	/** getLastHurtByMob */
	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	/** setLastHurtByMob (null clears it) */
	public void m_6703_(LivingEntity mob) {
		this.lastHurtByMob = mob;
		this.lastHurtByMobTimestamp = f_19797_;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	/** canAttack: anything that can be seen as an enemy. */
	public boolean m_6779_(LivingEntity target) {
		return target.canBeSeenAsEnemy();
	}

	/** Alive, visible and not invulnerable (players override). */
	public boolean canBeSeenAsEnemy() {
		return m_6084_() && !m_5833_();
	}

	/** hasLineOfSight: the flat world never blocks sight; only range (128) and level matter. */
	public boolean m_142582_(Entity other) {
		return other.m_9236_() == m_9236_() && m_20280_(other) < 128.0 * 128.0;
	}

	/** doHurtTarget: only mobs attack. */
	public boolean m_7327_(Entity target) {
		return false;
	}

	/**
	 * hurt: refuses invulnerable sources, posts LivingAttackEvent and LivingHurtEvent, lowers health, keeps the
	 * attacker, plays the hurt sound, or dies at 0 health.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source) || m_9236_() == null || m_9236_().f_46443_ || m_21224_())
			return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		LivingHurtEvent hurtEvent = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(hurtEvent))
			return false;
		amount = hurtEvent.getAmount();
		if (source.m_7639_() instanceof LivingEntity attacker)
			m_6703_(attacker);
		// This stub has no hurt cooldown, so every hit counts, whereas after a hit Minecraft
		// briefly counts only damage above the last.
		if (amount > 0.0F)
			m_21153_(health - amount);
		if (m_21224_())
			die(source);
		else
			m_5496_(m_7975_(source), 1.0F, 1.0F);
		return true;
	}

	/** kill */
	@Override
	public void m_6074_() {
		m_6469_(m_269291_().genericKill(), Float.MAX_VALUE);
	}

	/** Death: the death sound, then removal (players stay until they respawn). */
	public void die(DamageSource source) {
		// Forge's die posts LivingDeathEvent first, but this stub posts none.
		if (dead)
			return;
		dead = true;
		m_5496_(m_5592_(), 1.0F, 1.0F);
		// Minecraft removes the entity only after its 20-tick death animation, but here it goes at
		// once.
		if (removeOnDeath())
			setRemoved();
	}

	protected boolean removeOnDeath() {
		return true;
	}

	public boolean isDead() {
		return dead;
	}

	/** Brings a dead entity back (players respawning). */
	public void revive() {
		dead = false;
		health = m_21233_();
		effects.clear();
		lastHurtByMob = null;
		unsetRemoved();
	}

	/** getHurtSound */
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.GENERIC_HURT;
	}

	/** getDeathSound */
	protected SoundEvent m_5592_() {
		return SoundEvents.GENERIC_DEATH;
	}

	// ---- tick ----

	@Override
	public void setYHeadRot(float yHeadRot) {
		this.f_20885_ = yHeadRot;
	}

	/** tick: LivingTickEvent first (cancelled: nothing else), then the entity tick, effects and the AI. */
	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		if (m_213877_())
			return;
		effects.values().removeIf(effect -> !effect.tick());
		if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100))
			lastHurtByMob = null;
		if (swinging && ++swingTime >= 6) {
			swinging = false;
			swingTime = 0;
		}
		if (m_6084_() && m_9236_() != null && !m_9236_().f_46443_)
			serverAiStep();
	}

	/** The AI part of the tick (Mob runs its selectors, navigation and look control). */
	protected void serverAiStep() {
	}

	// ---- save / load ----

	/** addAdditionalSaveData: health, attribute base values and equipment. */
	@Override
	public void m_7380_(CompoundTag tag) {
		// Minecraft writes Health as a float and Attributes as a list, saves active effects, and
		// leaves equipment to Mob and Player.
		tag.m_128347_("Health", health);
		CompoundTag attributeTag = new CompoundTag();
		attributes.forEach((attribute, instance) -> attributeTag.m_128347_(attribute.id(), instance.m_22115_()));
		tag.m_128365_("Attributes", attributeTag);
		EquipmentSlot[] slots = EquipmentSlot.values();
		NonNullList<ItemStack> items = NonNullList.m_122780_(slots.length, ItemStack.f_41583_);
		for (int i = 0; i < slots.length; i++)
			items.set(i, getItemBySlot(slots[i]));
		tag.m_128365_("Equipment", ContainerHelper.m_18976_(new CompoundTag(), items, true));
	}

	/** readAdditionalSaveData */
	@Override
	public void m_7378_(CompoundTag tag) {
		if (tag.m_128425_("Attributes", 10)) {
			CompoundTag attributeTag = tag.m_128469_("Attributes");
			attributes.forEach((attribute, instance) -> {
				if (attributeTag.m_128441_(attribute.id()))
					instance.m_22100_(attributeTag.m_128459_(attribute.id()));
			});
		}
		if (tag.m_128441_("Health"))
			this.health = Math.max(0.0F, Math.min((float) tag.m_128459_("Health"), m_21233_()));
		if (tag.m_128425_("Equipment", 10)) {
			EquipmentSlot[] slots = EquipmentSlot.values();
			NonNullList<ItemStack> items = NonNullList.m_122780_(slots.length, ItemStack.f_41583_);
			ContainerHelper.m_18980_(tag.m_128469_("Equipment"), items);
			for (int i = 0; i < slots.length; i++)
				if (!items.get(i).m_41619_())
					m_8061_(slots[i], items.get(i));
		}
	}
}
