// Stand-in for Minecraft's Component: chat text, literal or translated from the lang file.
package net.minecraft.network.chat;

public interface Component {
	/** The plain text (translations resolved, arguments substituted, siblings appended). */
	String getString();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(null, key, new Object[0]);
	}

	static MutableComponent m_237110_(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	static MutableComponent m_237119_() {
		return m_237113_("");
	}
}
