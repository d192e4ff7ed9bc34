/*
 * Checks the mod through the example host: loading registers one server config and puts the mod on
 * the Forge event bus; with prettier_wires false the original wire drawing runs, and with the
 * default true the mod draws its own strands and cancels it. The config registry and event bus are
 * static, so state carries between tests.
 */
package net.selrelix.moreprettierred;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.vertex.PoseStack;

import host.StandInClient;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

// Posts: x, y, z, block light, sky light; 10 segments a wire
class MorePrettierRedTest
{
	/**
	 * Lower post, fully lit; the other is 6 blocks over and 4 up, with no block light.
	 */
	private static final int[] LOW_LIT = { 0, 60, 0, 15, 15 };
	private static final int[] HIGH_DARK = { 6, 64, 0, 0, 15 };

	@Test
	void loadingRegistersServerConfigAndSubscribes(@TempDir Path dir)
	{
		MorePrettierRed mod = StandInClient.loadMod(dir);
		assertEquals(ModConfig.Type.SERVER, ModLoadingContext.get().configs.get("more_prettier_red-server.toml").type());
		// Stays 1 across loads, since each registers under the same file name and replaces the
		// entry.
		assertEquals(1, ModLoadingContext.get().configs.size());
		assertTrue(MorePrettierRedConfig.INSTANCE.prettier_wires().get());
		assertTrue(MinecraftForge.EVENT_BUS.listeners.contains(mod));
	}

	@Test
	void optionOffInServerConfigLeavesTheOriginalDrawing(@TempDir Path dir) throws Exception
	{
		Files.createDirectories(dir.resolve("serverconfig"));
		Files.writeString(dir.resolve("serverconfig/more_prettier_red-server.toml"), "prettier_wires = false\n");
		StandInClient.loadMod(dir);
		assertFalse(MorePrettierRedConfig.INSTANCE.prettier_wires().get());
		StandInClient.Recorder recorder = new StandInClient.Recorder();
		assertFalse(StandInClient.draw(new PoseStack(), recorder, LOW_LIT, HIGH_DARK).isCancelled());
		assertEquals(4 * 10, recorder.vertices.size());
	}

	@Test
	void drawsStrandFromLowerPostWithEachPostsLightAndCancels(@TempDir Path dir) throws Exception
	{
		StandInClient.loadMod(dir);
		for (int[][] posts : new int[][][] { { LOW_LIT, HIGH_DARK }, { HIGH_DARK, LOW_LIT } })
		{
			StandInClient.Recorder recorder = new StandInClient.Recorder();
			PoseStack matrices = new PoseStack();
			PoseStack.Pose top = matrices.m_85850_();
			assertTrue(StandInClient.draw(matrices, recorder, posts[0], posts[1]).isCancelled());
			assertSame(top, matrices.m_85850_());
			assertEquals(16 * 10, recorder.vertices.size());
			float[] first = recorder.vertices.get(0);
			// Despite the host's translation to the first post, both orders start half a block
			// inside the lower post.
			assertEquals(0.5, first[0], 0.1);
			assertEquals(60.5, first[1], 0.1);
			assertEquals(15, first[5]);
			// Last vertex, 159, has the dark post's block light 0; the first had 15.
			assertEquals(0, recorder.vertices.get(159)[5]);
		}
	}
}
