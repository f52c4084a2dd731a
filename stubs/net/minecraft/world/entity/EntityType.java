// Stand-in for Minecraft's EntityType: factory, category and size of an entity kind, plus the vanilla types the stand-in knows.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<Zombie> ZOMBIE = Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER)
			.m_20699_(0.6F, 1.95F).m_20712_("minecraft:zombie");
	public static final EntityType<Villager> VILLAGER = Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC)
			.m_20699_(0.6F, 1.95F).m_20712_("minecraft:villager");
	/** Players are not made from their type (create returns null). */
	public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC)
			.m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
	public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC)
			.m_20699_(0.25F, 0.25F).m_20712_("minecraft:item");

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final float width;
	private final float height;
	private final String buildId;

	private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String buildId) {
		this.factory = factory;
		this.category = category;
		this.width = width;
		this.height = height;
		this.buildId = buildId;
	}

	/** create: a new entity of this type, not yet in the level. */
	public T m_20615_(Level level) {
		return factory.create(this, level);
	}

	/** getAABB: the box this type would fill with its feet at the point. */
	public AABB m_20585_(double x, double y, double z) {
		double half = width / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + height, z + half);
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public MobCategory category() {
		return category;
	}

	/** Built-in attributes of the vanilla living types (null for others). */
	public AttributeSupplier vanillaAttributes() {
		if (this == ZOMBIE)
			return Zombie.zombieAttributes().m_22265_();
		if (this == VILLAGER)
			return Villager.villagerAttributes().m_22265_();
		if (this == PLAYER)
			return Player.playerAttributes().m_22265_();
		return null;
	}

	/** The registry id (or, before registration, the id given to build). */
	public ResourceLocation key() {
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
		// The fallback to build's id is this stub's own, because Minecraft's build uses that id
		// only to look up data fixers.
		return key != null ? key : new ResourceLocation(buildId);
	}

	@Override
	public String toString() {
		return key().toString();
	}

	/** Makes the entity a tag saved by Entity.saveWithoutId names under "id", and loads it; null for unknown ids. */
	public static Entity loadEntity(CompoundTag tag, Level level) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
		if (type == null)
			return null;
		Entity entity = type.m_20615_(level);
		if (entity != null)
			entity.load(tag);
		return entity;
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width = 0.6F;
		private float height = 1.8F;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		/** of */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		/** sized */
		public Builder<T> m_20699_(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		/** clientTrackingRange (no tracking here) */
		public Builder<T> m_20702_(int chunks) {
			return this;
		}

		/** updateInterval (no packets here) */
		public Builder<T> m_20717_(int ticks) {
			return this;
		}

		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setTrackingRange(int range) {
			return this;
		}

		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		/** The client shares the server's entities, so the client factory is never needed. */
		public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
			return this;
		}

		/** build */
		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, category, width, height, id);
		}
	}
}
