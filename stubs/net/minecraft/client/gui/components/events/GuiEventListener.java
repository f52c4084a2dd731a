// Stand-in for Minecraft's GuiEventListener: receives input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	/** keyPressed */
	default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		return false;
	}
}
