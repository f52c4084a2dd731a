/*
 * A chase sound tied to one client-side entity by id. Each tick it moves to the entity's position,
 * and it stops when the client world is gone or the entity is missing, not alive or removed. The
 * constructor places it once so the sound starts at the entity; stopTracking lets callers end it
 * early.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class HuggyChaseSoundInstance extends AbstractTickableSoundInstance {
	/**
	 * Holding the id rather than the entity means each tick looks the entity up again and notices
	 * when it is gone.
	 */
	private final int entityId;

	public HuggyChaseSoundInstance(int entityId) {
		super(PlaytimeCoHuggyWuggyModSounds.CHASE_HUGGY.get(), SoundSource.HOSTILE, SoundInstance.m_235150_());
		this.entityId = entityId;
		this.f_119578_ = false;
		this.f_119579_ = 0;
		this.f_119573_ = 1.0f;
		this.f_119574_ = 1.0f;
		this.f_119582_ = false;
		this.updatePosition();
	}

	@Override
	public void m_7788_() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null) {
			this.m_119609_();
			return;
		}

		Entity entity = minecraft.f_91073_.m_6815_(this.entityId);
		// Any failed check ends the sound for good; it does not resume if the entity comes back.
		if (entity == null || !entity.m_6084_() || entity.m_213877_()) {
			this.m_119609_();
			return;
		}

		this.f_119575_ = (float) entity.m_20185_();
		this.f_119576_ = (float) entity.m_20186_();
		this.f_119577_ = (float) entity.m_20189_();
	}

	private void updatePosition() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null) {
			return;
		}

		Entity entity = minecraft.f_91073_.m_6815_(this.entityId);
		// Unlike the tick method, a missing entity here only leaves the position at its defaults
		// and does not stop the sound.
		if (entity == null) {
			return;
		}

		this.f_119575_ = (float) entity.m_20185_();
		this.f_119576_ = (float) entity.m_20186_();
		this.f_119577_ = (float) entity.m_20189_();
	}

	public void stopTracking() {
		this.m_119609_();
	}
}
