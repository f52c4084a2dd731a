// Stand-in for Minecraft's CreativeModeTabs: the vanilla Spawn Eggs tab and its key.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> f_256731_ = ResourceKey.create(Registries.f_279569_, new ResourceLocation("minecraft", "spawn_eggs"));

	private CreativeModeTabs() {
	}

	/** The vanilla Spawn Eggs tab: every spawn egg made with an entity type. */
	public static CreativeModeTab spawnEggs() {
		// Minecraft's icon is a pig egg, not zombie.
		return CreativeModeTab.builder()
				.m_257941_(Component.m_237115_("itemGroup.spawnEggs"))
				.m_257737_(() -> new ItemStack(Items.ZOMBIE_SPAWN_EGG))
				.m_257501_((parameters, output) -> {
					for (SpawnEggItem egg : SpawnEggItem.eggs()) {
						output.m_246326_(egg);
					}
				})
				.m_257652_();
	}
}
