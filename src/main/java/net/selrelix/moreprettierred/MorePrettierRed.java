/*
 * Entry point for the mod: its constructor passes the current mod loading context and the Java mod
 * loading context to the config class to set up server config, then registers this instance on the
 * Forge event bus.
 */
package net.selrelix.moreprettierred;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Mod main class
@Mod("more_prettier_red")
public class MorePrettierRed
{
	public static final String MODID = "more_prettier_red"; // Mod ID

	// Constructor
	public MorePrettierRed() {
		ModLoadingContext modContext = ModLoadingContext.get();
		FMLJavaModLoadingContext fmlContext = FMLJavaModLoadingContext.get();

		MorePrettierRedConfig.initServerConfig(modContext, fmlContext);

		MinecraftForge.EVENT_BUS.register(this);
	}
}
