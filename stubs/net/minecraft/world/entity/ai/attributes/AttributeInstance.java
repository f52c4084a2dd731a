// Stand-in for Minecraft's AttributeInstance: one entity's value of an attribute (a base value, no modifiers).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;

	public AttributeInstance(Attribute attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	/** setBaseValue */
	public void m_22100_(double value) {
		this.baseValue = value;
	}

	/** getBaseValue */
	public double m_22115_() {
		return baseValue;
	}

	/** The effective value (no modifiers in the stand-in). */
	public double getValue() {
		return baseValue;
	}
}
