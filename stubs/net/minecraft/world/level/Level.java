// Stand-in for Minecraft's Level: only the light levels, as the host gives them.
package net.minecraft.world.level;

import java.util.function.ToIntBiFunction;

import net.minecraft.core.BlockPos;

public class Level
{
	private final ToIntBiFunction<LightLayer, BlockPos> light;

	public Level(ToIntBiFunction<LightLayer, BlockPos> light)
	{
		this.light = light;
	}

	public int m_45517_(LightLayer layer, BlockPos pos)
	{
		return light.applyAsInt(layer, pos);
	}
}
