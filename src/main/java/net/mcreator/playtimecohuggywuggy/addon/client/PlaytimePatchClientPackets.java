/*
 * Keeps client-side state for Huggy Wuggy packets. Animation packets are applied straight to the
 * entity, while chase-sound packets only mark or unmark an entity id. The per-tick method
 * reconciles those marks with the loaded world and with the sound manager. It starts a chase sound
 * for each marked living Huggy and drops sounds whose entity is gone or no longer chasing. Both
 * maps are private and static, so only these methods touch them.
 */
package net.mcreator.playtimecohuggywuggy.addon.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.mcreator.playtimecohuggywuggy.addon.network.HuggyAnimationPacket;
import net.mcreator.playtimecohuggywuggy.addon.network.HuggyChaseSoundPacket;
import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;

public final class PlaytimePatchClientPackets {
    /**
     * Used as a set of chasing entity ids; the stored value is always TRUE.
     */
    private static final Map<Integer, Boolean> HUGGY_CHASE_STATES = new HashMap<>();
    /**
     * Holds at most one sound instance per entity id: the one last handed to the sound manager.
     */
    private static final Map<Integer, HuggyChaseSoundInstance> ACTIVE_HUGGY_CHASE_SOUNDS = new HashMap<>();

    private PlaytimePatchClientPackets() {
    }

    public static void handleHuggyAnimation(HuggyAnimationPacket packet) {
        var minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        // Ids that no longer resolve, or that resolve to another entity type, are ignored.
        Entity entity = minecraft.f_91073_.m_6815_(packet.entityId());
        if (entity instanceof HuggyWuggyEntity huggy) {
            huggy.animationprocedure = packet.animation();
            huggy.setAnimation(packet.animation());
        }
    }

    public static void handleHuggyChaseSound(HuggyChaseSoundPacket packet) {
        // A playing packet does not start audio here; the next clientTick starts it.
        if (packet.playing()) {
            HUGGY_CHASE_STATES.put(packet.entityId(), Boolean.TRUE);
        } else {
            HUGGY_CHASE_STATES.remove(packet.entityId());
            stopHuggyChaseSound(packet.entityId());
        }
    }

    public static void clientTick() {
        var minecraft = Minecraft.m_91087_();
        // With no world loaded, every sound is stopped and every mark is forgotten, so ids from
        // one world never carry over into the next.
        if (minecraft.f_91073_ == null) {
            stopAllHuggyChaseSounds();
            HUGGY_CHASE_STATES.clear();
            return;
        }

        // Removing through the iterator lets dead, removed or non-Huggy ids be pruned during the
        // loop without a ConcurrentModificationException.
        Iterator<Map.Entry<Integer, Boolean>> chaseIterator = HUGGY_CHASE_STATES.entrySet().iterator();
        while (chaseIterator.hasNext()) {
            int entityId = chaseIterator.next().getKey();
            Entity entity = minecraft.f_91073_.m_6815_(entityId);
            if (!(entity instanceof HuggyWuggyEntity huggy) || !huggy.m_6084_() || huggy.m_213877_()) {
                chaseIterator.remove();
                stopHuggyChaseSound(entityId);
            }
        }

        SoundManager soundManager = minecraft.m_91106_();
        for (int entityId : HUGGY_CHASE_STATES.keySet()) {
            HuggyChaseSoundInstance sound = ACTIVE_HUGGY_CHASE_SOUNDS.get(entityId);
            // A finished sound is replaced by a new instance, so the chase sound restarts each
            // time it ends for as long as the id stays marked. For example, id 42 keeps chasing,
            // its sound ends, and the next tick plays a fresh one.
            if (sound == null || !soundManager.m_120403_(sound)) {
                sound = new HuggyChaseSoundInstance(entityId);
                ACTIVE_HUGGY_CHASE_SOUNDS.put(entityId, sound);
                soundManager.m_120367_(sound);
            }
        }

        Iterator<Map.Entry<Integer, HuggyChaseSoundInstance>> activeIterator = ACTIVE_HUGGY_CHASE_SOUNDS.entrySet().iterator();
        while (activeIterator.hasNext()) {
            Map.Entry<Integer, HuggyChaseSoundInstance> entry = activeIterator.next();
            // An entry is dropped only when it is both unmarked and no longer playing, so an
            // unmarked sound that is still playing stays in the map until it ends.
            if (!HUGGY_CHASE_STATES.containsKey(entry.getKey()) && !soundManager.m_120403_(entry.getValue())) {
                activeIterator.remove();
            }
        }
    }

    private static void stopHuggyChaseSound(int entityId) {
        HuggyChaseSoundInstance sound = ACTIVE_HUGGY_CHASE_SOUNDS.remove(entityId);
        if (sound != null) {
            sound.stopTracking();
        }
    }

    private static void stopAllHuggyChaseSounds() {
        for (HuggyChaseSoundInstance sound : ACTIVE_HUGGY_CHASE_SOUNDS.values()) {
            sound.stopTracking();
        }
        ACTIVE_HUGGY_CHASE_SOUNDS.clear();
    }
}
