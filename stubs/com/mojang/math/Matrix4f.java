// Stand-in for Minecraft's Matrix4f: holds only a translation.
package com.mojang.math;

public class Matrix4f
{
	public double x;
	public double y;
	public double z;

	public void translate(double dx, double dy, double dz)
	{
		x += dx;
		y += dy;
		z += dz;
	}
}
