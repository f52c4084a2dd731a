// Stand-in for Minecraft's LongTag: one long NBT value.
package net.minecraft.nbt;

public record LongTag(long value) implements NumericTag {
	@Override
	public byte getId() {
		return 4;
	}

	@Override
	public Number number() {
		return value;
	}

	@Override
	public String toString() {
		// Minecraft's text form adds an L suffix.
		return String.valueOf(value);
	}
}
