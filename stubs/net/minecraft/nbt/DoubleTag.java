// Stand-in for Minecraft's DoubleTag: one double NBT value.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
	@Override
	public byte getId() {
		return 6;
	}

	@Override
	public Number number() {
		return value;
	}

	@Override
	public String toString() {
		// Minecraft's text form adds a d suffix.
		return String.valueOf(value);
	}
}
