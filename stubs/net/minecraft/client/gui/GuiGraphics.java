// Stand-in for Minecraft's GuiGraphics: records what a frame drew (fills, strings, textures) in screen pixels.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	private final List<String> drawn = new ArrayList<>();

	/** pose */
	public PoseStack m_280168_() {
		return pose;
	}

	/** fill */
	public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
		drawn.add("fill " + box(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1))
				+ String.format(" #%08X", argb));
	}

	/** drawCenteredString (String) */
	public void m_280137_(Font font, String text, int x, int y, int color) {
		drawText(font, text, x - font.width(text) / 2, y);
	}

	/** drawCenteredString (Component) */
	public void m_280653_(Font font, Component text, int x, int y, int color) {
		m_280137_(font, text.getString(), x, y, color);
	}

	/** drawString (Component): returns the end x. */
	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		// Vanilla returns one more when shadow is set; shadow and color are ignored here.
		return drawText(font, text.getString(), x, y);
	}

	/** blit: a w x h region of the texture at x, y (recorded by name; no image is read). */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawn.add("texture " + texture + " " + box(x, y, width, height));
	}

	/** renderItem: an item stack drawn at x, y (16 x 16). */
	public void m_280480_(ItemStack stack, int x, int y) {
		// Vanilla skips empty stacks; here every stack is recorded.
		drawn.add("item " + stack + " " + box(x, y, 16, 16));
	}

	/** Records a left-aligned string; returns its end x. */
	public int drawText(Font font, String text, int x, int y) {
		Vector3f at = pose.transform(x, y);
		drawn.add("string \"" + text + "\" at " + Math.round(at.x) + " " + Math.round(at.y));
		return x + font.width(text);
	}

	/** What this frame drew, one line each, in order. */
	public List<String> drawn() {
		return List.copyOf(drawn);
	}

	private String box(int x, int y, int width, int height) {
		Vector3f from = pose.transform(x, y);
		Vector3f to = pose.transform(x + width, y + height);
		return "at " + Math.round(from.x) + " " + Math.round(from.y) + " size " + Math.round(to.x - from.x) + "x" + Math.round(to.y - from.y);
	}
}
