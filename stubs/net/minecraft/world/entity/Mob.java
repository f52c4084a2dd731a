// Stand-in for Minecraft's Mob: attack target (LivingChangeTargetEvent), goal and target selectors, navigation, look control, ambient sound.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
	/** goalSelector */
	protected final GoalSelector f_21345_;
	/** targetSelector */
	protected final GoalSelector f_21346_;
	/** xpReward */
	protected int f_21364_;
	private final LookControl lookControl;
	private final PathNavigation navigation;
	private LivingEntity target;
	private boolean persistenceRequired;
	private int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21345_ = new GoalSelector();
		this.f_21346_ = new GoalSelector();
		this.lookControl = new LookControl(this);
		this.navigation = new PathNavigation(this, level);
		if (level != null && !level.f_46443_)
			this.m_8099_();
	}

	/** createMobAttributes: living attributes plus follow range 16. */
	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
	}

	/** registerGoals */
	protected void m_8099_() {
	}

	/** getTarget */
	public LivingEntity m_5448_() {
		return target;
	}

	/** setTarget: posts LivingChangeTargetEvent; cancelled keeps the old target, a handler may change the new one. */
	public void m_6710_(LivingEntity newTarget) {
		LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, newTarget);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		this.target = event.getNewTarget();
	}

	/** getLookControl */
	public LookControl m_21563_() {
		return lookControl;
	}

	/** getNavigation */
	public PathNavigation m_21573_() {
		return navigation;
	}

	/** The goal selector (plain, for describing a mob). */
	public GoalSelector goalSelector() {
		return f_21345_;
	}

	public GoalSelector targetSelector() {
		return f_21346_;
	}

	/** getMaxHeadXRot */
	public int m_8132_() {
		return 40;
	}

	/** setPersistenceRequired */
	public void m_21530_() {
		this.persistenceRequired = true;
	}

	public boolean isPersistenceRequired() {
		return persistenceRequired;
	}

	/** removeWhenFarAway */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return true;
	}

	/** finalizeSpawn: nothing to set up in the stand-in. */
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData groupData,
			CompoundTag tag) {
		// Minecraft adds a random follow-range bonus and may set left-handed here; this stub
		// returns groupData unchanged.
		return groupData;
	}

	/** getAmbientSound */
	protected SoundEvent m_7515_() {
		return null;
	}

	/** doHurtTarget: hits the target with a mob-attack source for the attack damage attribute. */
	@Override
	public boolean m_7327_(Entity target) {
		float damage = (float) getAttributeValue(Attributes.f_22281_);
		return target.m_6469_(m_269291_().m_269333_(this), damage);
	}

	/** Ambient sound now and then (random, about every 80+ ticks), then target selector, goals, navigation, look. */
	@Override
	protected void serverAiStep() {
		if (f_19796_.m_188503_(1000) < ambientSoundTime++) {
			ambientSoundTime = -80;
			m_5496_(m_7515_(), 1.0F, 1.0F);
		}
		// Minecraft reselects goals only every other tick, ticking running ones in between; here
		// both selectors reselect every tick.
		f_21346_.tick();
		f_21345_.tick();
		navigation.tick();
		lookControl.tick();
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("PersistenceRequired", persistenceRequired);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.persistenceRequired = tag.m_128471_("PersistenceRequired");
	}
}
