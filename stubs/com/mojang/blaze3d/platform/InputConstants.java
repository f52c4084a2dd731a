// Stand-in for Minecraft's InputConstants: key types and the GLFW codes the stand-in uses.
package com.mojang.blaze3d.platform;

public class InputConstants {
	public static final int KEY_ESCAPE = 256;

	public enum Type {
		KEYSYM,
		SCANCODE,
		MOUSE
	}
}
