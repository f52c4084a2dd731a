// Stand-in for GeckoLib's GeoModel: names the model, texture and animation resources of an animatable.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	/** Called after the controllers ran; models may adjust bones here (none exist in the stand-in). */
	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
	}
}
