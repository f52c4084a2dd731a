/*
 * Walks a KissyMissyEntity toward the player returned by getFollowOwner while it has no attack
 * target, using the speed and distances fixed at construction. Unlike the other follow goals it
 * never teleports, and it always repaths on a 10-tick cycle.
 */
package net.mcreator.playtimecohuggywuggy.addon.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

final class FollowKissyOwnerGoal extends Goal {
    private final KissyMissyEntity kissy;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private int repathCooldown;

    /**
     * Distances are in blocks and compared squared. For example, start 8 and stop 4 begin
     * following beyond 64 squared units and stop once within 16, that is 4 blocks.
     */
    FollowKissyOwnerGoal(KissyMissyEntity kissy, double speed, float startDistance, float stopDistance) {
        this.kissy = kissy;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        Player owner = kissy.getFollowOwner();
        return owner != null && kissy.m_5448_() == null && kissy.m_20280_(owner) > startDistance * startDistance;
    }

    @Override
    public boolean m_8045_() {
        Player owner = kissy.getFollowOwner();
        return owner != null && kissy.m_5448_() == null && kissy.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override
    public void m_8056_() {
        // Zero here makes the first tick path at once, since the decrement takes it to -1.
        repathCooldown = 0;
    }

    @Override
    public void m_8041_() {
        kissy.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        Player owner = kissy.getFollowOwner();
        if (owner == null) {
            return;
        }

        // Looking at the owner runs every tick, even on ticks where the cooldown skips repathing.
        kissy.m_21563_().m_24960_(owner, 30.0F, 30.0F);
        if (--repathCooldown <= 0) {
            repathCooldown = 10;
            kissy.m_21573_().m_5624_(owner, speed);
        }
    }
}
