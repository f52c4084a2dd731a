/*
 * Maps every Giblet entity to fixed GeckoLib geometry, texture and animation paths built by
 * PlaytimePatchConstants.id. The animatable argument is ignored, so all Giblets share one look,
 * and the paths have to match assets in that namespace.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.mcreator.playtimecohuggywuggy.addon.entity.GibletEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GibletModel extends GeoModel<GibletEntity> {
	@Override
	public ResourceLocation getModelResource(GibletEntity animatable) {
		return PlaytimePatchConstants.id("geo/giblet.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GibletEntity animatable) {
		return PlaytimePatchConstants.id("textures/entities/giblet_textures.png");
	}

	@Override
	public ResourceLocation getAnimationResource(GibletEntity animatable) {
		return PlaytimePatchConstants.id("animations/giblet.animation.json");
	}
}
