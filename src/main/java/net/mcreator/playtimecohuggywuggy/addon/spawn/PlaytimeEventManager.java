/*
 * Runs the timed world events on the server side. On each level tick it reads the
 * PlaytimeEventData deadlines. When an event is due, it spawns a Prototype, Huggy or Kissy near a
 * random player or plays a random Prototype noise, then reschedules that event. Event-spawned
 * entities get a persistent flag and two despawn deadlines, one in game ticks and one in
 * wall-clock milliseconds. Both the per-level sweep and the per-entity tick handler check these
 * deadlines and remove the entity when either one expires. findSpawnPosition and isValidSpawn pick
 * a free standing spot in a ring around the chosen player.
 */
package net.mcreator.playtimecohuggywuggy.addon.spawn;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.mcreator.playtimecohuggywuggy.addon.PatchRegistration;
import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class PlaytimeEventManager {
   private static final ResourceLocation[] PROTOTYPE_NOISES = new ResourceLocation[]{PlaytimePatchConstants.PROTOTYPE_NOISE_1, PlaytimePatchConstants.PROTOTYPE_NOISE_2, PlaytimePatchConstants.PROTOTYPE_NOISE_3, PlaytimePatchConstants.PROTOTYPE_NOISE_4};

   private PlaytimeEventManager() {
   }

   /**
    * Acts only in the END phase and only for a ServerLevel, so each server level runs its schedule
    * once per tick.
    */
   public static void onLevelTick(TickEvent.LevelTickEvent event) {
      if (event.phase == TickEvent.Phase.END && !event.level.m_5776_() && event.level instanceof ServerLevel level) {
         long now = level.m_46467_();
         // Wall-clock time is tracked on its own, so a managed entity is also removed once its
         // lifespan has passed in real time, whatever game time does.
         long realNow = System.currentTimeMillis();
         PlaytimeEventData data = PlaytimeEventData.get(level);
         // Must run before the isDue checks: an unset deadline of 0 would otherwise read as due
         // and spawn at once on a new world.
         data.ensureScheduled(now);
         // This sweep covers every loaded entity each tick, separately from onLivingTick, which
         // only runs for living entities that tick.
         enforceManagedDespawns(level, now, realNow);
         if (data.isDue(PlaytimeEventData.EventKind.PROTOTYPE_SPAWN, now)) {
            spawnEventEntity(level, PlaytimePatchConstants.PROTOTYPE, PlaytimePatchConstants.PROTOTYPE_DESPAWN_SECONDS);
            // Rescheduling happens even when spawnEventEntity returns false, for example with no
            // players or no valid spot, so a failed spawn waits a full interval instead of
            // retrying.
            data.scheduleNext(PlaytimeEventData.EventKind.PROTOTYPE_SPAWN, now);
         }

         if (data.isDue(PlaytimeEventData.EventKind.PROTOTYPE_NOISE, now)) {
            // As with spawns, a noise that finds no player or no sound still consumes its
            // interval.
            playPrototypeNoise(level);
            data.scheduleNext(PlaytimeEventData.EventKind.PROTOTYPE_NOISE, now);
         }

         if (data.isDue(PlaytimeEventData.EventKind.HUGGY_SPAWN, now)) {
            spawnEventEntity(level, PlaytimePatchConstants.HUGGY, PlaytimePatchConstants.HUGGY_DESPAWN_SECONDS);
            data.scheduleNext(PlaytimeEventData.EventKind.HUGGY_SPAWN, now);
         }

         if (data.isDue(PlaytimeEventData.EventKind.KISSY_SPAWN, now)) {
            spawnEventEntity(level, PlaytimePatchConstants.KISSY, PlaytimePatchConstants.KISSY_DESPAWN_SECONDS);
            data.scheduleNext(PlaytimeEventData.EventKind.KISSY_SPAWN, now);
         }

      }
   }

   public static void onLivingTick(LivingEvent.LivingTickEvent event) {
      LivingEntity living = event.getEntity();
      if (!living.m_9236_().m_5776_()) {
         int lifespanSeconds = lifespanSeconds(living);
         // Only types with a lifespan that also carry the EVENT_SPAWNED flag are timed, so the
         // same mobs spawned by other means live normally.
         if (lifespanSeconds > 0 && living.getPersistentData().m_128471_(PlaytimePatchConstants.EVENT_SPAWNED)) {
            long gameNow = living.m_9236_().m_46467_();
            long realNow = System.currentTimeMillis();
            // Deadlines are only filled when missing, so calling this every tick never pushes the
            // original despawn time back.
            ensureManagedDespawn(living, gameNow, realNow, lifespanSeconds);
            if (isManagedDespawnExpired(living, gameNow, realNow)) {
               discardManagedEntity(living);
            }

         }
      }
   }

   private static void enforceManagedDespawns(ServerLevel level, long now, long realNow) {
      // Expired entities are collected first and discarded after the loop, so nothing is removed
      // from the level's entity iteration while it is in progress.
      List<Entity> expired = new ArrayList<>();
      for (Entity entity : level.m_142646_().m_142273_()) {
         // As in onLivingTick, only entities the event tagged are timed.
         int lifespanSeconds = lifespanSeconds(entity);
         if (lifespanSeconds <= 0 || !entity.getPersistentData().m_128471_(PlaytimePatchConstants.EVENT_SPAWNED)) {
            continue;
         }

         ensureManagedDespawn(entity, now, realNow, lifespanSeconds);
         if (isManagedDespawnExpired(entity, now, realNow)) {
            expired.add(entity);
         }
      }

      for (Entity entity : expired) {
         discardManagedEntity(entity);
      }
   }

   /**
    * A return of 0 means the entity type is not managed by these events.
    */
   private static int lifespanSeconds(Entity entity) {
      if (PlaytimePatchConstants.isPrototype(entity)) {
         return PlaytimePatchConstants.PROTOTYPE_DESPAWN_SECONDS;
      } else if (PlaytimePatchConstants.isHuggy(entity)) {
         return PlaytimePatchConstants.HUGGY_DESPAWN_SECONDS;
      } else {
         return PlaytimePatchConstants.isKissy(entity) ? PlaytimePatchConstants.KISSY_DESPAWN_SECONDS : 0;
      }
   }

   // Stores both a game-tick and a wall-clock despawn deadline, set once per entity.
   private static void ensureManagedDespawn(Entity entity, long gameNow, long realNow, int lifespanSeconds) {
      // The int is cast to long before multiplying to avoid overflow. For example, 120 seconds
      // gives 120 * TICKS_PER_SECOND ticks and 120000 ms.
      long tickLifetime = (long) lifespanSeconds * PlaytimePatchConstants.TICKS_PER_SECOND;
      long realLifetime = lifespanSeconds * 1000L;
      // Setting the flag here is what marks entities from spawnEventEntity as managed, so the tick
      // handlers later pick them up.
      entity.getPersistentData().m_128379_(PlaytimePatchConstants.EVENT_SPAWNED, true);
      if (entity.getPersistentData().m_128454_(PlaytimePatchConstants.EVENT_DESPAWN_AT) <= 0L) {
         entity.getPersistentData().m_128356_(PlaytimePatchConstants.EVENT_DESPAWN_AT, gameNow + tickLifetime);
      }

      if (entity.getPersistentData().m_128454_(PlaytimePatchConstants.EVENT_DESPAWN_REAL_AT) <= 0L) {
         entity.getPersistentData().m_128356_(PlaytimePatchConstants.EVENT_DESPAWN_REAL_AT, realNow + realLifetime);
      }

   }

   private static boolean isManagedDespawnExpired(Entity entity, long gameNow, long realNow) {
      long despawnAt = entity.getPersistentData().m_128454_(PlaytimePatchConstants.EVENT_DESPAWN_AT);
      long realDespawnAt = entity.getPersistentData().m_128454_(PlaytimePatchConstants.EVENT_DESPAWN_REAL_AT);
      // Either deadline expiring is enough, while a deadline of 0 or below is ignored; && binds
      // tighter than ||, so each deadline is tested as its own pair.
      return despawnAt > 0L && gameNow >= despawnAt || realDespawnAt > 0L && realNow >= realDespawnAt;
   }

   private static void discardManagedEntity(Entity entity) {
      if (PlaytimePatchConstants.isHuggy(entity)) {
         // Clients tracking the Huggy are told to stop its chase sound before the entity goes
         // away.
         PlaytimePatchNetwork.sendHuggyChaseSound(entity, false);
      }

      if (entity instanceof Mob mob) {
         // The mob's target and navigation are cleared before the removal calls.
         mob.m_6710_(null);
         mob.m_21573_().m_26573_();
      }

      entity.m_20153_();
      entity.m_8127_();
      entity.m_146870_();
   }

   public static boolean spawnEventEntity(ServerLevel level, ResourceLocation entityId, int lifespanSeconds) {
      // Kissy is resolved from the addon's own static type rather than from the Forge registry;
      // any other id missing from the registry makes the spawn fail.
      EntityType<?> type = entityId.equals(PlaytimePatchConstants.KISSY) ? PatchRegistration.KISSY_MISSY_TYPE : ForgeRegistries.ENTITY_TYPES.getValue(entityId);
      if (type == null) {
         return false;
      } else if (level.m_6907_().isEmpty()) {
         return false;
      } else {
         // One connected player of this level is picked uniformly at random as the spawn anchor.
         ServerPlayer player = level.m_6907_().get(level.f_46441_.m_188503_(level.m_6907_().size()));
         Optional<BlockPos> position = findSpawnPosition(level, player, PlaytimePatchConstants.MIN_SPAWN_DISTANCE, PlaytimePatchConstants.MAX_SPAWN_DISTANCE);
         if (position.isEmpty()) {
            return false;
         } else {
            Entity entity = type.m_20615_(level);
            if (entity == null) {
               return false;
            } else {
               BlockPos pos = position.get();
               // The entity is centred on the block, at x + 0.5 and z + 0.5, with a random yaw
               // from 0 to 360 degrees.
               entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
               // Deadlines are written before the entity is added, so its first tick already has a
               // despawn time.
               ensureManagedDespawn(entity, level.m_46467_(), System.currentTimeMillis(), lifespanSeconds);
               if (entity instanceof Mob mob) {
                  mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
                  mob.m_21153_(mob.m_21233_());

                  // Kissy is never given a target; other event mobs target the chosen player when
                  // its m_6084_ check passes.
                  if (player.m_6084_() && !entityId.equals(PlaytimePatchConstants.KISSY)) {
                     mob.m_6710_(player);
                  }
               }

               level.m_7967_(entity);
               // True only once the entity has actually been added to the level.
               return true;
            }
         }
      }
   }

   private static void playPrototypeNoise(ServerLevel level) {
      if (!level.m_6907_().isEmpty()) {
         ServerPlayer player = level.m_6907_().get(level.f_46441_.m_188503_(level.m_6907_().size()));
         // Picks one of the four noise ids uniformly; an id with no registered sound is skipped
         // silently.
         ResourceLocation noiseId = PROTOTYPE_NOISES[level.f_46441_.m_188503_(PROTOTYPE_NOISES.length)];
         SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(noiseId);
         if (sound != null) {
            level.m_5594_(null, player.m_20183_(), sound, SoundSource.AMBIENT, 5.0F, 1.0F);
         }

      }
   }

   // Picks a random ring position around the player and scans up and down for a free standing spot.
   private static Optional<BlockPos> findSpawnPosition(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {
      RandomSource random = level.f_46441_;
      BlockPos playerPos = player.m_20183_();

      // Tries up to 96 random columns before giving up with an empty result.
      for(int attempt = 0; attempt < 96; ++attempt) {
         double angle = random.m_188500_() * 6.2831854820251465;
         // The distance is uniform over min to max inclusive, and Math.max keeps the bound at
         // least 1 if max is below min. For example, min 24 and max 48 give nextInt(25), which
         // spans 24 to 48.
         int distance = minDistance + random.m_188503_(Math.max(1, maxDistance - minDistance + 1));
         int x = playerPos.m_123341_() + Mth.m_14107_(Math.cos(angle) * distance);
         int z = playerPos.m_123343_() + Mth.m_14107_(Math.sin(angle) * distance);
         // The starting height is the player's y plus a value from -16 to 16, clamped to stay
         // inside the world's vertical margins.
         int baseY = Mth.m_14045_(playerPos.m_123342_() + random.m_188503_(33) - 16, level.m_141937_() + 2, level.m_151558_() - 3);

         // Checks alternate above and below baseY, up to 40 blocks each way, so the valid height
         // nearest the start wins, and the upper one wins on a tie.
         for(int dy = 0; dy <= 40; ++dy) {
            int yUp = baseY + dy;
            if (yUp < level.m_151558_() - 2) {
               BlockPos up = new BlockPos(x, yUp, z);
               // The result is compared with minDistance squared, which rejects spots that the
               // flooring of x and z pulled inside the ring.
               if (isValidSpawn(level, up) && up.m_123331_(playerPos) >= minDistance * minDistance) {
                  return Optional.of(up);
               }
            }

            int yDown = baseY - dy;
            // Skipping dy 0 avoids testing baseY twice.
            if (dy != 0 && yDown > level.m_141937_() + 1) {
               BlockPos down = new BlockPos(x, yDown, z);
               if (isValidSpawn(level, down) && down.m_123331_(playerPos) >= minDistance * minDistance) {
                  return Optional.of(down);
               }
            }
         }
      }

      return Optional.empty();
   }

   private static boolean isValidSpawn(ServerLevel level, BlockPos pos) {
      // These height bounds match the limits in findSpawnPosition, so a spot too close to the
      // world floor or ceiling never passes.
      if (pos.m_123342_() > level.m_141937_() + 1 && pos.m_123342_() < level.m_151558_() - 2) {
         BlockState below = level.m_8055_(pos.m_7495_());
         BlockState feet = level.m_8055_(pos);
         BlockState head = level.m_8055_(pos.m_7494_());
         // Three blocks are read: the one below must pass the UP-face test, feet and head must
         // have empty shapes, and all three must have empty fluid states.
         if (!below.m_60783_(level, pos.m_7495_(), Direction.UP)) {
            return false;
         } else if (feet.m_60812_(level, pos).m_83281_() && head.m_60812_(level, pos.m_7494_()).m_83281_()) {
            return feet.m_60819_().m_76178_() && head.m_60819_().m_76178_() && below.m_60819_().m_76178_();
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Matches every loaded entity with the given id, whether or not it was spawned by an event.
    */
   public static List<Entity> activeEntities(ServerLevel level, ResourceLocation id) {
      List<Entity> result = new ArrayList<>();
      for (Entity entity : level.m_142646_().m_142273_()) {
         if (PlaytimePatchConstants.isEntity(entity, id)) {
            result.add(entity);
         }
      }

      return result;
   }
}
