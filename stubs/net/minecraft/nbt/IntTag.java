// Stand-in for Minecraft's IntTag: one int NBT value.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
	@Override
	public byte getId() {
		return 3;
	}

	@Override
	public Number number() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
