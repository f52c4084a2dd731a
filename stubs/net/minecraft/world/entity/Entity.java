// Stand-in for Minecraft's Entity: id, UUID, position, rotation, box from its type's size, motion, removal, persistent and synched data.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Nameable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;

public abstract class Entity implements CommandSource, Nameable {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	private static final DamageSources DAMAGE_SOURCES = new DamageSources();

	private final EntityType<?> type;
	private Level level;
	private final int id = NEXT_ID.incrementAndGet();
	private UUID uuid;
	private double x;
	private double y;
	private double z;
	/** Position at the start of the tick (plain: the client and GeckoLib tell movement from it). */
	public double xo;
	public double yo;
	public double zo;
	private float yRot;
	private float xRot;
	/** yRotO */
	public float f_19859_;
	/** xRotO */
	public float f_19860_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private boolean removed;
	private boolean onGround = true;
	private boolean shiftKeyDown;
	private boolean sprinting;
	private CompoundTag persistentData;
	/** tickCount */
	public int f_19797_;
	/** random */
	protected final RandomSource f_19796_ = RandomSource.create();
	/** entityData */
	protected final SynchedEntityData f_19804_;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		// The UUID is two raw random longs here, while Minecraft also sets the UUID version bits.
		this.uuid = new UUID(f_19796_.nextLong(), f_19796_.nextLong());
		this.f_19804_ = new SynchedEntityData(this);
		this.m_8097_();
	}

	/** defineSynchedData */
	protected abstract void m_8097_();

	/** readAdditionalSaveData */
	protected abstract void m_7378_(CompoundTag tag);

	/** addAdditionalSaveData */
	protected abstract void m_7380_(CompoundTag tag);

	// ---- identity ----

	/** getId */
	public int m_19879_() {
		return id;
	}

	/** getUUID */
	public UUID m_20148_() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** level */
	public Level m_9236_() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	/** getServer */
	public MinecraftServer m_20194_() {
		return level == null ? null : level.m_7654_();
	}

	public RandomSource getRandom() {
		return f_19796_;
	}

	/** damageSources */
	public DamageSources m_269291_() {
		return DAMAGE_SOURCES;
	}

	/** getPersistentData (Forge): custom data saved with the entity. */
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	/** getDisplayName: the type's translated name (entity.<namespace>.<path>). */
	@Override
	public Component m_5446_() {
		ResourceLocation key = type.key();
		return Component.m_237115_("entity." + key.m_135827_() + "." + key.m_135815_());
	}

	// ---- position, size, rotation, motion ----

	/** getX */
	public final double m_20185_() {
		return x;
	}

	/** getY */
	public final double m_20186_() {
		return y;
	}

	/** getZ */
	public final double m_20189_() {
		return z;
	}

	/** position */
	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	/** blockPosition */
	public BlockPos m_20183_() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** moveTo(x, y, z): places the entity, keeping its rotation. */
	public void m_6027_(double x, double y, double z) {
		setPos(x, y, z);
		this.xo = x;
		this.yo = y;
		this.zo = z;
	}

	/** moveTo(x, y, z, yRot, xRot) */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6027_(x, y, z);
		m_146922_(yRot);
		m_146926_(xRot);
		this.f_19859_ = this.yRot;
		this.f_19860_ = this.xRot;
		setYHeadRot(this.yRot);
	}

	/** teleportTo */
	public void m_6021_(double x, double y, double z) {
		m_6027_(x, y, z);
	}

	public float getBbWidth() {
		return type.width();
	}

	public float getBbHeight() {
		return type.height();
	}

	public float eyeHeight() {
		return getBbHeight() * 0.85F;
	}

	/** getBoundingBox: the type's size around the feet position. */
	public final AABB m_20191_() {
		double half = getBbWidth() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
	}

	/** getEyePosition */
	public final Vec3 m_146892_() {
		return new Vec3(x, y + eyeHeight(), z);
	}

	/** getYRot */
	public float m_146908_() {
		return yRot;
	}

	/** getXRot */
	public float m_146909_() {
		return xRot;
	}

	/** setYRot */
	public void m_146922_(float yRot) {
		if (Float.isFinite(yRot))
			this.yRot = yRot;
	}

	/** setXRot */
	public void m_146926_(float xRot) {
		// This stub clamps to -90..90 on every set, but Minecraft clamps only in moveTo and
		// setRot.
		if (Float.isFinite(xRot))
			this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
	}

	/** Head yaw; only living entities have a separate one. */
	public void setYHeadRot(float yHeadRot) {
	}

	/** getLookAngle: unit vector of where the entity looks. */
	public Vec3 m_20154_() {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		double cosPitch = Math.cos(pitch);
		return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
	}

	/** lookAt: turns so that the anchor (eyes or feet) faces the point. */
	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : m_20182_();
		double dx = target.f_82479_ - from.f_82479_;
		double dy = target.f_82480_ - from.f_82480_;
		double dz = target.f_82481_ - from.f_82481_;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		m_146926_((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
		// The yaw is not wrapped to -180..180 here as Minecraft's lookAt does, so it can reach as
		// low as -270.
		m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
		setYHeadRot(yRot);
		this.f_19860_ = xRot;
		this.f_19859_ = yRot;
	}

	/** getDeltaMovement */
	public Vec3 m_20184_() {
		return deltaMovement;
	}

	/** setDeltaMovement(Vec3) */
	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	/** setDeltaMovement(x, y, z) */
	public void m_20334_(double dx, double dy, double dz) {
		this.deltaMovement = new Vec3(dx, dy, dz);
	}

	/** onGround: the flat world has no falling, so entities stand where they are put. */
	public boolean m_20096_() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	/** distanceToSqr(Entity) */
	public double m_20280_(Entity other) {
		return distanceToSqr(other.x, other.y, other.z);
	}

	/** distanceToSqr(Vec3) */
	public double m_20238_(Vec3 point) {
		return distanceToSqr(point.f_82479_, point.f_82480_, point.f_82481_);
	}

	public double distanceToSqr(double px, double py, double pz) {
		double dx = x - px;
		double dy = y - py;
		double dz = z - pz;
		return dx * dx + dy * dy + dz * dz;
	}

	// ---- state ----

	/** isRemoved */
	public boolean m_213877_() {
		return removed;
	}

	/** isAlive */
	public boolean m_6084_() {
		return !removed;
	}

	/** discard: removes the entity from its level (no death). */
	public final void m_146870_() {
		setRemoved();
	}

	/** kill */
	public void m_6074_() {
		setRemoved();
	}

	/** Marks the entity removed and takes it out of its level. */
	public void setRemoved() {
		if (removed)
			return;
		removed = true;
		if (level != null)
			level.removeEntity(this);
	}

	/** Clears the removed flag (an entity put back into a level). */
	public void unsetRemoved() {
		removed = false;
	}

	/** isShiftKeyDown */
	public boolean m_6144_() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	/** setSprinting */
	public void m_6858_(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	/** isSpectator */
	public boolean m_5833_() {
		return false;
	}

	/** isAlliedTo: no teams in the stand-in. */
	public boolean m_7307_(Entity other) {
		return false;
	}

	/** ejectPassengers: nothing rides anything here. */
	public void m_20153_() {
	}

	/** stopRiding */
	public void m_8127_() {
	}

	/** setItemSlot: only living entities hold items. */
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
	}

	/** sendSystemMessage: ignored except by players. */
	@Override
	public void m_213846_(Component message) {
	}

	// ---- damage ----

	/** isInvulnerableTo */
	public boolean m_6673_(DamageSource source) {
		// Only removal counts here, while Minecraft also honours the invulnerable flag unless the
		// source bypasses it.
		return removed;
	}

	/** hurt: plain entities take no damage. */
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	// ---- items ----

	/** spawnAtLocation(ItemStack): drops the stack as an item entity here. */
	public ItemEntity m_19983_(ItemStack stack) {
		if (stack.m_41619_() || level == null || level.f_46443_)
			return null;
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		item.setPickUpDelay(10);
		level.m_7967_(item);
		return item;
	}

	/** spawnAtLocation(ItemLike) */
	public ItemEntity m_19998_(ItemLike item) {
		return m_19983_(new ItemStack(item));
	}

	// ---- sound ----

	public SoundSource soundSource() {
		return SoundSource.NEUTRAL;
	}

	/** playSound: posts PlayLevelSoundEvent.AtEntity and, unless cancelled, prints the sound. */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (sound == null)
			return;
		PlayLevelSoundEvent.AtEntity event = new PlayLevelSoundEvent.AtEntity(this, sound, soundSource(), volume, pitch);
		if (MinecraftForge.EVENT_BUS.post(event) || event.getSound() == null)
			return;
		ResourceLocation soundId = event.getSound().m_203543_().map(key -> key.m_135782_()).orElse(sound.m_11660_());
		System.out.println("[sound] " + soundId + " " + event.getSource().m_12676_() + " at " + type + "#" + id);
	}

	// ---- tick ----

	/** tick: counts the tick and moves by the motion, which then dies down. */
	public void m_8119_() {
		this.xo = x;
		this.yo = y;
		this.zo = z;
		this.f_19859_ = yRot;
		this.f_19860_ = xRot;
		this.f_19797_++;
		Vec3 motion = deltaMovement;
		// Minecraft's Entity.tick does not move the entity, so applying the motion, halving it and
		// dropping its vertical part are this stub's own.
		if (motion.m_82556_() > 0.0) {
			setPos(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
			double dx = motion.f_82479_ * 0.5;
			double dz = motion.f_82481_ * 0.5;
			deltaMovement = dx * dx + dz * dz < 1.0E-6 ? Vec3.f_82478_ : new Vec3(dx, 0.0, dz);
		}
	}

	// ---- save / load ----

	/** Writes the entity to the tag (with its type id under "id", so EntityType.loadEntity can read it back). */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		// Minecraft's saveWithoutId writes no id, and it stores position, rotation and motion as
		// the Pos, Rotation and Motion lists rather than these keys.
		tag.m_128359_("id", type.toString());
		tag.m_128347_("X", x);
		tag.m_128347_("Y", y);
		tag.m_128347_("Z", z);
		tag.m_128347_("YRot", yRot);
		tag.m_128347_("XRot", xRot);
		tag.m_128362_("UUID", uuid);
		if (persistentData != null)
			tag.m_128365_("ForgeData", persistentData);
		m_7380_(tag);
		return tag;
	}

	/** Reads what saveWithoutId wrote. */
	public void load(CompoundTag tag) {
		m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), (float) tag.m_128459_("YRot"), (float) tag.m_128459_("XRot"));
		if (tag.m_128403_("UUID"))
			this.uuid = tag.m_128342_("UUID");
		if (tag.m_128425_("ForgeData", 10))
			this.persistentData = tag.m_128469_("ForgeData");
		m_7378_(tag);
	}

	@Override
	public String toString() {
		return type + "#" + id;
	}
}
