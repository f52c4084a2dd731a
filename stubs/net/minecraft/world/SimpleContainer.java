// Stand-in for Minecraft's SimpleContainer: a fixed number of item slots in memory.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final NonNullList<ItemStack> items;

	public SimpleContainer(int size) {
		this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
	}

	@Override
	public int m_6643_() {
		return items.size();
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		// Minecraft's setItem also caps the count at the stack limit and calls setChanged; this
		// stub does neither.
		items.set(slot, stack);
	}

	/** Merges a copy of the stack into matching stacks, then empty slots; returns what did not fit. */
	public ItemStack m_19173_(ItemStack stack) {
		ItemStack remaining = stack.m_41777_();
		for (int i = 0; i < items.size() && !remaining.m_41619_(); i++) {
			ItemStack slot = items.get(i);
			if (!slot.m_41619_() && ItemStack.isSameItemSameTags(slot, remaining)) {
				int room = Math.min(getMaxStackSize(), slot.getMaxStackSize()) - slot.getCount();
				int moved = Math.min(room, remaining.getCount());
				if (moved > 0) {
					slot.grow(moved);
					remaining.m_41774_(moved);
				}
			}
		}
		for (int i = 0; i < items.size() && !remaining.m_41619_(); i++) {
			if (items.get(i).m_41619_()) {
				items.set(i, remaining.m_41777_());
				remaining.m_41764_(0);
			}
		}
		return remaining.m_41619_() ? ItemStack.f_41583_ : remaining;
	}

	/** Returns the non-empty stacks and empties the container. */
	public List<ItemStack> m_19195_() {
		List<ItemStack> result = new ArrayList<>();
		for (ItemStack stack : items) {
			if (!stack.m_41619_()) result.add(stack);
		}
		m_6211_();
		return result;
	}

	@Override
	public void m_6211_() {
		items.clear();
	}

	@Override
	public String toString() {
		return items.stream().filter(s -> !s.m_41619_()).toList().toString();
	}
}
