// Stand-in for Minecraft's client: the client level, local player, open screen, sounds and hit result, in the server's JVM.
package net.minecraft.client;

import java.util.Locale;
import java.util.StringJoiner;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private static final double PICK_RANGE = 5.0D;

	/** level */
	public ClientLevel f_91073_;
	/** player */
	public LocalPlayer f_91074_;
	/** hitResult */
	public HitResult f_91077_;
	/** screen */
	public Screen f_91080_;
	public final Font font = new Font();
	private final Window window = new Window();
	private final SoundManager soundManager = new SoundManager();
	private boolean deathScreenShown;
	/** The camera (local player's yaw and pitch) as last reported. */
	private float cameraYaw;
	private float cameraPitch;

	private Minecraft() {
	}

	/** getInstance */
	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** getSoundManager */
	public SoundManager m_91106_() {
		return soundManager;
	}

	/** getWindow */
	public Window m_91268_() {
		return window;
	}

	/** Joins the server: a ClientLevel over its overworld and a LocalPlayer mirroring its player. */
	public void connect(MinecraftServer server) {
		f_91073_ = new ClientLevel(server);
		f_91074_ = new LocalPlayer(f_91073_, server);
		deathScreenShown = false;
		cameraYaw = f_91074_.m_146908_();
		cameraPitch = f_91074_.m_146909_();
	}

	/** setScreen: null closes the open screen. */
	public void m_91152_(Screen screen) {
		Screen old = f_91080_;
		// Forge first posts a cancellable ScreenEvent.Opening; this stub posts only Closing.
		if (old != null && old != screen) {
			MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
			old.removed();
		}
		// Vanilla swaps null for the title screen when no level is loaded, or a death screen for a
		// dead player; not here.
		f_91080_ = screen;
		if (screen != null) {
			System.out.println("[screen] open " + screen.getTitle().getString());
			screen.init(this, window.m_85445_(), window.m_85446_());
		} else if (old != null) {
			System.out.println("[screen] close");
		}
	}

	/** One client tick: events, sounds, the mirrored player (death screen), entity movement and animation, hit result, then the open screen renders. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		soundManager.tick();
		if (f_91074_ != null) {
			f_91074_.mirror();
			if (f_91074_.serverPlayer() != null && !f_91074_.serverPlayer().m_6084_()) {
				if (!deathScreenShown) {
					deathScreenShown = true;
					m_91152_(new DeathScreen(null, false));
				}
			} else {
				deathScreenShown = false;
			}
		}
		if (f_91073_ != null) {
			EntityRenderers.trackMovement(f_91073_.entityList());
			EntityRenderers.animate(f_91073_.entityList());
		}
		f_91077_ = pick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		reportCamera();
		// Vanilla draws each frame apart from ticks; here every tick draws the open screen once.
		render();
	}

	/** Prints the camera when this tick turned it: yaw, pitch and the entity now under the crosshair. */
	private void reportCamera() {
		if (f_91074_ == null || (f_91074_.m_146908_() == cameraYaw && f_91074_.m_146909_() == cameraPitch))
			return;
		cameraYaw = f_91074_.m_146908_();
		cameraPitch = f_91074_.m_146909_();
		String at = pick() instanceof EntityHitResult hit
				? " looking at " + ForgeRegistries.ENTITY_TYPES.getKey(hit.m_82443_().m_6095_()) + "#" + hit.m_82443_().m_19879_()
				: "";
		System.out.println(String.format(Locale.ROOT, "[camera] yaw %.1f pitch %.1f", cameraYaw, cameraPitch) + at);
	}

	/** Draws the open screen into a new GuiGraphics, then posts ScreenEvent.Render.Post. */
	public void render() {
		Screen screen = f_91080_;
		if (screen == null)
			return;
		GuiGraphics graphics = new GuiGraphics();
		screen.setLastFrame(graphics);
		// Forge posts a cancellable Render.Pre first; here the screen always draws.
		screen.m_88315_(graphics, 0, 0, 0.0F);
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, 0, 0, 0.0F));
	}

	/** The nearest living non-player entity within 5 blocks along the camera's view, or null. */
	private HitResult pick() {
		if (f_91074_ == null || f_91073_ == null)
			return null;
		Vec3 eye = f_91074_.m_146892_();
		double yaw = Math.toRadians(f_91074_.m_146908_());
		double pitch = Math.toRadians(f_91074_.m_146909_());
		double dx = -Math.sin(yaw) * Math.cos(pitch);
		double dy = -Math.sin(pitch);
		double dz = Math.cos(yaw) * Math.cos(pitch);
		Entity best = null;
		double bestDistance = PICK_RANGE;
		for (Entity entity : f_91073_.entityList()) {
			if (!(entity instanceof LivingEntity) || entity instanceof Player || !entity.m_6084_())
				continue;
			double distance = rayHit(eye, dx, dy, dz, entity.m_20191_());
			if (distance >= 0 && distance <= bestDistance) {
				best = entity;
				bestDistance = distance;
			}
		}
		return best == null ? null : new EntityHitResult(best);
	}

	/** Distance along the ray to the box (0 when starting inside), or -1 when it misses. */
	private static double rayHit(Vec3 from, double dx, double dy, double dz, AABB box) {
		double[] origin = {from.f_82479_, from.f_82480_, from.f_82481_};
		double[] direction = {dx, dy, dz};
		double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
		double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
		double near = 0;
		double far = Double.MAX_VALUE;
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(direction[axis]) < 1.0E-9) {
				if (origin[axis] < min[axis] || origin[axis] > max[axis])
					return -1;
				continue;
			}
			double t1 = (min[axis] - origin[axis]) / direction[axis];
			double t2 = (max[axis] - origin[axis]) / direction[axis];
			near = Math.max(near, Math.min(t1, t2));
			far = Math.min(far, Math.max(t1, t2));
			if (near > far)
				return -1;
		}
		return near;
	}

	/** Console `key K`: a letter (A-Z), digit or ESC. An open screen gets it; otherwise bound key mappings fire. */
	public void pressKey(String key) {
		int code = keyCode(key);
		if (code < 0) {
			System.out.println("[error] unknown key " + key);
			return;
		}
		Screen screen = f_91080_;
		if (screen != null) {
			if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, code, 0, 0)))
				screen.m_7933_(code, 0, 0);
			return;
		}
		for (KeyMapping mapping : KeyMapping.all()) {
			if (mapping.getKeyCode() != code)
				continue;
			mapping.m_7249_(true);
			mapping.click();
			mapping.m_7249_(false);
		}
		// Key mappings are read during the client tick, so the press is handled before the next line.
		tick();
	}

	/** GLFW key code: A=65..Z=90, 0=48..9=57, ESC=256; -1 when unknown. */
	public static int keyCode(String key) {
		String name = key.trim().toUpperCase();
		if (name.equals("ESC") || name.equals("ESCAPE"))
			return InputConstants.KEY_ESCAPE;
		if (name.length() == 1 && ((name.charAt(0) >= 'A' && name.charAt(0) <= 'Z') || Character.isDigit(name.charAt(0))))
			return name.charAt(0);
		return -1;
	}

	/** Console `click text`: presses the widget on the open screen showing that text. */
	public void click(String text) {
		Screen screen = f_91080_;
		AbstractWidget widget = null;
		if (screen != null)
			for (AbstractWidget candidate : screen.widgets())
				if (candidate.visible && candidate.getMessage().getString().equals(text)) {
					widget = candidate;
					break;
				}
		if (widget == null) {
			System.out.println("[error] no widget \"" + text + "\"");
			return;
		}
		double x = widget.getX() + widget.getWidth() / 2.0;
		double y = widget.getY() + widget.getHeight() / 2.0;
		if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, 0)))
			return;
		// Vanilla goes through the screen's mouseClicked, which also plays the click sound.
		widget.onClick();
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(screen, x, y, 0));
	}

	/** Console `screen`: the open screen, its widgets and what its last frame drew (a screen not drawn yet is drawn now). */
	public String describeScreen() {
		Screen screen = f_91080_;
		if (screen == null)
			return "no screen";
		if (screen.lastFrame() == null)
			render();
		StringJoiner out = new StringJoiner("\n");
		out.add("screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
		for (AbstractWidget widget : screen.widgets())
			out.add("  widget " + widget.describe());
		if (screen.lastFrame() != null)
			for (String line : screen.lastFrame().drawn())
				out.add("  drew " + line);
		return out.toString();
	}

	/** Closes the open screen if it shows a container (the player closed the container). */
	public void closeContainerScreen() {
		if (f_91080_ instanceof AbstractContainerScreen)
			m_91152_(null);
	}
}
