// Stand-in for Forge's FMLClientSetupEvent: posted on the mod bus last, for client setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
