// Stand-in for Minecraft's FloatTag: one float NBT value.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
	@Override
	public byte getId() {
		return 5;
	}

	@Override
	public Number number() {
		return value;
	}

	@Override
	public String toString() {
		// Minecraft's text form adds an f suffix.
		return String.valueOf(value);
	}
}
