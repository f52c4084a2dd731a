/*
 * On each living-entity tick, moves a pending animation name from the entity's synced value into
 * its animationprocedure field, for five mod entity types. The synced value works as a one-shot
 * request: when it holds anything other than "undefined", it is reset to "undefined" and the name
 * is copied across. A request is therefore applied once instead of on every tick. The five
 * branches are the same apart from the type that is tested.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.entity.BoxyBooEntity;
import net.mcreator.playtimecohuggywuggy.entity.HarleySawyerRobotEntity;
import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.mcreator.playtimecohuggywuggy.entity.PetLimonEntity;
import net.mcreator.playtimecohuggywuggy.entity.ThePrototypeEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is given, so this subscribes on the Forge event bus, which is where LivingTickEvent is
 * posted.
 */
@Mod.EventBusSubscriber
public class EntityAnimationFactory {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		if (event != null && event.getEntity() != null) {
			if (event.getEntity() instanceof HuggyWuggyEntity entityimpl) {
				String animation = entityimpl.getSyncedAnimation();
				// equals is called on the synced value itself, so getSyncedAnimation must not
				// return null or this line throws.
				if (!animation.equals("undefined")) {
					// Resetting before copying marks the request as used. If "walk" arrives, this
					// tick sets animationprocedure to "walk", and the next tick sees "undefined"
					// and leaves the field alone.
					entityimpl.setAnimation("undefined");
					entityimpl.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof ThePrototypeEntity entityimpl) {
				String animation = entityimpl.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					entityimpl.setAnimation("undefined");
					entityimpl.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof PetLimonEntity entityimpl) {
				String animation = entityimpl.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					entityimpl.setAnimation("undefined");
					entityimpl.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof BoxyBooEntity entityimpl) {
				String animation = entityimpl.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					entityimpl.setAnimation("undefined");
					entityimpl.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof HarleySawyerRobotEntity entityimpl) {
				String animation = entityimpl.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					entityimpl.setAnimation("undefined");
					entityimpl.animationprocedure = animation;
				}
			}
		}
	}
}
