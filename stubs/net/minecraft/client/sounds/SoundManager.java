// Stand-in for Minecraft's SoundManager: keeps the playing sound instances and prints what it plays and stops.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
	private final List<SoundInstance> active = new ArrayList<>();

	/** play */
	public void m_120367_(SoundInstance sound) {
		if (sound instanceof TickableSoundInstance tickable && tickable.isStopped())
			return;
		active.add(sound);
		System.out.println("[client sound] play " + sound.getLocation());
	}

	/** stop (one sound) */
	public void m_120399_(SoundInstance sound) {
		if (active.remove(sound))
			System.out.println("[client sound] stop " + sound.getLocation());
	}

	/** stop (all sounds) */
	public void m_120405_() {
		active.clear();
		System.out.println("[client sound] stop all");
	}

	/** stop (by id and/or source; both null = all) */
	public void m_120386_(ResourceLocation id, SoundSource source) {
		if (id == null && source == null) {
			m_120405_();
			return;
		}
		for (SoundInstance sound : new ArrayList<>(active))
			if ((id == null || id.equals(sound.getLocation())) && (source == null || source == sound.getSource()))
				m_120399_(sound);
	}

	/** isActive */
	public boolean m_120403_(SoundInstance sound) {
		return active.contains(sound);
	}

	public List<SoundInstance> activeSounds() {
		return List.copyOf(active);
	}

	/** Each client tick: tickable sounds tick; a stopped one is removed. */
	public void tick() {
		for (SoundInstance sound : new ArrayList<>(active)) {
			if (!(sound instanceof TickableSoundInstance tickable))
				continue;
			if (!tickable.isStopped())
				tickable.m_7788_();
			if (tickable.isStopped())
				m_120399_(sound);
		}
	}
}
