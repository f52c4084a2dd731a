/*
 * Brings a GibletEntity back to its owner whenever it has no attack target and following is on.
 * The entity supplies the start and stop distances, speed and repath rate, so these are read fresh
 * on each check. Beyond 34 blocks it teleports instead of pathing.
 */
package net.mcreator.playtimecohuggywuggy.addon.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

final class FollowGibletOwnerGoal extends Goal {
    private final GibletEntity giblet;
    private int repathCooldown;

    FollowGibletOwnerGoal(GibletEntity giblet) {
        this.giblet = giblet;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        Player owner = giblet.getOwnerPlayer();
        // Distances are compared squared. For example, with start 6 and stop 3 the goal begins
        // beyond 36 squared units and runs until the giblet is within 9, that is 3 blocks.
        return owner != null
                && giblet.isFollowingOwner()
                && giblet.m_5448_() == null
                && giblet.m_20280_(owner) > giblet.getFollowStartDistance() * giblet.getFollowStartDistance();
    }

    @Override
    public boolean m_8045_() {
        Player owner = giblet.getOwnerPlayer();
        return owner != null
                && giblet.isFollowingOwner()
                && giblet.m_5448_() == null
                && giblet.m_20280_(owner) > giblet.getFollowStopDistance() * giblet.getFollowStopDistance();
    }

    @Override
    public void m_8056_() {
        repathCooldown = 0;
    }

    @Override
    public void m_8041_() {
        giblet.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        Player owner = giblet.getOwnerPlayer();
        if (owner == null) {
            return;
        }

        giblet.m_21563_().m_24960_(owner, 30.0F, 30.0F);
        if (giblet.m_20280_(owner) > 34.0D * 34.0D) {
            // The target block is one over on x and z from the owner's block, and the +0.5 centres
            // the giblet on it. Navigation is stopped so an old path does not pull it back.
            BlockPos teleportPos = owner.m_20183_().m_7918_(1, 0, 1);
            giblet.m_6021_(teleportPos.m_123341_() + 0.5D, teleportPos.m_123342_(), teleportPos.m_123343_() + 0.5D);
            giblet.m_21573_().m_26573_();
            return;
        }

        if (--repathCooldown <= 0) {
            // Stay-close mode repaths twice as often, every 5 ticks instead of 10.
            repathCooldown = giblet.isStayCloseMode() ? 5 : 10;
            giblet.m_21573_().m_5624_(owner, giblet.getFollowSpeed());
        }
    }
}
