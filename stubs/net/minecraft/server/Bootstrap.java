// Stand-in for Minecraft's Bootstrap: registers the vanilla content the stand-in has into Forge's registries.
package net.minecraft.server;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Bootstrap {
	private static boolean done;

	private Bootstrap() {
	}

	/** Registers vanilla sounds, blocks, items, entity types, menu types and the Spawn Eggs tab; runs once. */
	public static synchronized void bootStrap() {
		if (done) return;
		done = true;
		// Minecraft fills its built-in registries here; this stub registers only the entries
		// listed below, and puts them into Forge's registries instead.
		for (SoundEvent sound : SoundEvents.all()) {
			ForgeRegistries.SOUND_EVENTS.register(sound.m_11660_(), sound);
		}
		ForgeRegistries.BLOCKS.register(id("air"), Blocks.AIR);
		ForgeRegistries.BLOCKS.register(id("stone"), Blocks.STONE);
		ForgeRegistries.BLOCKS.register(id("chest"), Blocks.CHEST);
		ForgeRegistries.ITEMS.register(id("air"), Items.AIR);
		ForgeRegistries.ITEMS.register(id("apple"), Items.APPLE);
		ForgeRegistries.ITEMS.register(id("stone"), Items.STONE);
		ForgeRegistries.ITEMS.register(id("chest"), Items.f_42009_);
		ForgeRegistries.ITEMS.register(id("zombie_spawn_egg"), Items.ZOMBIE_SPAWN_EGG);
		ForgeRegistries.ITEMS.register(id("villager_spawn_egg"), Items.VILLAGER_SPAWN_EGG);
		ForgeRegistries.ENTITY_TYPES.register(id("zombie"), EntityType.ZOMBIE);
		ForgeRegistries.ENTITY_TYPES.register(id("villager"), EntityType.VILLAGER);
		ForgeRegistries.ENTITY_TYPES.register(id("player"), EntityType.PLAYER);
		ForgeRegistries.ENTITY_TYPES.register(id("item"), EntityType.ITEM);
		ForgeRegistries.MENU_TYPES.register(id("generic_9x3"), MenuType.GENERIC_9x3);
		ForgeRegistries.byKey(Registries.f_279569_).register(CreativeModeTabs.f_256731_.m_135782_(), CreativeModeTabs.spawnEggs());
	}

	private static ResourceLocation id(String path) {
		return new ResourceLocation("minecraft", path);
	}
}
