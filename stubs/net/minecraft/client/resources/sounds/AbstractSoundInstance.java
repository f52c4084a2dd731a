// Stand-in for Minecraft's AbstractSoundInstance: a sound event with volume, pitch, position and looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Unlike Minecraft's class, this stub has no getters for volume, pitch, delay or the relative
 * flag, and it does not resolve the sound.
 */
public abstract class AbstractSoundInstance implements SoundInstance {
	protected final ResourceLocation location;
	protected final SoundSource source;
	protected final RandomSource random;
	/** volume */
	protected float f_119573_ = 1.0F;
	/** pitch */
	protected float f_119574_ = 1.0F;
	/** x, y, z */
	protected double f_119575_;
	protected double f_119576_;
	protected double f_119577_;
	/** looping */
	protected boolean f_119578_;
	/** delay */
	protected int f_119579_;
	/** relative */
	protected boolean f_119582_;

	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
		this(sound.m_11660_(), source, random);
	}

	protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
		this.location = location;
		this.source = source;
		this.random = random;
	}

	@Override
	public ResourceLocation getLocation() {
		return location;
	}

	@Override
	public SoundSource getSource() {
		return source;
	}

	public boolean isLooping() {
		return f_119578_;
	}

	public double getX() {
		return f_119575_;
	}

	public double getY() {
		return f_119576_;
	}

	public double getZ() {
		return f_119577_;
	}
}
