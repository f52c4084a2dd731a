// Stand-in for Minecraft's DeathScreen: "You Died!" with a Respawn button.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
	private final Component causeOfDeath;
	private final boolean hardcore;

	public DeathScreen(Component causeOfDeath, boolean hardcore) {
		super(Component.m_237113_(hardcore ? "Game Over!" : "You Died!"));
		this.causeOfDeath = causeOfDeath;
		this.hardcore = hardcore;
	}

	@Override
	protected void m_7856_() {
		// This adds only a Respawn button, usable at once and labelled the same in hardcore.
		// Minecraft's death screen also adds a title-screen button, names the first one Spectate
		// World in hardcore, and enables its buttons only after a short delay.
		m_142416_(Button.m_253074_(Component.m_237113_("Respawn"), button -> f_96541_.f_91074_.m_7583_())
				.m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 72, 200, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.m_280509_(0, 0, f_96543_, f_96544_, 0x60500000);
		guiGraphics.m_280168_().m_85836_();
		guiGraphics.m_280168_().m_85841_(2.0F, 2.0F, 2.0F);
		guiGraphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2 / 2, 30, 0xFFFFFF);
		guiGraphics.m_280168_().m_85849_();
		if (causeOfDeath != null)
			guiGraphics.m_280653_(f_96547_, causeOfDeath, f_96543_ / 2, 85, 0xFFFFFF);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean shouldCloseOnEsc() {
		return false;
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	public boolean isHardcore() {
		return hardcore;
	}
}
