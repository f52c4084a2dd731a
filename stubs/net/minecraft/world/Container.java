// Stand-in for Minecraft's Container: numbered slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container extends Clearable {
	int m_6643_();

	ItemStack m_8020_(int slot);

	void m_6836_(int slot, ItemStack stack);

	default boolean isEmpty() {
		for (int i = 0; i < m_6643_(); i++) {
			if (!m_8020_(i).m_41619_()) return false;
		}
		return true;
	}

	/** Takes up to count items out of a slot. */
	default ItemStack removeItem(int slot, int count) {
		ItemStack stack = m_8020_(slot);
		if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
		ItemStack taken = stack.split(count);
		if (stack.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
		return taken;
	}

	default int getMaxStackSize() {
		return 64;
	}
}
