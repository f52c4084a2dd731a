/*
 * Runs a server-side check on every Huggy Wuggy entity each tick and drives a three-stage
 * jumpscare whose only shared state is a set of keys in the entity's persistent NBT: a kill tick,
 * a victim UUID, a cooldown tick and six lock coordinates. startJumpscare writes these keys. While
 * the kill tick is still ahead, maintainPendingJumpscare re-pins both entities to the stored
 * positions. Once the kill tick arrives, finishPendingKill clears the keys and damages the victim.
 * The nested ModBus registers the jumpscare network channel during common setup.
 */
package net.mcreator.playtimecohuggywuggy.codex.jumpscare;

import java.util.UUID;

import net.mcreator.playtimecohuggywuggy.codex.network.HuggyJumpscareNetwork;
import net.mcreator.playtimecohuggywuggy.addon.network.PlaytimePatchNetwork;
import net.mcreator.playtimecohuggywuggy.entity.HuggyWuggyEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Controls the close-range attack jumpscare.
 *
 * <p>When Huggy's target player is low on health and close enough, the scene is
 * arranged so that both the player and Huggy face each other, and the player
 * is killed once the jumpscare animation has finished.</p>
 */
public final class HuggyJumpscareEvents {

    /**
     * KILL_AT and VICTIM exist only while a jumpscare is pending, and finishPendingKill removes
     * them together. COOLDOWN_UNTIL is never removed; it simply falls into the past.
     */
    private static final String KILL_AT = "CodexJumpscareKillAt";
    private static final String VICTIM = "CodexJumpscareVictim";
    private static final String COOLDOWN_UNTIL = "CodexJumpscareCooldownUntil";

    /**
     * These six keys are written and cleared together. keepSceneLocked tests only the two X keys
     * to decide whether the whole set is present.
     */
    private static final String PLAYER_LOCK_X = "CodexJumpscarePlayerX";
    private static final String PLAYER_LOCK_Y = "CodexJumpscarePlayerY";
    private static final String PLAYER_LOCK_Z = "CodexJumpscarePlayerZ";
    private static final String HUGGY_LOCK_X = "CodexJumpscareHuggyX";
    private static final String HUGGY_LOCK_Y = "CodexJumpscareHuggyY";
    private static final String HUGGY_LOCK_Z = "CodexJumpscareHuggyZ";

    /**
     * Looked up in the Forge sound registry each time the sound plays; if nothing is registered
     * under this name, the jumpscare runs without a sound.
     */
    private static final ResourceLocation JUMPSCARE_SOUND =
            new ResourceLocation("playtime_co_huggy_wuggy", "jumpscare");

    /**
     * Both thresholds are inclusive: a value exactly equal to 4.0, or a squared distance of
     * exactly 256, still triggers.
     */
    private static final float TRIGGER_HEALTH = 4.0F;
    private static final double TRIGGER_DISTANCE_SQR = 16.0 * 16.0;

    // Jumpscare animation length before the actual damage is applied.
    private static final long JUMPSCARE_TICKS = 16L;

    // Minimum time before Huggy can start another jumpscare.
    private static final long COOLDOWN_TICKS = 100L;

    private HuggyJumpscareEvents() {
    }

