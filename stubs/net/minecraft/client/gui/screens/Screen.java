// Stand-in for Minecraft's Screen: a titled GUI with widgets, opened by Minecraft.setScreen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
	/** title */
	protected final Component f_96539_;
	/** minecraft */
	protected Minecraft f_96541_;
	/** width, height */
	public int f_96543_;
	public int f_96544_;
	/** font */
	protected Font f_96547_;
	private final List<Renderable> renderables = new ArrayList<>();
	private final List<GuiEventListener> children = new ArrayList<>();
	private GuiGraphics lastFrame;

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	/** Opening: sets the client, size and font, drops old widgets and runs m_7856_ (init). */
	public void init(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.font;
		this.f_96543_ = width;
		this.f_96544_ = height;
		renderables.clear();
		children.clear();
		m_7856_();
	}

	/** init: builds the widgets. */
	protected void m_7856_() {
	}

	/** addRenderableWidget */
	protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	/** render: draws every widget. */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable renderable : renderables)
			renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	/** renderBackground: the dimmed world behind the GUI. */
	public void m_280273_(GuiGraphics guiGraphics) {
		// A flat fill; Minecraft draws a gradient while in a world.
		guiGraphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
	}

	/** isPauseScreen */
	public boolean m_7043_() {
		return true;
	}

	/** onClose */
	public void m_7379_() {
		f_96541_.m_91152_(null);
	}

	/** keyPressed: ESC closes the screen when it allows it. */
	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Other keys never reach widgets here, unlike Minecraft's focus and Tab handling.
		if (keyCode == 256 && shouldCloseOnEsc()) {
			m_7379_();
			return true;
		}
		return false;
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	/** Called when another screen replaces this one or it is closed. */
	public void removed() {
	}

	public Component getTitle() {
		return f_96539_;
	}

	public List<AbstractWidget> widgets() {
		List<AbstractWidget> widgets = new ArrayList<>();
		for (GuiEventListener child : children)
			if (child instanceof AbstractWidget widget)
				widgets.add(widget);
		return widgets;
	}

	public GuiGraphics lastFrame() {
		return lastFrame;
	}

	public void setLastFrame(GuiGraphics frame) {
		this.lastFrame = frame;
	}
}
