// Stand-in for Minecraft's client Main: loads the mod, starts the one-player world and runs the text console.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
	/** Console ticks run at 20 a second, like the game. */
	private static final long TICK_MILLIS = 50;

	public final MinecraftServer server;
	/** The console paces ticks in real time; tests tick as fast as they can. */
	private final boolean realTime;

	private Main(MinecraftServer server, boolean realTime) {
		this.server = server;
		this.realTime = realTime;
	}

	/**
	 * The launch arguments are ignored. Instead this reads console lines from standard input until
	 * "quit" or the end of input, then exits with status 0. Minecraft's client main instead parses
	 * its launch options and runs the game window.
	 */
	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Main console = start(true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.strip();
			if (line.equals("quit")) {
				System.out.println("> " + line);
				break;
			}
			console.run(line);
		}
		System.exit(0);
	}

	/**
	 * Loads the mod (once), starts a new world with the player in it, ticks it once (as the game has
	 * by the time a player can type) and returns its console.
	 */
	public static Main start(boolean realTime) {
		ModLoader.load();
		MinecraftServer server = new MinecraftServer();
		Minecraft.m_91087_().connect(server);
		server.startServer();
		server.tickServer();
		Minecraft.m_91087_().tick();
		ServerPlayer player = server.player();
		System.out.println("[console] ready: " + player.m_5446_().getString() + " in " + player.m_9236_().m_46472_().m_135782_()
				+ " at " + pos(player));
		return new Main(server, realTime);
	}

	/** Runs one console line, printing it first; errors print an [error] line. */
	public void run(String line) {
		line = line.strip();
		System.out.println("> " + line);
		if (line.isEmpty())
			return;
		try {
			handle(line);
		} catch (ConsoleError e) {
			System.out.println("[error] " + e.getMessage());
		} catch (NumberFormatException e) {
			System.out.println("[error] not a number: " + e.getMessage());
		} catch (Throwable e) {
			StackTraceElement[] trace = e.getStackTrace();
			System.out.println("[error] " + e + (trace.length > 0 ? " at " + trace[0] : ""));
		}
	}

	private void handle(String line) throws InterruptedException {
		if (line.startsWith("/")) {
			server.runCommand(server.player(), line.substring(1));
			return;
		}
		int space = line.indexOf(' ');
		String word = space < 0 ? line : line.substring(0, space);
		String rest = space < 0 ? "" : line.substring(space + 1).strip();
		String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
		ServerPlayer player = server.player();
		switch (word) {
			case "chat" -> server.chat(player, rest);
			case "wait" -> waitTicks(Integer.parseInt(single(args, "wait N")));
			case "key" -> Minecraft.m_91087_().pressKey(single(args, "key K"));
			case "click" -> Minecraft.m_91087_().click(rest);
			case "screen" -> System.out.println(Minecraft.m_91087_().describeScreen());
			case "entities" -> listEntities(player);
			case "hold" -> hold(player, args);
			case "drop" -> {
				ItemStack held = player.m_21205_();
				player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
				player.m_36176_(held, true);
			}
			case "sneak" -> player.setShiftKeyDown(onOff(single(args, "sneak on|off")));
			case "gamemode" -> player.setGameMode(gameMode(single(args, "gamemode survival|creative|spectator")));
			case "hurt" -> player.m_6469_(player.m_269291_().generic(), Float.parseFloat(single(args, "hurt N")));
			case "attack" -> {
				int id = Integer.parseInt(single(args, "attack ID").replace("#", ""));
				Entity target = player.m_9236_().m_6815_(id);
				if (target == null)
					throw new ConsoleError("no entity #" + id);
				player.attack(target);
			}
			case "summon" -> summon(player, args);
			case "tab" -> listTab(single(args, "tab TAB_ID"));
			case "reload" -> server.reload();
			default -> throw new ConsoleError("unknown console line: " + line);
		}
	}

	/** A console line that cannot be carried out: printed as its message alone. */
	private static class ConsoleError extends RuntimeException {
		ConsoleError(String message) {
			super(message);
		}
	}

	private static String single(String[] args, String usage) {
		if (args.length != 1)
			throw new ConsoleError("usage: " + usage);
		return args[0];
	}

	private static boolean onOff(String value) {
		return switch (value) {
			case "on" -> true;
			case "off" -> false;
			default -> throw new ConsoleError("usage: sneak on|off");
		};
	}

	private static String gameMode(String value) {
		if (!List.of("survival", "creative", "spectator").contains(value))
			throw new ConsoleError("usage: gamemode survival|creative|spectator");
		return value;
	}

	/** N ticks of server then client, paced at 20 a second. */
	private void waitTicks(int ticks) throws InterruptedException {
		long start = System.currentTimeMillis();
		for (int i = 0; i < ticks; i++) {
			server.tickServer();
			Minecraft.m_91087_().tick();
			long ahead = start + (i + 1) * TICK_MILLIS - System.currentTimeMillis();
			if (realTime && ahead > 0)
				Thread.sleep(ahead);
		}
	}

	private static void listEntities(ServerPlayer player) {
		for (Entity entity : player.m_9236_().entityList()) {
			StringBuilder out = new StringBuilder();
			out.append('#').append(entity.m_19879_()).append(' ').append(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()));
			out.append(' ').append(pos(entity));
			if (entity instanceof LivingEntity living)
				out.append(" health ").append(oneDecimal(living.m_21223_())).append('/').append(oneDecimal(living.m_21233_()));
			if (entity instanceof Mob mob) {
				LivingEntity target = mob.m_5448_();
				out.append(" target ").append(target == null ? "none" : "#" + target.m_19879_());
			}
			if (entity instanceof Player p)
				out.append(" inventory ").append(inventory(p));
			out.append(' ').append(EntityRenderers.describe(entity));
			System.out.println(out);
		}
	}

	/** The player's non-empty slots, e.g. [2 minecraft:apple, 1 playtime_co_huggy_wuggy:limon]. */
	private static List<String> inventory(Player player) {
		List<String> stacks = new ArrayList<>();
		for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
			if (!player.m_150109_().m_8020_(slot).m_41619_())
				stacks.add(player.m_150109_().m_8020_(slot).toString());
		return stacks;
	}

	private static void hold(ServerPlayer player, String[] args) {
		if (args.length < 1 || args.length > 2)
			throw new ConsoleError("usage: hold ITEM [N]");
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(args[0]));
		if (item == null)
			throw new ConsoleError("unknown item " + args[0]);
		int count = args.length == 2 ? Integer.parseInt(args[1]) : 1;
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
	}

	private static void summon(ServerPlayer player, String[] args) {
		if (args.length != 1 && args.length != 3)
			throw new ConsoleError("usage: summon TYPE [DX DZ]");
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(args[0]));
		if (type == null)
			throw new ConsoleError("unknown entity type " + args[0]);
		double dx = args.length == 3 ? Double.parseDouble(args[1]) : 0;
		double dz = args.length == 3 ? Double.parseDouble(args[2]) : 0;
		ServerLevel level = (ServerLevel) player.m_9236_();
		Entity entity = type.m_20615_(level);
		if (entity == null)
			throw new ConsoleError("could not create " + args[0]);
		entity.m_7678_(player.m_20185_() + dx, player.m_20186_(), player.m_20189_() + dz, 0.0F, 0.0F);
		if (entity instanceof Mob mob)
			mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
		level.m_7967_(entity);
		System.out.println("summoned #" + entity.m_19879_());
	}

	private static void listTab(String id) {
		ResourceLocation location = new ResourceLocation(id);
		CreativeModeTab tab = ForgeRegistries.byKey(Registries.f_279569_).getValue(location);
		if (tab == null)
			throw new ConsoleError("unknown creative tab " + id);
		for (ItemStack stack : tab.listItems(ResourceKey.create(Registries.f_279569_, location)))
			System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
	}

	private static String pos(Entity entity) {
		return oneDecimal(entity.m_20185_()) + " " + oneDecimal(entity.m_20186_()) + " " + oneDecimal(entity.m_20189_());
	}

	private static String oneDecimal(double value) {
		return String.format(Locale.ROOT, "%.1f", value);
	}
}
