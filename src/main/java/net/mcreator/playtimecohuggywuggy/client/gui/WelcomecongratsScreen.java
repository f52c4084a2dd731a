/*
 * Client screen for the Welcomecongrats container. It is a 354x168 panel whose background is
 * layered from five textures, with one translated label, three buttons and a checkbox. Only the
 * Continue button acts on press: it sends a WelcomecongratsButtonMessage with index 0 and the
 * menu's x, y, z to the server, and it runs WelcomecongratsButtonMessage.handleButtonAction
 * locally with the same values. The other two buttons have empty handlers. Every widget is also
 * put into the menu's static guistate map under a "button:" or "checkbox:" key, where it stays
 * reachable by that key.
 */
package net.mcreator.playtimecohuggywuggy.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.playtimecohuggywuggy.PlaytimeCoHuggyWuggyMod;
import net.mcreator.playtimecohuggywuggy.network.WelcomecongratsButtonMessage;
import net.mcreator.playtimecohuggywuggy.world.inventory.WelcomecongratsMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WelcomecongratsScreen extends AbstractContainerScreen<WelcomecongratsMenu> {
	/**
	 * Static map owned by WelcomecongratsMenu and shared by every instance of this screen; each
	 * m_7856_ call overwrites the entries under the same keys.
	 */
	private final static HashMap<String, Object> guistate = WelcomecongratsMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Rebuilt unchecked in each m_7856_ call and stored in guistate under "checkbox:CLAIM".
	 */
	Checkbox CLAIM;
	Button button_continue;
	Button button_heres_a_limon_from_part_of_us;
	Button button_thanks_for_playing;

	public WelcomecongratsScreen(WelcomecongratsMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The textures drawn in m_7286_ are not bounded by this size. The 500x281 background at
		// offset (-68, -55) spans x from -68 to 432 and y from -55 to 226, and welcome1 at x 261
		// with width 125 ends at 386.
		this.f_97726_ = 354;
		this.f_97727_ = 168;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Background first, then the super render, then m_280072_ last, so each step draws over
		// the one before it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draw order is layer order. This full background goes first, and each later texture is
		// painted over it; for example, limon at y 85 lands on limon_background, which is drawn
		// from y 60.
		guiGraphics.m_280163_(new ResourceLocation("playtime_co_huggy_wuggy:textures/screens/loadingscreen1.png"), this.f_97735_ + -68, this.f_97736_ + -55, 0, 0, 500, 281, 500, 281);
		guiGraphics.m_280163_(new ResourceLocation("playtime_co_huggy_wuggy:textures/screens/welcome5.png"), this.f_97735_ + 24, this.f_97736_ + 0, 0, 0, 306, 66, 306, 66);
		guiGraphics.m_280163_(new ResourceLocation("playtime_co_huggy_wuggy:textures/screens/limon_background.png"), this.f_97735_ + 2, this.f_97736_ + 60, 0, 0, 136, 132, 136, 132);
		guiGraphics.m_280163_(new ResourceLocation("playtime_co_huggy_wuggy:textures/screens/limon.png"), this.f_97735_ + 3, this.f_97736_ + 85, 0, 0, 140, 90, 140, 90);
		guiGraphics.m_280163_(new ResourceLocation("playtime_co_huggy_wuggy:textures/screens/welcome1.png"), this.f_97735_ + 261, this.f_97736_ + 83, 0, 0, 125, 127, 125, 127);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Position 59,162 has no panel origin added, unlike the widgets placed in m_7856_.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.playtime_co_huggy_wuggy.welcomecongrats.label_free"), 59, 162, -10027264, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Index 0 is the only action this screen sends. The server message and the local
		// handleButtonAction call get identical arguments.
		this.button_continue = Button.m_253074_(Component.m_237115_("gui.playtime_co_huggy_wuggy.welcomecongrats.button_continue"), e -> {
			PlaytimeCoHuggyWuggyMod.PACKET_HANDLER.sendToServer(new WelcomecongratsButtonMessage(0, x, y, z));
			WelcomecongratsButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 36, this.f_97736_ + 171, 67, 20).m_253136_();
		guistate.put("button:button_continue", this.button_continue);
		this.m_142416_(this.button_continue);
		// The handler is empty, so pressing this button sends no message and runs no action. The
		// same holds for button_thanks_for_playing below.
		this.button_heres_a_limon_from_part_of_us = Button.m_253074_(Component.m_237115_("gui.playtime_co_huggy_wuggy.welcomecongrats.button_heres_a_limon_from_part_of_us"), e -> {
		}).m_252987_(this.f_97735_ + 94, this.f_97736_ + 61, 191, 20).m_253136_();
		guistate.put("button:button_heres_a_limon_from_part_of_us", this.button_heres_a_limon_from_part_of_us);
		this.m_142416_(this.button_heres_a_limon_from_part_of_us);
		this.button_thanks_for_playing = Button.m_253074_(Component.m_237115_("gui.playtime_co_huggy_wuggy.welcomecongrats.button_thanks_for_playing"), e -> {
		}).m_252987_(this.f_97735_ + 124, this.f_97736_ + 76, 124, 20).m_253136_();
		guistate.put("button:button_thanks_for_playing", this.button_thanks_for_playing);
		this.m_142416_(this.button_thanks_for_playing);
		// A 20x20 box at panel offset (21, 139). The final false leaves it unchecked each time
		// m_7856_ builds it, and the new instance replaces the old one in guistate.
		CLAIM = new Checkbox(this.f_97735_ + 21, this.f_97736_ + 139, 20, 20, Component.m_237115_("gui.playtime_co_huggy_wuggy.welcomecongrats.CLAIM"), false);
		guistate.put("checkbox:CLAIM", CLAIM);
		this.m_142416_(CLAIM);
	}
}
