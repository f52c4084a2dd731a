// Stand-in for Minecraft's Level: a flat world of stone below y 64 and air above, holding its entities and game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
	public static final ResourceKey<Level> f_46429_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_nether"));
	public static final ResourceKey<Level> f_46430_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_end"));
	/** Stone fills every block below this y; air from here up. */
	public static final int SURFACE_Y = 64;
	public static final int MIN_BUILD_HEIGHT = -64;
	public static final int MAX_BUILD_HEIGHT = 320;

	public final RandomSource f_46441_ = RandomSource.create();
	public final boolean f_46443_;
	private final ResourceKey<Level> dimension;
	/** The level's entities in the order they joined. */
	protected final List<Entity> entities = new ArrayList<>();
	protected long gameTime;

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.f_46443_ = isClientSide;
	}

	// --- entities -------------------------------------------------------------------------------

	/** A snapshot of the level's entities (removed ones are not in it). Every entity query goes through this. */
	public List<Entity> entityList() {
		return new ArrayList<>(entities);
	}

	/** Internal: Entity.discard and death call this. */
	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	/** Internal: forgets every entity (reload drops them). */
	public void clearEntities() {
		entities.clear();
	}

	/** Sets the entity's level and adds it; false when it is already here. */
	@Override
	public boolean m_7967_(Entity entity) {
		if (entities.contains(entity)) return false;
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	public Entity m_6815_(int id) {
		for (Entity entity : entityList()) {
			if (entity.m_19879_() == id) return entity;
		}
		return null;
	}

	public Entity getEntity(UUID uuid) {
		for (Entity entity : entityList()) {
			if (entity.m_20148_().equals(uuid)) return entity;
		}
		return null;
	}

	protected LevelEntityGetter<Entity> m_142646_() {
		return new LevelEntityGetter<>() {
			@Override
			public Iterable<Entity> m_142273_() {
				return entityList();
			}

			@Override
			public Entity get(int id) {
				return m_6815_(id);
			}

			@Override
			public Entity get(UUID uuid) {
				return getEntity(uuid);
			}
		};
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> result = new ArrayList<>();
		for (Entity entity : entityList()) {
			if (type.isInstance(entity)) {
				T t = type.cast(entity);
				if (entity.m_20191_().intersects(box) && filter.test(t)) result.add(t);
			}
		}
		return result;
	}

	@Override
	public List<? extends Player> m_6907_() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entityList()) {
			if (entity instanceof Player player) players.add(player);
		}
		return players;
	}

	/** The closest non-spectator player within maxDistance (any distance when negative), or null. */
	@Override
	public Player m_45930_(Entity from, double maxDistance) {
		Player best = null;
		double bestDistance = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
		for (Player player : m_6907_()) {
			if (player.m_5833_()) continue;
			double dx = player.m_20185_() - from.m_20185_();
			double dy = player.m_20186_() - from.m_20186_();
			double dz = player.m_20189_() - from.m_20189_();
			double d = dx * dx + dy * dy + dz * dz;
			if (d < bestDistance || maxDistance < 0 && best == null) {
				best = player;
				bestDistance = d;
			}
		}
		return best;
	}

	// --- time, identity -------------------------------------------------------------------------

	public long m_46467_() {
		return gameTime;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	/** Advances game time; ServerLevel also ticks the entities and posts LevelTickEvent. */
	public void tick() {
		gameTime++;
	}

	// --- blocks ---------------------------------------------------------------------------------

	@Override
	public int m_141937_() {
		return MIN_BUILD_HEIGHT;
	}

	@Override
	public int m_151558_() {
		return MAX_BUILD_HEIGHT;
	}

	/** Stone below SURFACE_Y inside the build height, air everywhere else. */
	@Override
	public BlockState m_8055_(BlockPos pos) {
		int y = pos.m_123342_();
		boolean stone = y >= m_141937_() && y < m_151558_() && y < SURFACE_Y;
		return (stone ? Blocks.STONE : Blocks.AIR).defaultBlockState();
	}

	/** True when no block with collision intersects the box (entities do not collide). */
	@Override
	public boolean m_45772_(AABB box) {
		int minX = Mth.m_14107_(box.f_82288_);
		int maxX = (int) Math.ceil(box.f_82291_) - 1;
		int minY = Math.max(Mth.m_14107_(box.f_82289_), m_141937_());
		int maxY = Math.min((int) Math.ceil(box.f_82292_) - 1, m_151558_() - 1);
		int minZ = Mth.m_14107_(box.f_82290_);
		int maxZ = (int) Math.ceil(box.f_82293_) - 1;
		for (int y = minY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) return false;
				}
			}
		}
		return true;
	}

	/** The position above the column's highest non-air block (every heightmap type alike). */
	@Override
	public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
		int x = pos.m_123341_();
		int z = pos.m_123343_();
		for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
			if (!m_8055_(new BlockPos(x, y, z)).isAir()) return new BlockPos(x, y + 1, z);
		}
		return new BlockPos(x, m_141937_(), z);
	}

	/** Chunks are loaded everywhere inside the world border. */
	@Override
	public boolean m_46805_(BlockPos pos) {
		return m_151577_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	/**
	 * Every chunk within 1875000 chunks of the origin counts as present (1875000 × 16 = 30000000
	 * blocks), unlike vanilla, which asks the chunk source.
	 */
	public boolean m_151577_(int chunkX, int chunkZ) {
		return Math.abs(chunkX) < 1875000 && Math.abs(chunkZ) < 1875000;
	}

	// --- sound, difficulty ----------------------------------------------------------------------

	@Override
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// This stub only prints the sound and ignores the excepted player, volume and pitch, where
		// vanilla plays or sends it to players.
		System.out.println("[sound] " + sound.m_11660_() + " " + source.name().toLowerCase(java.util.Locale.ROOT)
				+ " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
	}

	@Override
	public DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + dimension.m_135782_() + "]";
	}
}
