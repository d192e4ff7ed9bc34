// Stand-in for Forge's ModLoadingContext and config tracker: keeps the configs that mods register.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext
{
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	public final Map<String, ModConfig> configs = new HashMap<>();
	private String activeModId;

	public static ModLoadingContext get()
	{
		return INSTANCE;
	}

	public void setActiveContainer(String modId)
	{
		activeModId = modId;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec)
	{
		configs.put(activeModId + "-" + type.name().toLowerCase() + ".toml", new ModConfig(type, spec));
	}

	// As when a world starts (SERVER is the only type); no file leaves the defaults
	public void loadServerConfigs(Path dir)
	{
		configs.forEach((fileName, config) -> config.spec().setConfig(new TomlParser().parse(dir.resolve("serverconfig/" + fileName), FileNotFoundAction.READ_NOTHING)));
	}
}
