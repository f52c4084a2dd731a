/*
 * Draws ThePrototypeEntity with GeckoLib through ThePrototypeModel, the model meant to follow its
 * synched texture name.
 */
package net.mcreator.playtimecohuggywuggy.client.renderer;

import net.mcreator.playtimecohuggywuggy.entity.ThePrototypeEntity;
import net.mcreator.playtimecohuggywuggy.entity.model.ThePrototypeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ThePrototypeRenderer extends GeoEntityRenderer<ThePrototypeEntity> {
	public ThePrototypeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ThePrototypeModel());
		// The shadow radius is 0.5 blocks.
		this.f_114477_ = 0.5f;
	}
}
