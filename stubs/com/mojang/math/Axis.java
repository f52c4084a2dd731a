// Stand-in for Minecraft's Axis: rotation quaternions about a fixed axis (JOML).
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
	/** XP: the positive X axis. */
	Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);

	Quaternionf rotation(float radians);

	/** rotationDegrees */
	default Quaternionf m_252977_(float degrees) {
		return rotation((float) Math.toRadians(degrees));
	}
}
