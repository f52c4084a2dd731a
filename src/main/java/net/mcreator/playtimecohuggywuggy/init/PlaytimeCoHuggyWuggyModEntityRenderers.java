/*
 * On the client only, binds each of the five registered entity types to its renderer constructor
 * when Forge asks for entity renderers. The types are read with get() on the registry objects,
 * which works here because renderer registration comes after registries are filled. An entity type
 * added to the entities register without a line here gets no renderer.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.client.renderer.BoxyBooRenderer;
import net.mcreator.playtimecohuggywuggy.client.renderer.HarleySawyerRobotRenderer;
import net.mcreator.playtimecohuggywuggy.client.renderer.HuggyWuggyRenderer;
import net.mcreator.playtimecohuggywuggy.client.renderer.PetLimonRenderer;
import net.mcreator.playtimecohuggywuggy.client.renderer.ThePrototypeRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this class, which refers to client renderer classes, from loading on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PlaytimeCoHuggyWuggyModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(PlaytimeCoHuggyWuggyModEntities.HUGGY_WUGGY.get(), HuggyWuggyRenderer::new);
		event.registerEntityRenderer(PlaytimeCoHuggyWuggyModEntities.THE_PROTOTYPE.get(), ThePrototypeRenderer::new);
		event.registerEntityRenderer(PlaytimeCoHuggyWuggyModEntities.PET_LIMON.get(), PetLimonRenderer::new);
		event.registerEntityRenderer(PlaytimeCoHuggyWuggyModEntities.BOXY_BOO.get(), BoxyBooRenderer::new);
		event.registerEntityRenderer(PlaytimeCoHuggyWuggyModEntities.HARLEY_SAWYER_ROBOT.get(), HarleySawyerRobotRenderer::new);
	}
}
