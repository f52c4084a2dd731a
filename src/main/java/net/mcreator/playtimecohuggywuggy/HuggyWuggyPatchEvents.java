/*
 * Runs a server-side behaviour loop for each entity registered as huggy_wuggy, and changes the
 * sounds those entities play. onHuggyTick keeps every timer as a game-time deadline in the mob's
 * persistent data, so the schedule is saved with the mob. ensureInitialized must run first to seed
 * the timers, and -1 means unset. A roar freezes the mob for 60 ticks and queues a chase sound 413
 * ticks later; once a player has first been spotted, roars repeat every 1000 ticks. A separate
 * living cycle alternates a long ambient sound, three hurt sounds and a cooldown, while
 * onPlaySoundAtEntity reroutes sound categories and cancels one sound outright.
 */
package net.mcreator.playtimecohuggywuggy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = HuggyWuggyPatchEvents.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HuggyWuggyPatchEvents {
	public static final String MOD_ID = "playtime_co_huggy_wuggy";

	private static final ResourceLocation HUGGY_ENTITY_ID = new ResourceLocation(MOD_ID, "huggy_wuggy");
	private static final ResourceLocation HUGGY_CHASE3_ID = new ResourceLocation(MOD_ID, "huggy_chase3");
	private static final ResourceLocation CHASE_HUGGY_ID = new ResourceLocation(MOD_ID, "chase_huggy");
	private static final ResourceLocation HUGGY_LIVING_SOUND_ID = new ResourceLocation(MOD_ID, "huggy_living_sound");
	private static final ResourceLocation HUGGY_LIVING_SOUND2_ID = new ResourceLocation(MOD_ID, "huggy_living_sound2");
	private static final ResourceLocation HUGGY_HURT_ID = new ResourceLocation(MOD_ID, "huggy_hurt");
	private static final ResourceLocation DEATH_SCREEN_SOUND_ID = new ResourceLocation(MOD_ID, "death_screen_sound");

	private static final String KEY_INITIALIZED = "addon_huggy_patch_initialized";
	private static final String KEY_FIRST_SEEN = "addon_huggy_patch_first_seen";
	private static final String KEY_NEXT_ROAR = "addon_huggy_patch_next_roar";
	private static final String KEY_PENDING_CHASE = "addon_huggy_patch_pending_chase";
	private static final String KEY_FREEZE_UNTIL = "addon_huggy_patch_freeze_until";
	private static final String KEY_NEXT_LIVING = "addon_huggy_patch_next_living";
	private static final String KEY_LIVING_END = "addon_huggy_patch_living_end";
	private static final String KEY_NEXT_HURT = "addon_huggy_patch_next_hurt";
	private static final String KEY_HURTS_LEFT = "addon_huggy_patch_hurts_left";

	private static final long ROAR_INTERVAL_TICKS = 1000L;
	private static final long ROAR_FREEZE_TICKS = 60L;
	private static final long HUGGY_CHASE3_TICKS = 413L;
	private static final long LIVING_COOLDOWN_TICKS = 280L;
	private static final long HUGGY_LIVING_SOUND_TICKS = 2346L;
	private static final long HUGGY_HURT_TICKS = 37L;

	private HuggyWuggyPatchEvents() {
	}

	@SubscribeEvent
	public static void onHuggyTick(LivingEvent.LivingTickEvent event) {
		// Returns early unless the entity is a Mob, its level's m_5776_ is false and its type is
		// huggy_wuggy; the ServerLevel cast below runs only past this guard.
		if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().m_5776_() || !isHuggy(mob))
			return;

		ServerLevel level = (ServerLevel) mob.m_9236_();
		long gameTime = level.m_46467_();
		CompoundTag data = mob.getPersistentData();
		ensureInitialized(data, gameTime);

		// The freeze check comes before the roar logic, so a roar started this tick freezes the
		// mob from the next tick on. freezeMob is then repeated every tick until the deadline
		// passes.
		long freezeUntil = data.m_128454_(KEY_FREEZE_UNTIL);
		if (freezeUntil > gameTime) {
			freezeMob(mob);
		}

		// Until a player is first spotted, the first roar waits for a player within 17.0 of the
		// mob that passes both checks. After that the else branch repeats the roar every 1000
		// ticks with no player check at all.
		if (!data.m_128471_(KEY_FIRST_SEEN)) {
			Player nearbyPlayer = level.m_45930_(mob, 17.0D);
			if (nearbyPlayer != null && nearbyPlayer.m_6084_() && mob.m_142582_(nearbyPlayer)) {
				data.m_128379_(KEY_FIRST_SEEN, true);
				startRoarSequence(level, mob, gameTime, data);
				data.m_128356_(KEY_NEXT_ROAR, gameTime + ROAR_INTERVAL_TICKS);
			}
		} else if (gameTime >= data.m_128454_(KEY_NEXT_ROAR)) {
			startRoarSequence(level, mob, gameTime, data);
			data.m_128356_(KEY_NEXT_ROAR, gameTime + ROAR_INTERVAL_TICKS);
		}

		// A value of -1 means no chase is pending; for example, a roar at tick 5000 plays
		// chase_huggy once at tick 5413 and then clears the slot.
		long pendingChase = data.m_128454_(KEY_PENDING_CHASE);
		if (pendingChase > 0L && gameTime >= pendingChase) {
			playSound(level, mob, CHASE_HUGGY_ID, SoundSource.AMBIENT, 5.0F, 1.0F);
			data.m_128356_(KEY_PENDING_CHASE, -1L);
		}

		runLivingCycle(level, mob, gameTime, data);
	}

	@SubscribeEvent
	public static void onPlaySoundAtEntity(PlayLevelSoundEvent.AtEntity event) {
		// Sounds whose holder has no registry key give null and are left unchanged.
		ResourceLocation soundId = getSoundId(event.getSound());
		if (soundId == null)
			return;

		Entity entity = event.getEntity();
		if (isHuggy(entity)) {
			// For this entity the huggy_living_sound2 sound is suppressed entirely.
			if (HUGGY_LIVING_SOUND2_ID.equals(soundId)) {
				event.setCanceled(true);
				return;
			}

			// Every other sound in this mod's namespace is moved to the AMBIENT category.
			if (MOD_ID.equals(soundId.m_135827_())) {
				event.setSource(SoundSource.AMBIENT);
			}
		} else if (entity instanceof Player && DEATH_SCREEN_SOUND_ID.equals(soundId)) {
			// For players, only death_screen_sound is rerouted, to the PLAYERS category.
			event.setSource(SoundSource.PLAYERS);
		}
	}

	/**
	 * Seeds every state key once per mob, guarded by KEY_INITIALIZED. The first living sound is
	 * due 280 ticks after the first tick this mob is handled, e.g. at tick 1280 if first seen at
	 * tick 1000.
	 */
	private static void ensureInitialized(CompoundTag data, long gameTime) {
		if (data.m_128471_(KEY_INITIALIZED))
			return;

		data.m_128379_(KEY_INITIALIZED, true);
		data.m_128379_(KEY_FIRST_SEEN, false);
		data.m_128356_(KEY_NEXT_ROAR, -1L);
		data.m_128356_(KEY_PENDING_CHASE, -1L);
		data.m_128356_(KEY_FREEZE_UNTIL, -1L);
		data.m_128356_(KEY_NEXT_LIVING, gameTime + LIVING_COOLDOWN_TICKS);
		data.m_128356_(KEY_LIVING_END, -1L);
		data.m_128356_(KEY_NEXT_HURT, -1L);
		data.m_128405_(KEY_HURTS_LEFT, 0);
	}

	/**
	 * Callers set KEY_NEXT_ROAR themselves. A roar at tick 1000 freezes the mob until 1060 and
	 * queues the chase sound for 1413, while huggy_chase3 plays at once.
	 */
	private static void startRoarSequence(ServerLevel level, Mob mob, long gameTime, CompoundTag data) {
		triggerRoarAnimation(mob);
		data.m_128356_(KEY_FREEZE_UNTIL, gameTime + ROAR_FREEZE_TICKS);
		data.m_128356_(KEY_PENDING_CHASE, gameTime + HUGGY_CHASE3_TICKS);
		playSound(level, mob, HUGGY_CHASE3_ID, SoundSource.AMBIENT, 5.0F, 1.0F);
	}

	/**
	 * Works as three phases: hurts pending, living sound running, then waiting for nextLiving.
	 * Each phase returns before the next is checked, so only one acts per tick. For example, a
	 * living sound at tick 280 ends at 2626; hurts then fire at 2627, 2664 and 2701, and the next
	 * living sound is due at 2981.
	 */
	private static void runLivingCycle(ServerLevel level, Mob mob, long gameTime, CompoundTag data) {
		int hurtsLeft = data.m_128451_(KEY_HURTS_LEFT);
		long nextHurt = data.m_128454_(KEY_NEXT_HURT);
		long livingEnd = data.m_128454_(KEY_LIVING_END);
		long nextLiving = data.m_128454_(KEY_NEXT_LIVING);

		if (hurtsLeft > 0) {
			if (gameTime >= nextHurt) {
				playSound(level, mob, HUGGY_HURT_ID, SoundSource.AMBIENT, 1.0F, 1.0F);
				hurtsLeft--;
				data.m_128405_(KEY_HURTS_LEFT, hurtsLeft);
				if (hurtsLeft > 0) {
					data.m_128356_(KEY_NEXT_HURT, gameTime + HUGGY_HURT_TICKS);
				} else {
					data.m_128356_(KEY_NEXT_HURT, -1L);
					data.m_128356_(KEY_NEXT_LIVING, gameTime + LIVING_COOLDOWN_TICKS);
				}
			}
			return;
		}

		if (livingEnd > 0L) {
			if (gameTime >= livingEnd) {
				data.m_128356_(KEY_LIVING_END, -1L);
				// Queues three hurt sounds with the first due now; it plays on the next call,
				// because this branch returns.
				data.m_128405_(KEY_HURTS_LEFT, 3);
				data.m_128356_(KEY_NEXT_HURT, gameTime);
			}
			return;
		}

		if (gameTime >= nextLiving) {
			playSound(level, mob, HUGGY_LIVING_SOUND_ID, SoundSource.AMBIENT, 1.0F, 1.0F);
			data.m_128356_(KEY_LIVING_END, gameTime + HUGGY_LIVING_SOUND_TICKS);
			// Long.MAX_VALUE holds this phase off until the last hurt sound resets
			// KEY_NEXT_LIVING.
			data.m_128356_(KEY_NEXT_LIVING, Long.MAX_VALUE);
		}
	}

	private static void freezeMob(Mob mob) {
		mob.m_21573_().m_26573_();
		// Applies a 5-tick effect at amplifier 255 with its three flags off. Because it is renewed
		// every frozen tick, it runs out within 5 ticks after the freeze deadline.
		mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false, false));
		mob.m_6858_(false);
		// Horizontal motion is always zeroed; vertical motion is zeroed only when m_20096_ is true
		// and is otherwise kept.
		mob.m_20334_(0.0D, mob.m_20096_() ? 0.0D : mob.m_20184_().f_82480_, 0.0D);
	}

	// The entity class is not known at compile time, so the roar animation is set reflectively if supported.
	private static void triggerRoarAnimation(Entity entity) {
		try {
			// getMethod and getField find only public members. The two attempts are independent,
			// so an entity with just one of them still gets that one, and a missing member is
			// silently skipped.
			Method setAnimationMethod = entity.getClass().getMethod("setAnimation", String.class);
			setAnimationMethod.invoke(entity, "roar");
		} catch (ReflectiveOperationException ignored) {
		}

		try {
			Field animationProcedureField = entity.getClass().getField("animationprocedure");
			animationProcedureField.set(entity, "roar");
		} catch (ReflectiveOperationException ignored) {
		}
	}

	private static void playSound(ServerLevel level, Entity entity, ResourceLocation soundId, SoundSource source, float volume, float pitch) {
		// Sounds missing from the registry are skipped instead of throwing.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
		if (sound == null)
			return;

		level.m_5594_(null, entity.m_20183_(), sound, source, volume, pitch);
	}

	private static boolean isHuggy(Entity entity) {
		if (entity == null)
			return false;

		// Compares the type's registry key, so any entity registered under huggy_wuggy matches
		// whatever its class.
		ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return HUGGY_ENTITY_ID.equals(entityId);
	}

	private static ResourceLocation getSoundId(Holder<SoundEvent> soundHolder) {
		if (soundHolder == null)
			return null;

		// Yields null for a null holder or for a holder with no key.
		return soundHolder.m_203543_().map(ResourceKey::m_135782_).orElse(null);
	}
}
