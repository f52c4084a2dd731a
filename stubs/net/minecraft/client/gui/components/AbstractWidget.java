// Stand-in for Minecraft's AbstractWidget: a labelled rectangle on a screen that can be pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private Component message;
	public boolean active = true;
	public boolean visible = true;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	/** setMessage */
	public void m_93666_(Component message) {
		this.message = message;
	}

	public Component getMessage() {
		return message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Vanilla also sets the hover state from the mouse position here; this stub has none.
		if (visible)
			renderWidget(guiGraphics);
	}

	/** Draws the widget: its texture, then its label. */
	protected abstract void renderWidget(GuiGraphics guiGraphics);

	/** A click on the widget: presses it when it is active and visible. */
	public void onClick() {
		if (active && visible)
			press();
	}

	protected abstract void press();

	/** One line for the console's `screen`. */
	public String describe() {
		return getClass().getSimpleName() + " \"" + message.getString() + "\" at " + x + " " + y + " size " + width + "x" + height;
	}

	protected static net.minecraft.client.gui.Font font() {
		return Minecraft.m_91087_().font;
	}
}
