// Stand-in for Minecraft's Inventory: the player's 36 slots (0-8 hotbar) and the selected hotbar slot (main hand).
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	/**
	 * Minecraft's adds armor and offhand: 41 slots.
	 */
	public static final int SIZE = 36;
	/** player */
	public final Player f_35978_;
	/** The selected hotbar slot, 0-8. */
	public int selected;

	public Inventory(Player player) {
		super(SIZE);
		this.f_35978_ = player;
	}

	public ItemStack getSelected() {
		return m_8020_(selected);
	}

	/**
	 * add: merges the stack into matching stacks, then empty slots; the stack keeps what did not fit. True when
	 * something was added.
	 */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		int before = stack.getCount();
		ItemStack rest = m_19173_(stack);
		int left = rest.m_41619_() ? 0 : rest.getCount();
		stack.m_41764_(left);
		return left < before;
	}
}
