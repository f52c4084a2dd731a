// Stand-in for Minecraft's PoseStack: a stack of JOML transform matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PoseStack {
	private final Deque<Matrix4f> stack = new ArrayDeque<>();

	public PoseStack() {
		stack.push(new Matrix4f());
	}

	/** pushPose */
	public void m_85836_() {
		stack.push(new Matrix4f(stack.peek()));
	}

	/** popPose */
	public void m_85849_() {
		// Popping the last pose is ignored here; Minecraft removes it, leaving an empty stack.
		if (stack.size() > 1)
			stack.pop();
	}

	/** translate (double) */
	public void m_85837_(double x, double y, double z) {
		m_252880_((float) x, (float) y, (float) z);
	}

	/** translate (float) */
	public void m_252880_(float x, float y, float z) {
		stack.peek().translate(x, y, z);
	}

	/** scale */
	public void m_85841_(float x, float y, float z) {
		stack.peek().scale(x, y, z);
	}

	/** mulPose */
	public void m_252781_(Quaternionf rotation) {
		stack.peek().rotate(rotation);
	}

	/** The current transform. */
	public Matrix4f matrix() {
		return stack.peek();
	}

	/** A point (x, y, 0) through the current transform. */
	public Vector3f transform(float x, float y) {
		return stack.peek().transformPosition(new Vector3f(x, y, 0));
	}
}
