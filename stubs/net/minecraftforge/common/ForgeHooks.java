// Stand-in for Forge's ForgeHooks: default attributes per entity type (mods' from EntityAttributeCreationEvent, else vanilla).
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class ForgeHooks {
	private static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

	/** The type's default attributes, or null when it has none. */
	public static AttributeSupplier getAttributes(EntityType<?> type) {
		AttributeSupplier supplier = ATTRIBUTES.get(type);
		return supplier != null ? supplier : type.vanillaAttributes();
	}

	/** Internal (EntityAttributeCreationEvent.put): a type gets its attributes once. */
	public static void putAttributes(EntityType<?> type, AttributeSupplier supplier) {
		if (type == null || supplier == null)
			throw new IllegalArgumentException("Null entity type or attributes");
		if (ATTRIBUTES.containsKey(type))
			throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
		ATTRIBUTES.put(type, supplier);
	}
}
