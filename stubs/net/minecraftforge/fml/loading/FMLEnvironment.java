// Stand-in for Forge's FMLEnvironment: the physical side, always the client here.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	/**
	 * Fixed here; Forge sets it from the side the game was launched as.
	 */
	public static final Dist dist = Dist.CLIENT;
}