    /**
     * Fires for every living entity. Anything that is not a Huggy, or is not in a ServerLevel,
     * returns at once, so the NBT keys are only ever changed on the server.
     */
    @SubscribeEvent
    public static void livingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof HuggyWuggyEntity huggy)) return;
        if (!(huggy.m_9236_() instanceof ServerLevel level)) return;

        long now = level.m_46467_();
        CompoundTag data = huggy.getPersistentData();

        // Upkeep and the kill run before the trigger checks. On the tick the kill fires, KILL_AT
        // is already gone, but the cooldown check below still blocks a restart because
        // COOLDOWN_TICKS (100) is longer than JUMPSCARE_TICKS (16).
        maintainPendingJumpscare(huggy, level, data, now);
        finishPendingKill(huggy, level, data, now);

        // Two guards block a second start: KILL_AT covers the first 16 ticks, and the cooldown
        // covers the remaining 84.
        if (data.m_128454_(COOLDOWN_UNTIL) > now) return;
        if (data.m_128441_(KILL_AT)) return;

        LivingEntity target = huggy.m_5448_();
        // Only a ServerPlayer target can be scared; any other target, or none, ends the tick here.
        if (!(target instanceof ServerPlayer player)) return;
        if (!player.m_6084_() || player.m_7500_() || player.m_5833_()) return;

        boolean canKillWithNextAttack = player.m_21223_() <= TRIGGER_HEALTH;
        boolean closeEnough = huggy.m_20280_(player) <= TRIGGER_DISTANCE_SQR;
        if (!canKillWithNextAttack || !closeEnough) return;

        startJumpscare(huggy, level, player, data, now);
    }

    /**
     * Order matters here. arrangeScene must write the lock positions before keepSceneLocked reads
     * them. Example: started at now = 500, the kill fires at 516, and no new jumpscare can begin
     * before 600.
     */
    private static void startJumpscare(HuggyWuggyEntity huggy, ServerLevel level, ServerPlayer player, CompoundTag data, long now) {
        arrangeScene(huggy, player, data);
        data.m_128356_(KILL_AT, now + JUMPSCARE_TICKS);
        data.m_128362_(VICTIM, player.m_20148_());
        data.m_128356_(COOLDOWN_UNTIL, now + COOLDOWN_TICKS);

        huggy.m_21573_().m_26573_();
        huggy.m_20256_(Vec3.f_82478_);
        huggy.m_6710_(player);

        huggy.setAnimation("jumpscare");
        PlaytimePatchNetwork.sendHuggyChaseSound(huggy, false);
        keepSceneLocked(huggy, player, data);
        playJumpscareSound(level, huggy);
        // The packet goes only to the victim and carries the id the packet calls huggyEntityId.
        HuggyJumpscareNetwork.send(player, huggy.m_19879_());
    }

    /**
     * Acts only before the kill tick; from KILL_AT on, the work belongs to finishPendingKill. If
     * the stored victim cannot be found, or fails the state check, the scene stops being held, but
     * KILL_AT stays in place until finishPendingKill clears it.
     */
    private static void maintainPendingJumpscare(HuggyWuggyEntity huggy, ServerLevel level, CompoundTag data, long now) {
        if (!data.m_128441_(KILL_AT) || now >= data.m_128454_(KILL_AT)) return;
        if (!data.m_128403_(VICTIM)) return;

        ServerPlayer player = level.m_7654_().m_6846_().m_11259_(data.m_128342_(VICTIM));
        if (player == null || !player.m_6084_()) return;

        huggy.m_21573_().m_26573_();
        huggy.m_20256_(Vec3.f_82478_);
        player.m_20256_(Vec3.f_82478_);

        keepSceneLocked(huggy, player, data);
    }

    /**
     * All pending keys are removed before the victim is checked. A victim who has left or become
     * ineligible still ends the jumpscare, and after that only the cooldown governs the next
     * start.
     */
    private static void finishPendingKill(HuggyWuggyEntity huggy, ServerLevel level, CompoundTag data, long now) {
        if (!data.m_128441_(KILL_AT)) return;
        if (now < data.m_128454_(KILL_AT)) return;

        UUID victimId = data.m_128403_(VICTIM) ? data.m_128342_(VICTIM) : null;

        data.m_128473_(KILL_AT);
        data.m_128473_(VICTIM);
        clearLockData(data);

        if (victimId == null) return;

        ServerPlayer player = level.m_7654_().m_6846_().m_11259_(victimId);
        // The state checks are repeated because the player's state may have changed during the 16
        // ticks since the trigger.
        if (player == null || !player.m_6084_() || player.m_7500_() || player.m_5833_()) return;

        // Deal lethal melee damage attributed to Huggy.
        player.m_6469_(player.m_269291_().m_269333_(huggy), 1000.0F);

        // If the player survived the damage, kill them directly.
        if (player.m_6084_()) {
            player.m_6074_();
        }
    }

    /**
     * Places Huggy's lock 1.15 units from the player along the horizontal offset from the player
     * to Huggy, and sets both locks one unit above the player's read height. If that offset is
     * near zero (below 0.001), the player's horizontal look is used instead; if that is also near
     * zero, +Z is used. Example: an offset of (3, 0, 4) normalises to (0.6, 0, 0.8), so Huggy's
     * lock lands at px + 0.69 and pz + 0.92.
     */
    private static void arrangeScene(HuggyWuggyEntity huggy, ServerPlayer player, CompoundTag data) {
        Vec3 playerPos = player.m_20182_();
        Vec3 direction = huggy.m_20182_().m_82546_(playerPos);
        direction = new Vec3(direction.f_82479_, 0.0, direction.f_82481_);
        if (direction.m_82556_() < 0.001) {
            Vec3 look = player.m_20154_();
            direction = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        }
        if (direction.m_82556_() < 0.001) direction = new Vec3(0.0, 0.0, 1.0);
        direction = direction.m_82541_();

        double px = player.m_20185_();
        double py = player.m_20186_() + 1.0;
        double pz = player.m_20189_();
        double hx = px + direction.f_82479_ * 1.15;
        double hy = py;
        double hz = pz + direction.f_82481_ * 1.15;

        data.m_128347_(PLAYER_LOCK_X, px);
        data.m_128347_(PLAYER_LOCK_Y, py);
        data.m_128347_(PLAYER_LOCK_Z, pz);
        data.m_128347_(HUGGY_LOCK_X, hx);
        data.m_128347_(HUGGY_LOCK_Y, hy);
        data.m_128347_(HUGGY_LOCK_Z, hz);
    }

    /**
     * Rebuilds the locks if either X key is missing, so this method works even when called without
     * arrangeScene having run first.
     */
    private static void keepSceneLocked(HuggyWuggyEntity huggy, ServerPlayer player, CompoundTag data) {
        if (!data.m_128441_(PLAYER_LOCK_X) || !data.m_128441_(HUGGY_LOCK_X)) {
            arrangeScene(huggy, player, data);
        }

        double px = data.m_128459_(PLAYER_LOCK_X);
        double py = data.m_128459_(PLAYER_LOCK_Y);
        double pz = data.m_128459_(PLAYER_LOCK_Z);
        double hx = data.m_128459_(HUGGY_LOCK_X);
        double hy = data.m_128459_(HUGGY_LOCK_Y);
        double hz = data.m_128459_(HUGGY_LOCK_Z);

        huggy.m_6027_(hx, hy, hz);

        // Huggy's eye position is read only after Huggy has been given its lock coordinates, so
        // the player is aimed at where Huggy now stands.
        Vec3 huggyEyes = huggy.m_146892_();
        player.m_7618_(EntityAnchorArgument.Anchor.EYES, huggyEyes);
        // The player's current rotation values are passed back unchanged alongside the locked
        // coordinates, so the EYES aim from the line above is kept.
        player.f_8906_.m_9774_(px, py, pz, player.m_146908_(), player.m_146909_());

        huggy.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_146892_());

        huggy.m_20256_(Vec3.f_82478_);
        player.m_20256_(Vec3.f_82478_);
    }

    /**
     * Called once the jumpscare ends, so no stale scene positions stay in the entity's saved data.
     */
    private static void clearLockData(CompoundTag data) {
        data.m_128473_(PLAYER_LOCK_X);
        data.m_128473_(PLAYER_LOCK_Y);
        data.m_128473_(PLAYER_LOCK_Z);
        data.m_128473_(HUGGY_LOCK_X);
        data.m_128473_(HUGGY_LOCK_Y);
        data.m_128473_(HUGGY_LOCK_Z);
    }

    /**
     * Does nothing when the registry has no entry for JUMPSCARE_SOUND.
     */
    private static void playJumpscareSound(ServerLevel level, HuggyWuggyEntity huggy) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(JUMPSCARE_SOUND);
        if (sound != null) {
            level.m_5594_(null, huggy.m_20183_(), sound, SoundSource.HOSTILE, 1.2F, 1.0F);
        }
    }

    /**
     * enqueueWork defers registration to the main thread. send also calls register, and the
     * registered flag makes whichever call comes second a no-op.
     */
    public static final class ModBus {
        private ModBus() {
        }

        @SubscribeEvent
        public static void commonSetup(FMLCommonSetupEvent event) {
            event.enqueueWork(HuggyJumpscareNetwork::register);
        }
    }
}
