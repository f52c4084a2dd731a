/*
 * Three-button client menu for Kissy Missy. The follow and stop buttons send the choice through
 * PlaytimePatchNetwork.sendKissyFollow and close the screen, and close simply closes it. The
 * buttons sit in a 160-wide column centred on the screen, 26 pixels apart.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KissyMissyControlScreen extends Screen {
	public KissyMissyControlScreen() {
		super(Component.m_237113_("Kissy Missy Control"));
	}

	@Override
	protected void m_7856_() {
		int centerX = this.f_96543_ / 2;
		int centerY = this.f_96544_ / 2;

		// Sends true for follow and false for stop. The labels look like chat phrases, but the
		// choice goes over the network, not through chat.
		this.m_142416_(Button.m_253074_(Component.m_237113_("follow me"), button -> {
			PlaytimePatchNetwork.sendKissyFollow(true);
			this.m_7379_();
		}).m_252987_(centerX - 80, centerY - 24, 160, 20).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("stop following me"), button -> {
			PlaytimePatchNetwork.sendKissyFollow(false);
			this.m_7379_();
		}).m_252987_(centerX - 80, centerY + 2, 160, 20).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("close"), button -> this.m_7379_())
				.m_252987_(centerX - 80, centerY + 30, 160, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(guiGraphics);
		// The title sits 55 pixels above the centre, above the first button at centerY - 24.
		guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 55, 0xFFFFFF);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
