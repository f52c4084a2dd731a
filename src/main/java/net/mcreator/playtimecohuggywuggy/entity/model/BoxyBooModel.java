/*
 * Gives GeckoLib the animation, geometry and texture locations for BoxyBooEntity. Each method
 * ignores its entity argument and returns a fixed path in the playtime_co_huggy_wuggy namespace,
 * so every Boxy Boo uses the same three files.
 */
package net.mcreator.playtimecohuggywuggy.entity.model;

import net.mcreator.playtimecohuggywuggy.entity.BoxyBooEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BoxyBooModel extends GeoModel<BoxyBooEntity> {
	@Override
	public ResourceLocation getAnimationResource(BoxyBooEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "animations/boxy_boo.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BoxyBooEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "geo/boxy_boo.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BoxyBooEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "textures/entities/boxy_boo.png");
	}
}
