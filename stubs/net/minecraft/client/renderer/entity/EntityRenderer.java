// Stand-in for Minecraft's EntityRenderer: an entity type's renderer; here it only describes what it would draw.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	/** shadowRadius */
	protected float f_114477_;

	/**
	 * Ignores the context; Minecraft's takes the dispatcher and font from it.
	 */
	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	/** Called each client tick, as a frame is drawn: animated renderers run the entity's animations. */
	public void animate(T entity, boolean moving) {
	}

	/** What drawing this entity resolves to (the console's `entities` line). */
	public String describe(T entity, boolean moving) {
		return "renderer=" + getClass().getSimpleName();
	}
}
