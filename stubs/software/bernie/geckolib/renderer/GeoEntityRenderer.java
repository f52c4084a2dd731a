// Stand-in for GeckoLib's GeoEntityRenderer: "renders" by resolving the model's resources and running the controllers.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
	protected final GeoModel<T> model;
	protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return model;
	}

	public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
		renderLayers.add(layer);
		return this;
	}

	public List<GeoRenderLayer<T>> getRenderLayers() {
		return renderLayers;
	}

	/** model, texture and animation resources for this entity, and what each controller plays now. */
	@Override
	public String describe(T entity, boolean moving) {
		long instanceId = entity.m_19879_();
		AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(instanceId);
		AnimationState<T> state = new AnimationState<>(entity, 0, moving ? 1 : 0, 0, moving);
		List<String> played = new ArrayList<>();
		for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
			controller.process(state);
			played.add(controller.describe());
		}
		model.setCustomAnimations(entity, instanceId, state);
		return "model=" + model.getModelResource(entity) + " texture=" + model.getTextureResource(entity)
				+ " animations=" + model.getAnimationResource(entity) + " anim=" + played;
	}
}
