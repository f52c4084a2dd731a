// Stand-in for Minecraft's Mth: small math helpers.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static int m_14045_(int value, int min, int max) {
		return value < min ? min : Math.min(value, max);
	}

	public static double clamp(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	public static int m_14107_(double value) {
		return (int) Math.floor(value);
	}

	/**
	 * Uses the exact Math.atan2; Minecraft's uses a table-based approximation, so results can
	 * differ slightly.
	 */
	public static double m_14136_(double y, double x) {
		return Math.atan2(y, x);
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	/** Wraps an angle into [-180, 180). */
	public static float wrapDegrees(float degrees) {
		float f = degrees % 360.0F;
		if (f >= 180.0F) f -= 360.0F;
		if (f < -180.0F) f += 360.0F;
		return f;
	}

	public static double wrapDegrees(double degrees) {
		double d = degrees % 360.0;
		if (d >= 180.0) d -= 360.0;
		if (d < -180.0) d += 360.0;
		return d;
	}

	/** Turns from current towards target by at most maxStep degrees. */
	public static float approachDegrees(float current, float target, float maxStep) {
		float delta = wrapDegrees(target - current);
		return current + m_14036_(delta, -maxStep, maxStep);
	}

	public static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}
}
