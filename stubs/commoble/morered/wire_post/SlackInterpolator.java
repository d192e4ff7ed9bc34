// Stand-in for the wire-post mod's SlackInterpolator: the points of a hanging wire.
package commoble.morered.wire_post;

import net.minecraft.world.phys.Vec3;

public class SlackInterpolator
{
	private static final int POINTS = 11;

	// Offsets from the start to difference, sagging by a tenth of the horizontal length
	public static Vec3[] getInterpolatedDifferences(Vec3 difference)
	{
		double sag = 0.1 * Math.hypot(difference.f_82479_, difference.f_82481_);
		Vec3[] points = new Vec3[POINTS];
		for (int i = 0; i < POINTS; i++)
		{
			double t = i / (POINTS - 1.0);
			points[i] = new Vec3(difference.f_82479_ * t, difference.f_82480_ * t - 4 * sag * t * (1 - t), difference.f_82481_ * t);
		}
		return points;
	}
}
