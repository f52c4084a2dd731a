// Stand-in for Forge's BuildCreativeModeTabContentsEvent: posted on the mod bus while a creative tab is listed.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
	private final CreativeModeTab tab;
	private final ResourceKey<CreativeModeTab> tabKey;
	private final CreativeModeTab.Output sink;

	public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey, CreativeModeTab.Output sink) {
		this.tab = tab;
		this.tabKey = tabKey;
		this.sink = sink;
	}

	public CreativeModeTab getTab() {
		return tab;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return tabKey;
	}

	/** accept(ItemLike): adds the item to the tab being listed. */
	public void m_246326_(ItemLike item) {
		sink.m_246326_(item);
	}
}
