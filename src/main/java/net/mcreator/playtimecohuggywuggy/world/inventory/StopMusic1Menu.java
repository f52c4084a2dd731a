package net.mcreator.playtimecohuggywuggy.world.inventory;

import java.util.HashMap;

import net.mcreator.playtimecohuggywuggy.init.PlaytimeCoHuggyWuggyModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A slotless menu: it only carries the opening player and position to StopMusic1Screen.
 */
public class StopMusic1Menu extends AbstractContainerMenu {
	/**
	 * This static map is shared by every StopMusic1Menu in the JVM, not kept per player.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;

	/**
	 * extraData must start with a BlockPos, as StopMusicKMessage writes it; any other content is
	 * read as a position anyway.
	 */
	public StopMusic1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(PlaytimeCoHuggyWuggyModMenus.STOP_MUSIC_1.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// The extra data holds the block position it was opened at; without it the player's own
		// position is used.
		BlockPos pos = extraData != null ? extraData.m_130135_() : this.entity.m_20183_();
		this.x = pos.m_123341_();
		this.y = pos.m_123342_();
		this.z = pos.m_123343_();
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// There are no slots, so shift-clicking never moves anything.
		return ItemStack.f_41583_;
	}
}
