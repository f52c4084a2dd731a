// Stand-in for Minecraft's NarratableEntry: an element the narrator could read (no narration here).
package net.minecraft.client.gui.narration;

/**
 * Empty here; Minecraft's declares narration priority and narration updates.
 */
public interface NarratableEntry {
}
