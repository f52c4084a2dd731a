// Stand-in for Minecraft's ContainerScreen: the chest screen for a ChestMenu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
	private static final ResourceLocation CONTAINER_BACKGROUND = new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");
	private final int containerRows;

	public ContainerScreen(ChestMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.containerRows = menu.getRowCount();
		this.f_97727_ = 114 + containerRows * 18;
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		guiGraphics.m_280163_(CONTAINER_BACKGROUND, f_97735_, f_97736_, 0, 0, f_97726_, containerRows * 18 + 17, 256, 256);
		guiGraphics.m_280163_(CONTAINER_BACKGROUND, f_97735_, f_97736_ + containerRows * 18 + 17, 0, 126, f_97726_, 96, 256, 256);
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		// The inherited m_280072_ has an empty body here, so no tooltip is drawn, whereas
		// Minecraft shows the tooltip of the item in the hovered slot.
		m_280072_(guiGraphics, mouseX, mouseY);
	}
}
