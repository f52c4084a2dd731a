// Stand-in for Minecraft's ChestMenu: rows of nine slots over a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Only container slots, always valid; the game's ChestMenu also adds the player's 36 inventory
 * slots and lets the container decide validity.
 */
public class ChestMenu extends AbstractContainerMenu {
	private final Container container;
	private final int rows;

	public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
		super(type, containerId);
		this.container = container;
		this.rows = rows;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < 9; col++) {
				addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
			}
		}
	}

	public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) {
		return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container, 3);
	}

	public Container getContainer() {
		return container;
	}

	public int getRowCount() {
		return rows;
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	/** Shift-click is not modelled: nothing moves. */
	@Override
	public ItemStack m_7648_(Player player, int slot) {
		return ItemStack.f_41583_;
	}
}
