/*
 * Client screen that shows the Giblet on/off setting and flips it. It starts from the enabled
 * value given to the constructor. Each toggle click inverts the local flag, sends it to the server
 * through PlaytimePatchNetwork and relabels the button, without waiting for a reply. init and
 * render each repeat the same centring maths for a 240x130 panel, so a size change must be made in
 * both.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GibletConfigScreen extends Screen {
	private boolean gibletEnabled;
	private Button toggleButton;

	public GibletConfigScreen(boolean enabled) {
		super(Component.m_237113_("Giblet Configuration"));
		this.gibletEnabled = enabled;
	}

	@Override
	protected void m_7856_() {
		int panelW = 240;
		int panelH = 130;
		// Integer centring: on a screen 427 wide the panel's left edge is (427 - 240) / 2 = 93.
		int leftPos = (this.f_96543_ - panelW) / 2;
		int topPos = (this.f_96544_ - panelH) / 2;

		this.toggleButton = this.m_142416_(Button
				.m_253074_(Component.m_237119_(), button -> {
					this.gibletEnabled = !this.gibletEnabled;
					PlaytimePatchNetwork.sendGibletConfigUpdate(this.gibletEnabled);
					this.refreshToggleLabel();
				})
				.m_252987_(leftPos + 24, topPos + 58, panelW - 48, 20)
				.m_253136_());
		// This call must come after toggleButton is assigned, or refreshToggleLabel would read a
		// null field.
		this.refreshToggleLabel();

		this.m_142416_(Button
				.m_253074_(Component.m_237113_("Close"), button -> this.m_7379_())
				.m_252987_(leftPos + 24, topPos + 88, panelW - 48, 20)
				.m_253136_());
	}

	private void refreshToggleLabel() {
		String state = this.gibletEnabled ? "Giblet: ENABLED" : "Giblet: DISABLED";
		this.toggleButton.m_93666_(Component.m_237113_(state));
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The background is drawn first so the panel, text and buttons appear on top of it.
		this.m_280273_(guiGraphics);
		int panelW = 240;
		int panelH = 130;
		int leftPos = (this.f_96543_ - panelW) / 2;
		int topPos = (this.f_96544_ - panelH) / 2;

		// Two overlapping fills leave a 4-pixel frame, followed by a 14-pixel title bar and
		// 1-pixel divider lines at offsets 37 and 40.
		guiGraphics.m_280509_(leftPos, topPos, leftPos + panelW, topPos + panelH, 0xD1201614);
		guiGraphics.m_280509_(leftPos + 4, topPos + 4, leftPos + panelW - 4, topPos + panelH - 4, 0xD138261F);
		guiGraphics.m_280509_(leftPos, topPos, leftPos + panelW, topPos + 14, 0xFF6B271D);
		guiGraphics.m_280509_(leftPos + 18, topPos + 37, leftPos + panelW - 18, topPos + 38, 0xFF8E6B4C);
		guiGraphics.m_280509_(leftPos + 18, topPos + 40, leftPos + panelW - 18, topPos + 41, 0xFF8E6B4C);
		guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, topPos + 8, 0xF6E0C3);
		guiGraphics.m_280137_(this.f_96547_, "Toggle Giblet for this world.", this.f_96543_ / 2, topPos + 24, 0xE8D1B2);
		guiGraphics.m_280137_(this.f_96547_, "Disabling removes him safely and stops respawns.", this.f_96543_ / 2, topPos + 44, 0xD6C3A6);

		// The superclass render runs last so the buttons draw over the panel.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
