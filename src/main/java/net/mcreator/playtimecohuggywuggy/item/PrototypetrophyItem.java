/*
 * Declares a behaviourless item whose properties pass 1 to m_41487_ and Rarity.COMMON.
 */
package net.mcreator.playtimecohuggywuggy.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PrototypetrophyItem extends Item {
	public PrototypetrophyItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
