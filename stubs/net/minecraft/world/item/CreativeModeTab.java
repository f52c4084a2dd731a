// Stand-in for Minecraft's CreativeModeTab: a titled list of items filled by a generator and by BuildCreativeModeTabContentsEvent.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class CreativeModeTab {
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;

	CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator displayItemsGenerator) {
		this.displayName = displayName;
		this.iconGenerator = iconGenerator;
		this.displayItemsGenerator = displayItemsGenerator;
	}

	/** Forge's builder. */
	public static Builder builder() {
		return new Builder();
	}

	public Component getDisplayName() {
		return displayName;
	}

	public ItemStack getIconItem() {
		return iconGenerator.get();
	}

	/** Runs the display generator, then posts BuildCreativeModeTabContentsEvent on the mod bus; returns what both added. */
	public List<ItemStack> listItems(ResourceKey<CreativeModeTab> key) {
		List<ItemStack> items = new ArrayList<>();
		Output sink = new Output() {
			@Override
			public void accept(ItemStack stack) {
				// Accepts duplicates and any count; the game's tab builder rejects a stack added
				// twice or with a count other than one.
				items.add(stack);
			}
		};
		// Permissions are always granted here; the game passes the viewer's real permission and
		// enabled features.
		displayItemsGenerator.accept(new ItemDisplayParameters(true), sink);
		FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(this, key, sink));
		return items;
	}

	@Override
	public String toString() {
		return "CreativeModeTab[" + displayName.getString() + "]";
	}

	public static class Builder {
		private Component displayName = Component.m_237119_();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
		private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
		};

		public Builder m_257941_(Component displayName) {
			this.displayName = displayName;
			return this;
		}

		public Builder m_257737_(Supplier<ItemStack> iconGenerator) {
			this.iconGenerator = iconGenerator;
			return this;
		}

		public Builder m_257501_(DisplayItemsGenerator displayItemsGenerator) {
			this.displayItemsGenerator = displayItemsGenerator;
			return this;
		}

		public CreativeModeTab m_257652_() {
			return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator);
		}
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}

	/** Receives a tab's items; implementers override accept(ItemStack) or m_246326_(ItemLike). */
	public interface Output {
		default void m_246326_(ItemLike item) {
			accept(new ItemStack(item));
		}

		default void accept(ItemStack stack) {
			throw new UnsupportedOperationException("This output takes no stacks");
		}
	}

	public record ItemDisplayParameters(boolean hasPermissions) {
	}
}
