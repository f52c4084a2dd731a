/*
 * Renders Giblet through GeckoLib and adds a layer that draws the stack from the entity's m_21205_
 * on the bone named grab_item. Every other bone gets the empty stack, so nothing extra is drawn on
 * them.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.playtimecohuggywuggy.addon.entity.GibletEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class GibletRenderer extends GeoEntityRenderer<GibletEntity> {
	public GibletRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new GibletModel());
		this.f_114477_ = 0.45f;
		this.addRenderLayer(new BlockAndItemGeoLayer<GibletEntity>(this) {
			@Override
			protected ItemStack getStackForBone(GeoBone bone, GibletEntity animatable) {
				return "grab_item".equals(bone.getName()) ? animatable.m_21205_() : ItemStack.f_41583_;
			}

			@Override
			protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, GibletEntity animatable) {
				// FIXED is used for every held stack, whatever the bone or item.
				return ItemDisplayContext.FIXED;
			}

			@Override
			protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, GibletEntity animatable,
					MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
				// Nudges the item up and back, turns it -90 degrees about the f_252529_ axis and
				// scales it to 80%. All of this happens before the default drawing, in the bone's
				// space.
				poseStack.m_85837_(0.0d, 0.02d, -0.08d);
				poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
				poseStack.m_85841_(0.8f, 0.8f, 0.8f);
				super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
			}
		});
	}
}
