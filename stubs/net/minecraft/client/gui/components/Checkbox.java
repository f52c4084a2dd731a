// Stand-in for Minecraft's Checkbox: a labelled box that toggles when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Checkbox extends AbstractWidget {
	private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/checkbox.png");
	private boolean selected;
	private final boolean showLabel;

	public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
		this(x, y, width, height, message, selected, true);
	}

	public Checkbox(int x, int y, int width, int height, Component message, boolean selected, boolean showLabel) {
		super(x, y, width, height, message);
		this.selected = selected;
		this.showLabel = showLabel;
	}

	/** selected */
	public boolean m_93840_() {
		return selected;
	}

	@Override
	protected void press() {
		selected = !selected;
	}

	@Override
	protected void renderWidget(GuiGraphics guiGraphics) {
		// Here u is always 0, whereas Minecraft's Checkbox moves to u 20 while the box has focus.
		guiGraphics.m_280163_(TEXTURE, x, y, 0, selected ? 20 : 0, 20, height, 64, 64);
		if (showLabel)
			guiGraphics.m_280614_(font(), getMessage(), x + 24, y + (height - 8) / 2, 0xE0E0E0, true);
	}

	@Override
	public String describe() {
		return super.describe() + (selected ? " [x]" : " [ ]");
	}
}
