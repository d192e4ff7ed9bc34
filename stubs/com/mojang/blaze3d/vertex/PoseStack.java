// Stand-in for Minecraft's PoseStack: a stack of poses, each only a translation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import com.mojang.math.Matrix4f;

public class PoseStack
{
	private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f())));

	// push a copy of the top pose
	public void m_85836_()
	{
		Matrix4f top = m_85850_().m_85861_();
		Matrix4f copy = new Matrix4f();
		copy.translate(top.x, top.y, top.z);
		poses.push(new Pose(copy));
	}

	// translate the top pose
	public void m_85837_(double x, double y, double z)
	{
		m_85850_().m_85861_().translate(x, y, z);
	}

	public Pose m_85850_()
	{
		return poses.peek();
	}

	public void m_85849_()
	{
		poses.pop();
	}

	public record Pose(Matrix4f m_85861_)
	{
	}
}
