// Stand-in for Forge's PlayMessages: only the SpawnEntity message type, named by custom client entity factories.
package net.minecraftforge.network;

public class PlayMessages {
	/** The packet that spawns a modded entity on the client (never sent here: client and server share entities). */
	public static class SpawnEntity {
	}
}
