// Stand-in for Minecraft's DamageSource: a damage type plus the entity that dealt it (and the one directly hitting).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	private final Entity directEntity;
	private final Entity causingEntity;

	public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(ResourceKey<DamageType> type, Entity entity) {
		this(type, entity, entity);
	}

	public DamageSource(ResourceKey<DamageType> type) {
		this(type, null, null);
	}

	/** Whether the damage is of that type. */
	public boolean m_276093_(ResourceKey<DamageType> key) {
		return type.equals(key);
	}

	/** The responsible entity (attacker), or null. */
	public Entity m_7639_() {
		return causingEntity;
	}

	public Entity getDirectEntity() {
		return directEntity;
	}

	public ResourceKey<DamageType> typeKey() {
		return type;
	}

	/** Void and /kill damage reach even invulnerable entities. */
	public boolean bypassesInvulnerability() {
		return m_276093_(DamageTypes.f_268724_) || m_276093_(DamageTypes.GENERIC_KILL);
	}

	public String getMsgId() {
		// Minecraft gives the damage type's own msgId, which can differ from this key path.
		return type.m_135782_().m_135815_();
	}

	@Override
	public String toString() {
		return "DamageSource(" + getMsgId() + (causingEntity != null ? " by " + causingEntity : "") + ")";
	}
}
