// Stand-in for Minecraft's RandomSource: a java.util.Random behind Minecraft's method names.
package net.minecraft.util;

import java.util.Random;

/**
 * Has fewer methods than Minecraft's, with no setSeed, fork or two-argument nextInt.
 */
public interface RandomSource {
	double m_188500_();

	float m_188501_();

	int m_188503_(int bound);

	int nextInt();

	boolean nextBoolean();

	double nextGaussian();

	long nextLong();

	/** Uniform int in [min, max] inclusive. */
	default int nextIntBetweenInclusive(int min, int max) {
		return min + m_188503_(max - min + 1);
	}

	static RandomSource m_216327_() {
		return create();
	}

	static RandomSource create() {
		return create(new Random().nextLong());
	}

	static RandomSource create(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			@Override
			public double m_188500_() {
				return random.nextDouble();
			}

			@Override
			public float m_188501_() {
				return random.nextFloat();
			}

			@Override
			public int m_188503_(int bound) {
				return random.nextInt(bound);
			}

			@Override
			public int nextInt() {
				return random.nextInt();
			}

			@Override
			public boolean nextBoolean() {
				return random.nextBoolean();
			}

			@Override
			public double nextGaussian() {
				return random.nextGaussian();
			}

			@Override
			public long nextLong() {
				return random.nextLong();
			}
		};
	}
}
