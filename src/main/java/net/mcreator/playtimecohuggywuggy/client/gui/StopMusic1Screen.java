/*
 * Client screen for the StopMusic1 container. It draws one background texture, three translated
 * labels and two buttons, and it forwards each button press as an indexed action. Both buttons
 * take the same path: a StopMusic1ButtonMessage carrying the button's index and the menu's x, y, z
 * is sent to the server, and StopMusic1ButtonMessage.handleButtonAction then runs on the client
 * with the same arguments. World, position and player are copied from the menu at construction, so
 * the button callbacks always use the values the menu was opened with.
 */
package net.mcreator.playtimecohuggywuggy.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.playtimecohuggywuggy.PlaytimeCoHuggyWuggyMod;
import net.mcreator.playtimecohuggywuggy.network.StopMusic1ButtonMessage;
import net.mcreator.playtimecohuggywuggy.world.inventory.StopMusic1Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class StopMusic1Screen extends AbstractContainerScreen<StopMusic1Menu> {
	/**
	 * Static map owned by StopMusic1Menu and shared by every instance of this screen; m_7856_ puts
	 * each button in it under a "button:" key, replacing whatever an earlier screen stored there.
	 */
	private final static HashMap<String, Object> guistate = StopMusic1Menu.guistate;
	private final Level world;
	/**
	 * Block position from the menu, passed unchanged into both button messages and both local
	 * handleButtonAction calls.
	 */
	private final int x, y, z;
	private final Player entity;
	Button button_stop_sounds;
	Button button_nevermind_close;

	public StopMusic1Screen(StopMusic1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// m_7286_ passes f_97726_ and f_97727_ twice each when drawing the texture, so changing
		// them here also changes how the background is drawn.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	/**
	 * Built once when the class loads and reused on every background draw.
	 */
	private static final ResourceLocation texture = new ResourceLocation("playtime_co_huggy_wuggy:textures/screens/stop_music_1.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: what m_280273_ draws comes first and is covered by the super render,
		// while m_280072_ draws last, on top of everything else.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Shader colour is set to opaque white and blending is enabled only around the background
		// draw, then blending is turned off again so later draws are not blended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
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
		// These label coordinates have no f_97735_/f_97736_ added, unlike the button positions in
		// m_7856_. The text is looked up by the key exactly as written, and a key with no
		// translation shows as the key itself.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.playtime_co_huggy_wuggy.stop_music_1.label_if_you_want_to_stop_any_soundsn"), 51, 7, -10092544, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.playtime_co_huggy_wuggy.stop_music_1.label_stop_any_soundsnoisesmusic"), 10, 17, -10092544, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.playtime_co_huggy_wuggy.stop_music_1.label_requested_by_the_community"), 17, 150, -16751002, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Index 0 is the stop-sounds action. It runs twice: once through the server message and
		// once locally through handleButtonAction, each time with the same index and block
		// position.
		this.button_stop_sounds = Button.m_253074_(Component.m_237115_("gui.playtime_co_huggy_wuggy.stop_music_1.button_stop_sounds"), e -> {
			PlaytimeCoHuggyWuggyMod.PACKET_HANDLER.sendToServer(new StopMusic1ButtonMessage(0, x, y, z));
			StopMusic1ButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 48, this.f_97736_ + 32, 82, 20).m_253136_();
		// Stored before m_142416_ registers it, so the map and the screen hold the same Button
		// object.
		guistate.put("button:button_stop_sounds", this.button_stop_sounds);
		this.m_142416_(this.button_stop_sounds);
		this.button_nevermind_close = Button.m_253074_(Component.m_237115_("gui.playtime_co_huggy_wuggy.stop_music_1.button_nevermind_close"), e -> {
			// Index 1 belongs to the nevermind button and follows the same send-then-run-locally
			// pattern as index 0.
			PlaytimeCoHuggyWuggyMod.PACKET_HANDLER.sendToServer(new StopMusic1ButtonMessage(1, x, y, z));
			StopMusic1ButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 38, this.f_97736_ + 120, 108, 20).m_253136_();
		guistate.put("button:button_nevermind_close", this.button_nevermind_close);
		this.m_142416_(this.button_nevermind_close);
	}
}
