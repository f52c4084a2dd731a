/*
 * Maps HuggyWuggyEntity to its GeckoLib resources. The three methods build constant
 * ResourceLocation values under playtime_co_huggy_wuggy and never read the entity, so all
 * instances share one animation file, one geometry file and one texture.
 */
package net.mcreator.playtimecohuggywuggy.entity.model;

import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HuggyWuggyModel extends GeoModel<HuggyWuggyEntity> {
	@Override
	public ResourceLocation getAnimationResource(HuggyWuggyEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "animations/huggy_wuggy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HuggyWuggyEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "geo/huggy_wuggy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HuggyWuggyEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "textures/entities/huggy_wuggy.png");
	}
}
