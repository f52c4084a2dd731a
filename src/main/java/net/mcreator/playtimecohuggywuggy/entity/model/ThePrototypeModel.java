/*
 * Resolves GeckoLib resources for ThePrototypeEntity. Animation and geometry paths are constant,
 * while the texture path is built on each call from entity.getTexture(). For example, a value of
 * "the_prototype" gives textures/entities/the_prototype.png, so one model can show several
 * textures.
 */
package net.mcreator.playtimecohuggywuggy.entity.model;

import net.mcreator.playtimecohuggywuggy.entity.ThePrototypeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ThePrototypeModel extends GeoModel<ThePrototypeEntity> {
	@Override
	public ResourceLocation getAnimationResource(ThePrototypeEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "animations/the_prototype.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ThePrototypeEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "geo/the_prototype.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ThePrototypeEntity entity) {
		// Follows the synched texture, so the damaged look shows as soon as the server switches it.
		return new ResourceLocation("playtime_co_huggy_wuggy", "textures/entities/" + entity.getTexture() + ".png");
	}
}
