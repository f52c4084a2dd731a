// Stand-in for Forge's ModLoader: finds the mod in the build output, constructs it, subscribes it and posts the loading events.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	/** The mod's classes live under this folder of the build output. */
	private static final String MOD_ROOT = "net/mcreator";
	/** Stand-in packages compiled beside the mod: never scanned. */
	private static final List<String> SKIPPED = List.of("net/minecraft/", "net/minecraftforge/", "com/mojang/", "software/bernie/");

	private static boolean loaded;

	public static boolean isLoaded() {
		return loaded;
	}

	/** Loads the mod once; later calls return at once. */
	public static synchronized void load() {
		if (loaded)
			return;
		// Set first: a nested call on this thread, or any call after a failure, returns at once.
		loaded = true;
		Bootstrap.bootStrap();
		ClassLoader loader = classLoader();
		List<Class<?>> classes = new ArrayList<>();
		for (String name : findClassNames(loader)) {
			try {
				classes.add(Class.forName(name, false, loader));
			} catch (Throwable e) {
				System.err.println("[loader] skipped class " + name + ": " + e);
			}
		}

		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (Class<?> c : classes) {
			if (hasAnnotation(c, Mod.class))
				construct(c);
		}
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber subscriber = subscriberOf(c);
			if (subscriber == null || !Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist))
				continue;
			try {
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
			} catch (LinkageError e) {
				System.err.println("[loader] could not subscribe " + c.getName() + ": " + e);
			}
		}

		postRegisterEvent(modBus, ForgeRegistries.Keys.SOUND_EVENTS);
		postRegisterEvent(modBus, ForgeRegistries.Keys.BLOCKS);
		postRegisterEvent(modBus, ForgeRegistries.Keys.ITEMS);
		postRegisterEvent(modBus, ForgeRegistries.Keys.ENTITY_TYPES);
		postRegisterEvent(modBus, ForgeRegistries.Keys.MENU_TYPES);
		postRegisterEvent(modBus, ForgeRegistries.Keys.CREATIVE_MODE_TABS);
		modBus.post(new EntityAttributeCreationEvent());
		FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
		modBus.post(commonSetup);
		commonSetup.runEnqueuedWork();
		modBus.post(new RegisterKeyMappingsEvent());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
		modBus.post(clientSetup);
		clientSetup.runEnqueuedWork();
	}

	private static <T> void postRegisterEvent(IEventBus modBus, ResourceKey<? extends Registry<T>> key) {
		modBus.post(new RegisterEvent(key, ForgeRegistries.byKey(key)));
	}

	private static ClassLoader classLoader() {
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		return context != null ? context : ModLoader.class.getClassLoader();
	}

	private static void construct(Class<?> modClass) {
		try {
			var constructor = modClass.getDeclaredConstructor();
			constructor.setAccessible(true);
			constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			throw new IllegalStateException("Could not construct mod " + modClass.getName() + ": " + cause, cause);
		}
	}

	private static boolean hasAnnotation(Class<?> c, Class<Mod> annotation) {
		try {
			return c.isAnnotationPresent(annotation);
		} catch (Throwable e) {
			System.err.println("[loader] skipped class " + c.getName() + ": " + e);
			return false;
		}
	}

	private static Mod.EventBusSubscriber subscriberOf(Class<?> c) {
		try {
			return c.getAnnotation(Mod.EventBusSubscriber.class);
		} catch (Throwable e) {
			return null;
		}
	}

	/** Binary names of the classes in every classpath root holding the mod's folder, sorted, stand-in packages left out. */
	private static TreeSet<String> findClassNames(ClassLoader loader) {
		TreeSet<String> names = new TreeSet<>();
		try {
			Enumeration<URL> roots = loader.getResources(MOD_ROOT);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if ("file".equals(url.getProtocol())) {
					File modDir = new File(url.toURI());
					// The URL ends in the mod folder, so two parents up is the root; with root
					// /out, length 4 plus 1 for the separator cuts /out/net/mcreator/A.class to
					// net/mcreator/A.class.
					File root = modDir.getParentFile().getParentFile();
					scanDirectory(root, root.getPath().length() + 1, names);
				} else if ("jar".equals(url.getProtocol())) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					connection.setUseCaches(false);
					try (JarFile jar = connection.getJarFile()) {
						for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();)
							addClassName(entries.nextElement().getName(), names);
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Could not scan the mod's classes", e);
		}
		return names;
	}

	private static void scanDirectory(File dir, int rootLength, TreeSet<String> names) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory())
				scanDirectory(file, rootLength, names);
			else
				addClassName(file.getPath().substring(rootLength).replace(File.separatorChar, '/'), names);
		}
	}

	private static void addClassName(String path, TreeSet<String> names) {
		if (!path.endsWith(".class") || path.endsWith("module-info.class") || path.endsWith("package-info.class"))
			return;
		for (String skipped : SKIPPED) {
			if (path.startsWith(skipped))
				return;
		}
		names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
	}
}
