/*
 * Supplies GeckoLib with fixed animation, geometry and texture paths for PetLimonEntity. The
 * entity argument is unused in all three methods, so every pet Limon renders from the same
 * playtime_co_huggy_wuggy files whatever its state.
 */
package net.mcreator.playtimecohuggywuggy.entity.model;

import net.mcreator.playtimecohuggywuggy.entity.PetLimonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PetLimonModel extends GeoModel<PetLimonEntity> {
	@Override
	public ResourceLocation getAnimationResource(PetLimonEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "animations/pet_limon.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PetLimonEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "geo/pet_limon.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PetLimonEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "textures/entities/pet_limon.png");
	}
}
