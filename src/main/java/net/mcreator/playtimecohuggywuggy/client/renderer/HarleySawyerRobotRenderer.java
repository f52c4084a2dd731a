/*
 * Draws HarleySawyerRobotEntity with GeckoLib through HarleySawyerRobotModel, which picks the
 * texture from the entity's synched texture name.
 */
package net.mcreator.playtimecohuggywuggy.client.renderer;

import net.mcreator.playtimecohuggywuggy.entity.HarleySawyerRobotEntity;
import net.mcreator.playtimecohuggywuggy.entity.model.HarleySawyerRobotModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HarleySawyerRobotRenderer extends GeoEntityRenderer<HarleySawyerRobotEntity> {
	public HarleySawyerRobotRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new HarleySawyerRobotModel());
		// The shadow radius is 0.5 blocks.
		this.f_114477_ = 0.5f;
	}
}
