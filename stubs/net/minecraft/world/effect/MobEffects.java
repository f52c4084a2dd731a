// Stand-in for Minecraft's MobEffects: the effects the project applies.
package net.minecraft.world.effect;

public final class MobEffects {
	/** MOVEMENT_SLOWDOWN (slowness): each level takes 15% off movement speed. */
	public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");

	private MobEffects() {
	}
}
