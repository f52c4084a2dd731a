/*
 * Points GeckoLib at the chum's geometry, animation and texture files in the mod's namespace.
 * Every chum entity gets the same three resources, whatever its state.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import net.mcreator.playtimecohuggywuggy.addon.entity.ChumChompkinsEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChumChompkinsModel extends GeoModel<ChumChompkinsEntity> {
/**
 * The mod id is written out here rather than taken from a shared helper, so it has to stay equal
 * to the id in the event subscriber annotations.
 */
private static final String MOD_ID = "playtime_co_huggy_wuggy";

@Override
public ResourceLocation getAnimationResource(ChumChompkinsEntity entity) {
return new ResourceLocation(MOD_ID, "animations/chum_chompkins.animation.json");
}

@Override
public ResourceLocation getModelResource(ChumChompkinsEntity entity) {
return new ResourceLocation(MOD_ID, "geo/chum_chompkins.geo.json");
}

@Override
public ResourceLocation getTextureResource(ChumChompkinsEntity entity) {
return new ResourceLocation(MOD_ID, "textures/entities/chum_chompkins_texture.png");
}
}
