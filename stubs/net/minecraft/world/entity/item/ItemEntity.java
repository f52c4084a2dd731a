// Stand-in for Minecraft's ItemEntity: an item stack lying in the world (gone once empty), with a pickup delay in ticks.
package net.minecraft.world.entity.item;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;
	private int pickUpDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		m_6027_(x, y, z);
		m_32045_(stack);
	}

	/** getItem */
	public ItemStack m_32055_() {
		return item;
	}

	/** setItem */
	public void m_32045_(ItemStack stack) {
		this.item = stack;
	}

	/** hasPickUpDelay */
	public boolean m_32063_() {
		return pickUpDelay > 0;
	}

	/** Internal: drops set it (10 ticks for spawnAtLocation, 40 for a player's throw); each tick counts it down. */
	public void setPickUpDelay(int ticks) {
		this.pickUpDelay = ticks;
	}

	@Override
	public void m_8119_() {
		if (item.m_41619_()) {
			m_146870_();
			return;
		}
		// Unlike Minecraft's ItemEntity, no merging, no despawn age and no never-ending 32767
		// delay.
		if (pickUpDelay > 0)
			pickUpDelay--;
		super.m_8119_();
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		NonNullList<ItemStack> items = NonNullList.m_122780_(1, ItemStack.f_41583_);
		items.set(0, item);
		tag.m_128365_("Item", ContainerHelper.m_18976_(new CompoundTag(), items, true));
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		NonNullList<ItemStack> items = NonNullList.m_122780_(1, ItemStack.f_41583_);
		ContainerHelper.m_18980_(tag.m_128469_("Item"), items);
		this.item = items.get(0);
	}
}
