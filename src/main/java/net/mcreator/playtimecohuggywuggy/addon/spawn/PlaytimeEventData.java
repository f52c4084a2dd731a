/*
 * Persists four per-world deadlines, in game ticks, for the addon's timed events, stored as level
 * saved data under one name. get loads the stored copy or creates a new one. ensureScheduled fills
 * any unset deadline, isDue compares a deadline with the current game time, and scheduleNext
 * pushes it one interval ahead. fastForward pulls a deadline earlier, and remainingSeconds reports
 * the time left, rounded up to whole seconds. Deadlines are absolute tick counts, and a value of 0
 * or less counts as not scheduled.
 */
package net.mcreator.playtimecohuggywuggy.addon.spawn;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PlaytimeEventData extends SavedData {
   private static final String DATA_NAME = "playtime_addon_event_timers";
   private static final String PROTOTYPE_SPAWN = "prototype_spawn";
   private static final String PROTOTYPE_NOISE = "prototype_noise";
   private static final String HUGGY_SPAWN = "huggy_spawn";
   private static final String KISSY_SPAWN = "kissy_spawn";
   /**
    * Absolute game-time ticks; 0 or below means this event has not been scheduled yet.
    */
   private long nextPrototypeSpawn;
   private long nextPrototypeNoise;
   private long nextHuggySpawn;
   private long nextKissySpawn;

   public static PlaytimeEventData get(ServerLevel level) {
      return level.m_8895_().m_164861_(PlaytimeEventData::load, PlaytimeEventData::new, DATA_NAME);
   }

   /**
    * A key missing from an older save leaves its field at whatever m_128454_ yields; a value of 0
    * or below is later replaced by ensureScheduled.
    */
   public static PlaytimeEventData load(CompoundTag tag) {
      PlaytimeEventData data = new PlaytimeEventData();
      data.nextPrototypeSpawn = tag.m_128454_(PROTOTYPE_SPAWN);
      data.nextPrototypeNoise = tag.m_128454_(PROTOTYPE_NOISE);
      data.nextHuggySpawn = tag.m_128454_(HUGGY_SPAWN);
      data.nextKissySpawn = tag.m_128454_(KISSY_SPAWN);
      return data;
   }

   public CompoundTag m_7176_(CompoundTag tag) {
      tag.m_128356_(PROTOTYPE_SPAWN, this.nextPrototypeSpawn);
      tag.m_128356_(PROTOTYPE_NOISE, this.nextPrototypeNoise);
      tag.m_128356_(HUGGY_SPAWN, this.nextHuggySpawn);
      tag.m_128356_(KISSY_SPAWN, this.nextKissySpawn);
      return tag;
   }

   /**
    * Fills only deadlines that are 0 or below, so calling it every tick keeps the deadlines
    * already set. For example, at 20 ticks per second, now 1000 and a 60-second interval, the new
    * deadline is 1000 + 1200 = 2200.
    */
   public void ensureScheduled(long now) {
      if (this.nextPrototypeSpawn <= 0L) {
         this.nextPrototypeSpawn = now + seconds(PlaytimePatchConstants.PROTOTYPE_SPAWN_SECONDS);
      }

      if (this.nextPrototypeNoise <= 0L) {
         this.nextPrototypeNoise = now + seconds(PlaytimePatchConstants.PROTOTYPE_NOISE_SECONDS);
      }

      if (this.nextHuggySpawn <= 0L) {
         this.nextHuggySpawn = now + seconds(PlaytimePatchConstants.HUGGY_SPAWN_SECONDS);
      }

      if (this.nextKissySpawn <= 0L) {
         this.nextKissySpawn = now + seconds(PlaytimePatchConstants.KISSY_SPAWN_SECONDS);
      }

      this.m_77762_();
   }

   public boolean isDue(EventKind kind, long now) {
      return now >= this.getNext(kind);
   }

   /**
    * The next deadline counts from now, not from the old deadline, so a late or missed event is
    * not followed by a burst of catch-up events.
    */
   public void scheduleNext(EventKind kind, long now) {
      this.setNext(kind, now + seconds(kind.intervalSeconds()));
      this.m_77762_();
   }

   /**
    * Moves a deadline earlier by the given seconds, clamped so it never falls before now. For
    * example, at 20 ticks per second with next 5000 and now 1000: skipping 100 s gives 3000, while
    * skipping 300 s gives -1000, which is clamped to 1000 and is due at once.
    */
   public void fastForward(EventKind kind, long seconds, long now) {
      long next = this.getNext(kind);
      if (next <= 0L) {
         // An unscheduled deadline is filled first, so the subtraction starts from a real deadline
         // rather than from 0.
         this.ensureScheduled(now);
         next = this.getNext(kind);
      }

      this.setNext(kind, Math.max(now, next - seconds(seconds)));
      this.m_77762_();
   }

   public long remainingSeconds(EventKind kind, long now) {
      // This is ceiling division. At 20 ticks per second, 21 remaining ticks give (21 + 19) / 20 =
      // 2 seconds, and a deadline already passed is clamped to 0.
      return Math.max(0L, (this.getNext(kind) - now + PlaytimePatchConstants.TICKS_PER_SECOND - 1) / PlaytimePatchConstants.TICKS_PER_SECOND);
   }

   private long getNext(EventKind kind) {
      return switch (kind) {
         case PROTOTYPE_SPAWN -> this.nextPrototypeSpawn;
         case PROTOTYPE_NOISE -> this.nextPrototypeNoise;
         case HUGGY_SPAWN -> this.nextHuggySpawn;
         case KISSY_SPAWN -> this.nextKissySpawn;
      };
   }

   private void setNext(EventKind kind, long value) {
      switch (kind) {
         case PROTOTYPE_SPAWN:
            this.nextPrototypeSpawn = value;
            break;
         case PROTOTYPE_NOISE:
            this.nextPrototypeNoise = value;
            break;
         case HUGGY_SPAWN:
            this.nextHuggySpawn = value;
            break;
         case KISSY_SPAWN:
            this.nextKissySpawn = value;
      }
   }

   // Converts seconds to game ticks.
   private static long seconds(long seconds) {
      return seconds * PlaytimePatchConstants.TICKS_PER_SECOND;
   }

   /**
    * ensureScheduled gives each event the same interval as its first delay.
    */
   public enum EventKind {
      PROTOTYPE_SPAWN(PlaytimePatchConstants.PROTOTYPE_SPAWN_SECONDS),
      PROTOTYPE_NOISE(PlaytimePatchConstants.PROTOTYPE_NOISE_SECONDS),
      HUGGY_SPAWN(PlaytimePatchConstants.HUGGY_SPAWN_SECONDS),
      KISSY_SPAWN(PlaytimePatchConstants.KISSY_SPAWN_SECONDS);

      private final int intervalSeconds;

      EventKind(int intervalSeconds) {
         this.intervalSeconds = intervalSeconds;
      }

      public int intervalSeconds() {
         return this.intervalSeconds;
      }
   }
}
