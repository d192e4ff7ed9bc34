// Stand-in for Minecraft's Mth: the maths the mod calls.
package net.minecraft.util;

public class Mth
{
	// square root
	public static float m_14116_(float value)
	{
		return (float) Math.sqrt(value);
	}

	// linear blend from start to end
	public static float m_14179_(float delta, float start, float end)
	{
		return start + delta * (end - start);
	}
}
