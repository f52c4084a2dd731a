// Stand-in for Forge's PlayLevelSoundEvent: a sound about to play; handlers may cancel it or change sound, source, volume, pitch.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Takes a plain SoundEvent and builds its holder from the sound's id, where Forge's constructor
 * takes a Holder; a null sound leaves a null holder. Volume and pitch start equal to the originals
 * until a handler sets them.
 */
public class PlayLevelSoundEvent extends Event {
	private final Level level;
	private final float originalVolume;
	private final float originalPitch;
	private Holder<SoundEvent> sound;
	private SoundSource source;
	private float newVolume;
	private float newPitch;

	public PlayLevelSoundEvent(Level level, SoundEvent sound, SoundSource source, float volume, float pitch) {
		this.level = level;
		this.sound = holderOf(sound);
		this.source = source;
		this.originalVolume = volume;
		this.originalPitch = pitch;
		this.newVolume = volume;
		this.newPitch = pitch;
	}

	/** A holder keyed by the sound's id (so m_203543_ answers). */
	private static Holder<SoundEvent> holderOf(SoundEvent sound) {
		if (sound == null)
			return null;
		return Holder.reference(ResourceKey.create(ForgeRegistries.Keys.SOUND_EVENTS, sound.m_11660_()), sound);
	}

	public Level getLevel() {
		return level;
	}

	/** The sound, null when a handler cleared it. */
	public Holder<SoundEvent> getSound() {
		return sound;
	}

	public void setSound(Holder<SoundEvent> sound) {
		this.sound = sound;
	}

	/** Internal, plain: the (maybe changed) sound itself, or null. */
	public SoundEvent getSoundEvent() {
		return sound == null ? null : sound.m_203334_();
	}

	public SoundSource getSource() {
		return source;
	}

	public void setSource(SoundSource source) {
		this.source = source;
	}

	public float getOriginalVolume() {
		return originalVolume;
	}

	public float getOriginalPitch() {
		return originalPitch;
	}

	public float getNewVolume() {
		return newVolume;
	}

	public void setNewVolume(float newVolume) {
		this.newVolume = newVolume;
	}

	public float getNewPitch() {
		return newPitch;
	}

	public void setNewPitch(float newPitch) {
		this.newPitch = newPitch;
	}

	public static class AtEntity extends PlayLevelSoundEvent {
		private final Entity entity;

		public AtEntity(Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
			super(entity.m_9236_(), sound, source, volume, pitch);
			this.entity = entity;
		}

		public Entity getEntity() {
			return entity;
		}
	}
}
