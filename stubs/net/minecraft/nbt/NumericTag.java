// Stand-in for Minecraft's NumericTag: a numeric NBT value readable as any number type.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
	Number number();

	/** Numeric tags are immutable records, so a copy is the tag itself. */
	@Override
	default Tag copy() {
		return this;
	}
}
