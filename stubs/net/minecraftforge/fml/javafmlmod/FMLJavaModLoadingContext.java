// Stand-in for Forge's FMLJavaModLoadingContext: the Java mod loading context, handed to the config setup.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext
{
	public static FMLJavaModLoadingContext get()
	{
		return new FMLJavaModLoadingContext();
	}
}
