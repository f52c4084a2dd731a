/*
 * Tells GeckoLib where to load the Harley Sawyer robot's animation, geometry and texture, all
 * under the playtime_co_huggy_wuggy namespace. The animation and geometry paths are fixed, and the
 * texture path is built for each entity.
 */
package net.mcreator.playtimecohuggywuggy.entity.model;

import net.mcreator.playtimecohuggywuggy.entity.HarleySawyerRobotEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HarleySawyerRobotModel extends GeoModel<HarleySawyerRobotEntity> {
	@Override
	public ResourceLocation getAnimationResource(HarleySawyerRobotEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "animations/harley_sawyer_robot.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HarleySawyerRobotEntity entity) {
		return new ResourceLocation("playtime_co_huggy_wuggy", "geo/harley_sawyer_robot.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HarleySawyerRobotEntity entity) {
		// The texture name is read from the entity on every call, so an entity whose getTexture()
		// returns "robot_red" resolves to textures/entities/robot_red.png. Entities with different
		// texture values can share this one model.
		return new ResourceLocation("playtime_co_huggy_wuggy", "textures/entities/" + entity.getTexture() + ".png");
	}
}
