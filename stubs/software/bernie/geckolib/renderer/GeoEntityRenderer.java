// Stand-in for GeckoLib's GeoEntityRenderer: "renders" by resolving the model's resources and running the controllers.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Runs the entity's controllers, then the model's custom animations, but draws nothing; unlike
 * GeckoLib, no geometry or render layers are drawn.
 */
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

	/** One rendered frame's animation: the controllers run, then the model's custom animations. */
	@Override
	public void animate(T entity, boolean moving) {
		long instanceId = entity.m_19879_();
		// Limb swing and partial tick stay zero here, unlike GeckoLib, which takes them from the
		// frame.
		AnimationState<T> state = new AnimationState<>(entity, 0, moving ? 1 : 0, 0, moving);
		for (AnimationController<T> controller : controllers(entity))
			controller.process(state);
		model.setCustomAnimations(entity, instanceId, state);
	}

	private Collection<AnimationController<T>> controllers(T entity) {
		return entity.getAnimatableInstanceCache().<T>getManagerForId(entity.m_19879_()).getAnimationControllers().values();
	}

	/** model, texture and animation resources for this entity, and what each controller plays after one more frame. */
	@Override
	public String describe(T entity, boolean moving) {
		animate(entity, moving);
		List<String> played = new ArrayList<>();
		for (AnimationController<T> controller : controllers(entity))
			played.add(controller.describe());
		return "model=" + model.getModelResource(entity) + " texture=" + model.getTextureResource(entity)
				+ " animations=" + model.getAnimationResource(entity) + " anim=" + played;
	}
}
