// Stand-in for Minecraft's Attributes: the attributes the project and the stand-in read.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
	/** MAX_HEALTH */
	public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0);
	/** FOLLOW_RANGE */
	public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0);
	/** KNOCKBACK_RESISTANCE */
	public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0);
	/** MOVEMENT_SPEED */
	public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7);
	/** ATTACK_DAMAGE */
	public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0);
	/** ARMOR */
	public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0);

	private Attributes() {
	}

	/** Every attribute declared here, for looking one up by id when loading. */
	public static Attribute[] all() {
		return new Attribute[] {f_22276_, f_22277_, f_22278_, f_22279_, f_22281_, f_22284_};
	}
}
