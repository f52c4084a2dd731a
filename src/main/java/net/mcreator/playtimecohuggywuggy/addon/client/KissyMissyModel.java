/*
 * Maps every Kissy Missy entity to fixed GeckoLib geometry, texture and animation paths built by
 * PlaytimePatchConstants.id. The animatable is ignored, so every instance uses the same three
 * assets.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.mcreator.playtimecohuggywuggy.addon.entity.KissyMissyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class KissyMissyModel extends GeoModel<KissyMissyEntity> {
	@Override
	public ResourceLocation getModelResource(KissyMissyEntity animatable) {
		return PlaytimePatchConstants.id("geo/kissy_missy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KissyMissyEntity animatable) {
		return PlaytimePatchConstants.id("textures/entities/kissy_missy_texture.png");
	}

	@Override
	public ResourceLocation getAnimationResource(KissyMissyEntity animatable) {
		return PlaytimePatchConstants.id("animations/kissy_missy.animation.json");
	}
}
