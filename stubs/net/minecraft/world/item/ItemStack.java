// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	/** Reads what save wrote ("id", "Count", "tag"); an unknown id gives the empty stack. */
	public static ItemStack of(CompoundTag tag) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
		if (item == null) return f_41583_;
		ItemStack stack = new ItemStack(item, tag.getByte("Count"));
		if (tag.m_128425_("tag", CompoundTag.TAG_COMPOUND)) {
			stack.tag = tag.m_128469_("tag").copy();
		}
		return stack;
	}

	public CompoundTag save(CompoundTag out) {
		out.m_128359_("id", String.valueOf(getItem()));
		out.putByte("Count", (byte) count);
		if (tag != null) out.m_128365_("tag", tag.copy());
		return out;
	}

	public Item getItem() {
		return m_41619_() ? Items.AIR : item;
	}

	public Item m_41720_() {
		return getItem();
	}

	public boolean m_41619_() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public boolean m_150930_(Item other) {
		return getItem() == other;
	}

	public int getCount() {
		return m_41619_() ? 0 : count;
	}

	public void m_41764_(int count) {
		this.count = count;
	}

	public void grow(int amount) {
		count += amount;
	}

	public void m_41774_(int amount) {
		count -= amount;
	}

	public int getMaxStackSize() {
		return getItem().getMaxStackSize();
	}

	public ItemStack m_41777_() {
		if (m_41619_()) return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		if (tag != null) copy.tag = tag.copy();
		return copy;
	}

	public ItemStack copyWithCount(int count) {
		ItemStack copy = m_41777_();
		if (!copy.m_41619_()) copy.m_41764_(count);
		return copy;
	}

	/** Takes up to amount items off into a new stack. */
	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack part = copyWithCount(taken);
		m_41774_(taken);
		return part;
	}

	public CompoundTag getTag() {
		return tag;
	}

	public CompoundTag getOrCreateTag() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}

	/**
	 * Ignores any custom name in the tag; the game's ItemStack shows a display name stored there
	 * first.
	 */
	public Component getHoverName() {
		return getItem().getName(this);
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	/**
	 * Compares tags even when both stacks are empty; the game's version treats any two empty
	 * stacks of the same item as matching.
	 */
	public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
		return isSameItem(a, b) && Objects.equals(a.tag, b.tag);
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a.getCount() == b.getCount() && isSameItemSameTags(a, b);
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}
