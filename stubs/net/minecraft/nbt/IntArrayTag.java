// Stand-in for Minecraft's IntArrayTag: an int array NBT value (UUIDs are stored as four ints).
package net.minecraft.nbt;

import java.util.Arrays;

public record IntArrayTag(int[] value) implements Tag {
	@Override
	public byte getId() {
		return TAG_INT_ARRAY;
	}

	@Override
	public Tag copy() {
		return new IntArrayTag(value.clone());
	}

	@Override
	public String toString() {
		// Minecraft's text form is [I;1,2,3] instead.
		return Arrays.toString(value);
	}
}
