/*
 * Defines the server config: one boolean option, prettier_wires, defaulting to true, registered as
 * a SERVER config, with its value handle kept in a static field for other code to read.
 */
package net.selrelix.moreprettierred;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Server config, read from serverconfig/more_prettier_red-server.toml
public record MorePrettierRedConfig(ForgeConfigSpec.ConfigValue<Boolean> prettier_wires)
{
	/**
	 * Null until initServerConfig runs; a later call replaces it.
	 */
	public static MorePrettierRedConfig INSTANCE;

	public static void initServerConfig(ModLoadingContext modContext, FMLJavaModLoadingContext fmlContext)
	{
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		INSTANCE = new MorePrettierRedConfig(builder.define("prettier_wires", true));
		modContext.registerConfig(ModConfig.Type.SERVER, builder.build());
	}
}
