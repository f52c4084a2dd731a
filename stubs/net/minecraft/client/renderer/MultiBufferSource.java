// Stand-in for Minecraft's MultiBufferSource: vertex buffers by render type (nothing is drawn in the stand-in).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
