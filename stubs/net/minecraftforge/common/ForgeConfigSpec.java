// Stand-in for Forge's ForgeConfigSpec: named values with defaults, read from the loaded config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

public class ForgeConfigSpec
{
	private Config config;

	public void setConfig(Config config)
	{
		this.config = config;
	}

	public static class Builder
	{
		private final ForgeConfigSpec spec = new ForgeConfigSpec();

		public <T> ConfigValue<T> define(String path, T defaultValue)
		{
			return new ConfigValue<>(spec, path, defaultValue);
		}

		public ForgeConfigSpec build()
		{
			return spec;
		}
	}

	public record ConfigValue<T>(ForgeConfigSpec spec, String path, T defaultValue)
	{
		// no config, or no key, gives the default
		public T get()
		{
			return spec.config == null ? defaultValue : spec.config.getOrElse(path, defaultValue);
		}
	}
}
