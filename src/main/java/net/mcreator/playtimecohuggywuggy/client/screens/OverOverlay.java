/*
 * Client-side Forge listener that, while the death screen is shown, paints a 61-frame animation
 * over it for two seconds, plays a sound once at the start, swallows mouse and key input for that
 * time, and then asks for a respawn. The handlers share three static fields: activeSequence marks
 * the animation as running, sequenceStartMs holds its start time from Util.m_137550_, and
 * activeScreen holds the DeathScreen instance the animation belongs to. The render handler starts
 * a sequence the first time it sees a DeathScreen different from activeScreen. The input handlers
 * read the same state to decide whether to cancel. Rendering any other screen mid-sequence, or
 * closing activeScreen, clears that state.
 */
package net.mcreator.playtimecohuggywuggy.client.screens;

import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "playtime_co_huggy_wuggy", value = Dist.CLIENT)
public final class OverOverlay {

	private static final String MOD_ID = "playtime_co_huggy_wuggy";
	/**
	 * Frame count and duration together fix the playback rate: 61 frames over 2000 ms is about
	 * 32.8 ms per frame.
	 */
	private static final int FRAME_COUNT = 61;
	/**
	 * Native size of each frame image, used in renderFrame both for the scale factor and for the
	 * draw and texture size.
	 */
	private static final int FRAME_WIDTH = 852;
	private static final int FRAME_HEIGHT = 450;
	private static final long DEATH_SCREEN_DURATION_MS = 2000L;
	/**
	 * Looked up in the sound registry each time a sequence starts, not at class load.
	 */
	private static final ResourceLocation DEATH_SCREEN_SOUND_ID = new ResourceLocation(MOD_ID, "death_screen_sound");

	/**
	 * Filled once when the class loads. Entry i names file number i + 1, so FRAMES[0] is
	 * ezgif-frame-001.png and FRAMES[60] is ezgif-frame-061.png.
	 */
	private static final ResourceLocation[] FRAMES = createFrames();

	private static boolean activeSequence;
	private static long sequenceStartMs;
	/**
	 * Compared by identity in eventHandler, so a new DeathScreen object, even one shown right
	 * after another, starts a fresh sequence.
	 */
	private static DeathScreen activeScreen;

	private OverOverlay() {
	}

