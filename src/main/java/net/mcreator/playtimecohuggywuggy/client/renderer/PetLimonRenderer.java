/*
 * Draws PetLimonEntity with GeckoLib from the geometry, texture and animations that PetLimonModel
 * supplies.
 */
package net.mcreator.playtimecohuggywuggy.client.renderer;

import net.mcreator.playtimecohuggywuggy.entity.PetLimonEntity;
import net.mcreator.playtimecohuggywuggy.entity.model.PetLimonModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PetLimonRenderer extends GeoEntityRenderer<PetLimonEntity> {
	public PetLimonRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new PetLimonModel());
		// The shadow radius is 0.3, smaller than the 0.5 the hostile mobs use.
		this.f_114477_ = 0.3f;
	}
}
