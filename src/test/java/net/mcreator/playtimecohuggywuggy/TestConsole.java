package net.mcreator.playtimecohuggywuggy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Starts a new world through the launcher's console (the mod is loaded once per JVM) and runs
 * console lines on it, returning what they printed. Ticks are not paced in real time.
 */
public final class TestConsole {
	public final Main console;
	public final String startOutput;

	private TestConsole(Main console, String startOutput) {
		this.console = console;
		this.startOutput = startOutput;
	}

	public static TestConsole start() {
		// The one-element array lets the lambda hand out the console it starts.
		Main[] console = new Main[1];
		String printed = capture(() -> console[0] = Main.start(false));
		return new TestConsole(console[0], printed);
	}

	/** Runs the lines in order and returns everything they printed. */
	public String run(String... lines) {
		return capture(() -> {
			for (String line : lines)
				console.run(line);
		});
	}

	public MinecraftServer server() {
		return console.server;
	}

	public ServerPlayer player() {
		return console.server.player();
	}

	/** Discards every entity but the player from its level, e.g. the login companions, who fight other mobs. */
	public void discardAllButThePlayer() {
		for (Entity entity : player().m_9236_().entityList())
			if (entity != player())
				entity.m_146870_();
	}

	/** Runs the action and returns what it printed (also passed on to the real output). */
	public static String capture(Runnable action) {
		PrintStream original = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush is on, so every print reaches the buffer at once.
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			// Restored in finally; if the action throws, what it printed is neither returned nor
			// passed on.
			System.setOut(original);
		}
		String printed = buffer.toString(StandardCharsets.UTF_8);
		// The captured text is also echoed so it still appears in the test log.
		original.print(printed);
		return printed;
	}
}
