// Stand-in for Minecraft's KeyMapping: a named key binding with pressed state and queued clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();

	private final String name;
	private final InputConstants.Type type;
	private final int keyCode;
	private final String category;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	/**
	 * Vanilla's constructor enters the mapping in its static maps at once; here only register
	 * does.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.type = type;
		this.keyCode = keyCode;
		this.category = category;
	}

	/** Adds a mapping to the game's list (RegisterKeyMappingsEvent does this); a second add is ignored. */
	public static void register(KeyMapping mapping) {
		if (!ALL.contains(mapping))
			ALL.add(mapping);
	}

	public static List<KeyMapping> all() {
		return List.copyOf(ALL);
	}

	/** setDown */
	public void m_7249_(boolean down) {
		this.isDown = down;
	}

	/** consumeClick: true once per queued press. */
	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	/** Queues one press. */
	public void click() {
		clickCount++;
	}

	public boolean isDown() {
		return isDown;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public InputConstants.Type getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}
}
