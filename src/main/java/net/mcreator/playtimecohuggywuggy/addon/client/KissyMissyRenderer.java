/*
 * GeckoLib renderer for Kissy Missy using KissyMissyModel; f_114477_ is set to 0.75, against 0.45
 * for Giblet.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import net.mcreator.playtimecohuggywuggy.addon.entity.KissyMissyEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KissyMissyRenderer extends GeoEntityRenderer<KissyMissyEntity> {
	public KissyMissyRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new KissyMissyModel());
		this.f_114477_ = 0.75f;
	}
}
