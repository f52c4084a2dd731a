/*
 * Registers the mod's blocks through a Forge DeferredRegister keyed by the mod id. The
 * registration lambdas run when Forge builds the block registry, not when this class loads.
 */
package net.mcreator.playtimecohuggywuggy.init;

import net.mcreator.playtimecohuggywuggy.PlaytimeCoHuggyWuggyMod;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PlaytimeCoHuggyWuggyModBlocks {
	/**
	 * REGISTRY must be attached to the mod event bus before registration; until then LIMONBLOCK
	 * holds no block, and its get() fails.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, PlaytimeCoHuggyWuggyMod.MODID);
	/**
	 * Its item shares the id "limonblock" (see PlaytimeCoHuggyWuggyModItems.LIMONBLOCK).
	 */
	public static final RegistryObject<Block> LIMONBLOCK = REGISTRY.register("limonblock", () -> new Block(BlockBehaviour.Properties.m_284310_()));
}
