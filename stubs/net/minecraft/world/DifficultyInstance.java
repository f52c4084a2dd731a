// Stand-in for Minecraft's DifficultyInstance: the local difficulty handed to finalizeSpawn (a single number).
package net.minecraft.world;

public class DifficultyInstance {
	private final float effectiveDifficulty;

	/** Normal difficulty on a fresh world. */
	public DifficultyInstance() {
		this(1.5F);
	}

	public DifficultyInstance(float effectiveDifficulty) {
		this.effectiveDifficulty = effectiveDifficulty;
	}

	public float getEffectiveDifficulty() {
		return effectiveDifficulty;
	}
}
