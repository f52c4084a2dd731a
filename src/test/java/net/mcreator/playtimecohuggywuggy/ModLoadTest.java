/*
 * Starts one world and checks that loading registered what the mod declares. Each listed entity
 * type must have attributes and a renderer, and each listed item, sound, menu type and the block
 * must resolve by id. The spawn-egg tab must list the Huggy egg, exactly four key mappings must
 * exist, and the launch must print the console's ready line. Every lookup goes through id(), so
 * all names resolve in the playtime_co_huggy_wuggy namespace.
 */
package net.mcreator.playtimecohuggywuggy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadTest {
	private static ResourceLocation id(String path) {
		return new ResourceLocation("playtime_co_huggy_wuggy", path);
	}

	@Test
	void loadingRegistersEverythingTheModDeclares() {
		TestConsole host = TestConsole.start();
		for (String type : List.of("huggy_wuggy", "the_prototype", "pet_limon", "boxy_boo", "harley_sawyer_robot", "giblet", "kissy_missy",
				"chum_chompkins")) {
			// Each check passes the name as its message, so a failure reports which entry is
			// missing.
			EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(id(type));
			assertNotNull(entityType, type);
			// A null here means the type has an entity but no attribute set registered.
			assertNotNull(ForgeHooks.getAttributes(entityType), type + " attributes");
			assertTrue(EntityRenderers.hasRenderer(entityType), type + " renderer");
		}
		for (String item : List.of("limon", "limonblock", "sleep_well", "prototypetrophy", "huggy_wuggy_spawn_egg", "kissy_missy_spawn_egg",
				"the_prototype_spawn_egg", "chum_chompkins_spawn_egg"))
			assertNotNull(ForgeRegistries.ITEMS.getValue(id(item)), item);
		for (String sound : List.of("huggy_chase3", "chase_huggy", "huggy_living_sound", "huggy_living_sound2", "huggy_hurt", "huggy_death",
				"death_screen_sound", "jumpscare", "prototype_noise1", "prototype_noise4"))
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(sound)), sound);
		assertNotNull(ForgeRegistries.MENU_TYPES.getValue(id("welcomecongrats")));
		assertNotNull(ForgeRegistries.MENU_TYPES.getValue(id("stop_music_1")));
		assertNotNull(ForgeRegistries.BLOCKS.getValue(id("limonblock")));
		// run returns only what this console line printed, so the check sees the tab listing and
		// nothing from the launch.
		String tab = host.run("tab playtime_co_huggy_wuggy:spawn_eggs");
		assertTrue(tab.contains("playtime_co_huggy_wuggy:huggy_wuggy_spawn_egg"), tab);
		List<String> keys = KeyMapping.all().stream().map(KeyMapping::getName).collect(Collectors.toList());
		// KeyMapping.all() covers every registered mapping, not only the mod's, so any fifth
		// mapping from anywhere fails this count.
		assertEquals(4, keys.size(), keys.toString());
		// startOutput is the stdout captured while TestConsole.start launched the game.
		assertTrue(host.startOutput.contains("[console] ready: Player"), host.startOutput);
	}
}
