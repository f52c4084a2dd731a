package net.mcreator.playtimecohuggywuggy.addon.client;

import net.mcreator.playtimecohuggywuggy.addon.entity.ChumChompkinsEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * One renderer instance draws every Chum Chompkins, so it must keep no per-entity state.
 */
public class ChumChompkinsRenderer extends GeoEntityRenderer<ChumChompkinsEntity> {
	public ChumChompkinsRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new ChumChompkinsModel());
		// Its 1.25-wide box gets a shadow between Giblet's and Kissy's.
		this.f_114477_ = 0.6f;
	}
}
