// Stand-in for Forge's ModConfig: a registered config.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ModConfig.Type type, ForgeConfigSpec spec)
{
	public enum Type
	{
		SERVER
	}
}
