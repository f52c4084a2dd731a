/*
 * Persists the Giblet owner's UUID as saved data in the overworld's data storage, created empty on
 * first access under the GIBLET_WORLD_DATA name; an unset owner is neither written nor read back,
 * so it stays null across reloads.
 */
package net.mcreator.playtimecohuggywuggy.addon.giblet;

import java.util.UUID;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class GibletWorldData extends SavedData {

    private static final String OWNER_UUID = "Owner";

    private UUID ownerId;

    public static GibletWorldData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(GibletWorldData::load, GibletWorldData::new, PlaytimePatchConstants.GIBLET_WORLD_DATA);
    }

    public static GibletWorldData load(CompoundTag tag) {
        GibletWorldData data = new GibletWorldData();
        if (tag.m_128403_(OWNER_UUID)) {
            data.ownerId = tag.m_128342_(OWNER_UUID);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        if (ownerId != null) {
            tag.m_128362_(OWNER_UUID, ownerId);
        }
        return tag;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    /**
     * Marking the data dirty is what gets the new owner written on the next save.
     */
    public void setOwnerId(UUID ownerId) {
        this.ownerId = ownerId;
        this.m_77762_();
    }
}
