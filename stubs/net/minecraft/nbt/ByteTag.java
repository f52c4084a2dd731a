// Stand-in for Minecraft's ByteTag: one byte NBT value.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
	@Override
	public byte getId() {
		return 1;
	}

	@Override
	public Number number() {
		return value;
	}

	@Override
	public String toString() {
		// Minecraft's text form adds a b suffix.
		return String.valueOf(value);
	}
}
