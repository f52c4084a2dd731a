// Stand-in for Minecraft's SoundInstance: a sound the client plays.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
	/** createUnseededRandom */
	static RandomSource m_235150_() {
		return RandomSource.m_216327_();
	}

	/** The sound event's id. */
	ResourceLocation getLocation();

	SoundSource getSource();
}
