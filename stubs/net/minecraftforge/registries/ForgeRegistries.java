// Stand-in for Forge's ForgeRegistries: the registries the mod uses, plus any other looked up by key.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
	private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = byKey(Keys.SOUND_EVENTS);
	public static final IForgeRegistry<Block> BLOCKS = byKey(Keys.BLOCKS);
	public static final IForgeRegistry<Item> ITEMS = byKey(Keys.ITEMS);
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = byKey(Keys.ENTITY_TYPES);
	public static final IForgeRegistry<MenuType<?>> MENU_TYPES = byKey(Keys.MENU_TYPES);

	/** The registry for a key, made on first use (creative mode tabs use Registries.f_279569_). */
	@SuppressWarnings("unchecked")
	public static synchronized <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
		// Unlike Forge's fixed set of registries, any key here gets a new empty registry on its
		// first lookup, so this never returns null.
		return (IForgeRegistry<T>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) k));
	}

	public static class Keys {
		public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = Registries.SOUND_EVENT;
		public static final ResourceKey<Registry<Block>> BLOCKS = Registries.BLOCK;
		public static final ResourceKey<Registry<Item>> ITEMS = Registries.ITEM;
		public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = Registries.ENTITY_TYPE;
		public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = Registries.MENU;
		public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TABS = Registries.f_279569_;
	}
}
