/*
 * Stores one world-wide Giblet on/off switch in the server's saved data. get returns the shared
 * instance for the GIBLET_CONFIG_DATA key, building it with load from a stored tag or with the
 * no-argument constructor when nothing is stored. The tag writer saves the flag back, and
 * setGibletEnabled marks the data changed so the new value is written on the next save.
 */
package net.mcreator.playtimecohuggywuggy.addon.config;

import net.mcreator.playtimecohuggywuggy.addon.PlaytimePatchConstants;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class GibletConfigData extends SavedData {
    private static final String GIBLET_ENABLED = "GibletEnabled";

    private boolean gibletEnabled = true;

    public static GibletConfigData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                GibletConfigData::load,
                GibletConfigData::new,
                PlaytimePatchConstants.GIBLET_CONFIG_DATA);
    }

    public static GibletConfigData load(CompoundTag tag) {
        GibletConfigData data = new GibletConfigData();
        // A tag without the key leaves the default of true in place.
        if (tag.m_128441_(GIBLET_ENABLED)) {
            data.gibletEnabled = tag.m_128471_(GIBLET_ENABLED);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_(GIBLET_ENABLED, gibletEnabled);
        return tag;
    }

    public boolean isGibletEnabled() {
        return gibletEnabled;
    }

    public void setGibletEnabled(boolean gibletEnabled) {
        this.gibletEnabled = gibletEnabled;
        m_77762_();
    }
}
