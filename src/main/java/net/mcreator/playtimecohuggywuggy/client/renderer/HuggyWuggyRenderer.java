/*
 * Draws HuggyWuggyEntity with GeckoLib from the geometry, texture and animations that
 * HuggyWuggyModel supplies.
 */
package net.mcreator.playtimecohuggywuggy.client.renderer;

import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.mcreator.playtimecohuggywuggy.entity.model.HuggyWuggyModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HuggyWuggyRenderer extends GeoEntityRenderer<HuggyWuggyEntity> {
	public HuggyWuggyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new HuggyWuggyModel());
		// The shadow radius is 0.5 blocks.
		this.f_114477_ = 0.5f;
	}
}
