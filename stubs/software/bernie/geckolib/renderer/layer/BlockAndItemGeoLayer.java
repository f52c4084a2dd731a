// Stand-in for GeckoLib's BlockAndItemGeoLayer: a layer that puts item stacks on named bones.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Unlike GeckoLib, this stub never calls these hooks per bone.
 */
public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
	public BlockAndItemGeoLayer(GeoRenderer<T> renderer) {
		super(renderer);
	}

	/** The stack drawn on this bone, or null for none. */
	protected ItemStack getStackForBone(GeoBone bone, T animatable) {
		return null;
	}

	protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
		return ItemDisplayContext.NONE;
	}

	/** Draws the stack at the bone; nothing to draw in the stand-in. */
	protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable,
			MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
	}
}
