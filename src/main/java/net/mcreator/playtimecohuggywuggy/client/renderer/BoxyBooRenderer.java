/*
 * Draws BoxyBooEntity with GeckoLib from the geometry, texture and animations that BoxyBooModel
 * supplies.
 */
package net.mcreator.playtimecohuggywuggy.client.renderer;

import net.mcreator.playtimecohuggywuggy.entity.BoxyBooEntity;
import net.mcreator.playtimecohuggywuggy.entity.model.BoxyBooModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BoxyBooRenderer extends GeoEntityRenderer<BoxyBooEntity> {
	public BoxyBooRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BoxyBooModel());
		// The shadow radius is 0.5 blocks.
		this.f_114477_ = 0.5f;
	}
}