	/**
	 * HIGHEST priority puts this ahead of other listeners. Cancelling the Pre event keeps the
	 * click from reaching the death screen, so its buttons cannot be used mid-animation.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void blockMousePress(ScreenEvent.MouseButtonPressed.Pre event) {
		if (shouldBlockDeathInput(event.getScreen())) {
			event.setCanceled(true);
		}
	}

	/**
	 * Releases are withheld by the same test, so a press and its matching release are both
	 * blocked.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void blockMouseRelease(ScreenEvent.MouseButtonReleased.Pre event) {
		if (shouldBlockDeathInput(event.getScreen())) {
			event.setCanceled(true);
		}
	}

	/**
	 * Every key is blocked while the same test holds, not just particular ones.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void blockKeyPress(ScreenEvent.KeyPressed.Pre event) {
		if (shouldBlockDeathInput(event.getScreen())) {
			event.setCanceled(true);
		}
	}

	/**
	 * LOWEST priority runs this after other Render.Post listeners, so the frame is drawn over
	 * anything they add.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void eventHandler(ScreenEvent.Render.Post event) {
		Screen screen = event.getScreen();
		if (!(screen instanceof DeathScreen deathScreen)) {
			// Leaving the death screen for any other screen mid-animation drops the state, so the
			// next death screen starts again from frame 0.
			if (activeSequence) {
				resetSequence();
			}
			return;
		}
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		// With no local player there is no sound target and nothing to respawn, so nothing is
		// drawn either.
		if (player == null) {
			return;
		}
		if (activeScreen != deathScreen) {
			startSequence(deathScreen, player);
		}
		// Clamped at 0 so the frame index cannot go negative. After the sequence ends,
		// sequenceStartMs is kept, so this stays at 2000 or more and the last frame keeps showing.
		long elapsed = Math.max(0L, Util.m_137550_() - sequenceStartMs);
		renderFrame(event.getGuiGraphics(), minecraft, elapsed);
		// Once the animation has played, respawn the player automatically
		if (activeSequence && elapsed >= DEATH_SCREEN_DURATION_MS) {
			// Ended right after the respawn request, but this screen instance stays the active one,
			// so the frames it renders until the server answers neither restart nor request again.
			player.m_7583_();
			activeSequence = false;
		}
	}

	@SubscribeEvent
	public static void onScreenClosing(ScreenEvent.Closing event) {
		if (event.getScreen() == activeScreen) {
			resetSequence();
		}
	}

	private static boolean shouldBlockDeathInput(Screen screen) {
		// Once 2000 ms have passed, input is let through even if activeSequence is still true, for
		// example between the last frame and the respawn call on the next render.
		return activeSequence && screen instanceof DeathScreen && Util.m_137550_() - sequenceStartMs < DEATH_SCREEN_DURATION_MS;
	}

	private static void startSequence(DeathScreen screen, LocalPlayer player) {
		activeSequence = true;
		activeScreen = screen;
		// The sound plays once here, when the sequence starts, rather than on each rendered frame.
		sequenceStartMs = Util.m_137550_();
		playDeathScreenSound(player);
	}

	private static void renderFrame(GuiGraphics graphics, Minecraft minecraft, long elapsed) {
		int width = minecraft.m_91268_().m_85445_();
		int height = minecraft.m_91268_().m_85446_();
		// Integer scaling of time to a frame: 1000 ms gives 1000*61/2000 = 30 and 1999 ms gives
		// 60. From 2000 ms on the result would pass 60, so it is capped at FRAME_COUNT - 1.
		int frameIndex = (int) Math.min(FRAME_COUNT - 1, elapsed * FRAME_COUNT / DEATH_SCREEN_DURATION_MS);
		// An opaque black fill covers the whole window first, so nothing drawn earlier shows
		// around the scaled frame.
		graphics.m_280509_(0, 0, width, height, 0xFF000000);
		// Fit the frame into the window, keeping its aspect ratio, and center it
		float scale = Math.min(width / (float) FRAME_WIDTH, height / (float) FRAME_HEIGHT);
		// Example: a 427x240 window gives scale min(0.501, 0.533) = 0.501. The frame is then drawn
		// at 427x226, with x = 0 and y = (240 - 226) / 2 = 7.
		int drawWidth = Math.round(FRAME_WIDTH * scale);
		int drawHeight = Math.round(FRAME_HEIGHT * scale);
		int x = (width - drawWidth) / 2;
		int y = (height - drawHeight) / 2;
		// The offset and scale are applied around a draw at the frame's native size and removed
		// right after it, so later rendering is not affected.
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0.0F);
		graphics.m_280168_().m_85841_(scale, scale, 1.0F);
		graphics.m_280163_(FRAMES[frameIndex], 0, 0, 0, 0, FRAME_WIDTH, FRAME_HEIGHT, FRAME_WIDTH, FRAME_HEIGHT);
		graphics.m_280168_().m_85849_();
	}

	private static void playDeathScreenSound(LocalPlayer player) {
		// If the lookup gives null, the sequence still runs, just without sound.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(DEATH_SCREEN_SOUND_ID);
		if (sound != null) {
			player.m_5496_(sound, 1.0F, 1.0F);
		}
	}

	private static void resetSequence() {
		// activeScreen is cleared as well, so the next DeathScreen rendered, even the same
		// instance, counts as new and restarts the sequence.
		activeSequence = false;
		activeScreen = null;
		sequenceStartMs = 0L;
	}

	private static ResourceLocation[] createFrames() {
		ResourceLocation[] frames = new ResourceLocation[FRAME_COUNT];
		for (int i = 0; i < FRAME_COUNT; i++) {
			// Locale.ROOT keeps the %03d padding in ASCII digits whatever the default locale is.
			frames[i] = new ResourceLocation(MOD_ID, String.format(Locale.ROOT, "textures/screens/customdeath/ezgif-frame-%03d.png", i + 1));
		}
		return frames;
	}
}
