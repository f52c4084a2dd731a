// Stand-in for Minecraft's SpawnEggItem: an item naming the entity type it spawns.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
	/** Eggs made with a type (vanilla's; Forge's supplier eggs pass null), in creation order. */
	private static final List<SpawnEggItem> EGGS = new ArrayList<>();
	private final EntityType<? extends Mob> type;
	private final int backgroundColor;
	private final int highlightColor;

	public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
		super(properties);
		this.type = type;
		this.backgroundColor = backgroundColor;
		this.highlightColor = highlightColor;
		if (type != null) {
			EGGS.add(this);
		}
	}

	public static List<SpawnEggItem> eggs() {
		return Collections.unmodifiableList(EGGS);
	}

	/** The entity type this egg spawns. */
	public EntityType<?> entityType() {
		return type;
	}

	public int getColor(int layer) {
		return layer == 0 ? backgroundColor : highlightColor;
	}
}
