/*
 * Moves a ChumChompkinsEntity toward its owner while following is on and the owner is found in the
 * same level, taking both movement and look control. It starts beyond 3 blocks, keeps going until
 * within 2, repaths every 10 ticks, and teleports beside the owner when more than 16 blocks away.
 * The owner found in canUse is cached until stop clears it.
 */
package net.mcreator.playtimecohuggywuggy.addon.entity;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;

public class FollowChumOwnerGoal extends Goal {
    private final ChumChompkinsEntity chum;
    private ServerPlayer owner;
    private int repathDelay;

    public FollowChumOwnerGoal(ChumChompkinsEntity chum) {
        this.chum = chum;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        ServerPlayer player = this.chum.getOwnerPlayer();
        if (player == null || player.m_9236_() != this.chum.m_9236_() || !this.chum.isFollowingOwner() || player.m_5833_()) {
            return false;
        }
        // Distances are squared: 9.0 is 3 blocks and the continue check's 4.0 is 2 blocks, and the
        // gap keeps the goal from flickering on and off at one boundary.
        if (this.chum.m_20280_(player) < 9.0D) {
            return false;
        }
        this.owner = player;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.owner != null
                && this.owner.m_6084_()
                && this.owner.m_9236_() == this.chum.m_9236_()
                && this.chum.isFollowingOwner()
                && this.chum.m_20280_(this.owner) > 4.0D;
    }

    @Override
    public void m_8056_() {
        this.repathDelay = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.chum.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.owner == null) {
            return;
        }
        this.chum.m_21563_().m_24960_(this.owner, 10.0F, this.chum.m_8132_());
        // Repaths only every 10 ticks; each start resets repathDelay to 0, so the first tick paths
        // at once.
        if (--this.repathDelay > 0) {
            return;
        }
        this.repathDelay = 10;
        // 256 is 16 squared. Past that distance the chum jumps to the owner's position, shifted
        // 1.5 on x and z, instead of pathing.
        if (this.chum.m_20280_(this.owner) > 256.0D) {
            this.chum.m_6021_(this.owner.m_20185_() + 1.5D, this.owner.m_20186_(), this.owner.m_20189_() + 1.5D);
        } else {
            this.chum.m_21573_().m_5624_(this.owner, 1.18D);
        }
    }
}
