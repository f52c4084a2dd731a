// Stand-in for Minecraft's AbstractContainerScreen: a centred panel for a container menu with labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	/** menu */
	protected final T f_97732_;
	/**
	 * A fixed literal; Minecraft uses the player inventory's display name.
	 */
	protected final Component playerInventoryTitle = Component.m_237113_("Inventory");
	/** imageWidth, imageHeight */
	protected int f_97726_ = 176;
	protected int f_97727_ = 166;
	/** leftPos, topPos */
	protected int f_97735_;
	protected int f_97736_;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.f_97732_ = menu;
	}

	/** init: centres the panel. */
	@Override
	protected void m_7856_() {
		f_97735_ = (f_96543_ - f_97726_) / 2;
		f_97736_ = (f_96544_ - f_97727_) / 2;
	}

	/** render: background, widgets, then the slots' items and the labels relative to the panel. */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		m_7286_(guiGraphics, partialTick, mouseX, mouseY);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.m_280168_().m_85836_();
		guiGraphics.m_280168_().m_252880_(f_97735_, f_97736_, 0.0F);
		// No slot hover highlight or carried item is drawn, unlike Minecraft.
		for (Slot slot : f_97732_.slots)
			if (slot.hasItem())
				guiGraphics.m_280480_(slot.getItem(), slot.x, slot.y);
		m_280003_(guiGraphics, mouseX, mouseY);
		guiGraphics.m_280168_().m_85849_();
	}

	/** renderBg */
	protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

	/** renderLabels: the title and the inventory label. */
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(f_96547_, f_96539_, 8, 6, 0x404040, false);
		guiGraphics.m_280614_(f_96547_, playerInventoryTitle, 8, f_97727_ - 94, 0x404040, false);
	}

	/** renderTooltip: the hovered slot's tooltip (no slot is hovered in the stand-in). */
	protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
	}

	/** onClose: the player closes the container too. */
	@Override
	public void m_7379_() {
		if (f_96541_.f_91074_ != null)
			f_96541_.f_91074_.m_6915_();
		super.m_7379_();
	}

	@Override
	public T m_6262_() {
		return f_97732_;
	}
}
