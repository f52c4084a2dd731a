// Stand-in for Minecraft's Abilities: what the player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
	/** invulnerable (creative, spectator) */
	public boolean invulnerable;
	public boolean mayfly;
	public boolean flying;
	/** instabuild (creative) */
	public boolean f_35937_;
}
