// Example host: plays Forge, Mixin and Minecraft's part to load the mod and draw one bundled cable connection.
package host;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import commoble.morered.client.BundledCablePostRenderer;
import commoble.morered.wire_post.WirePostBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.selrelix.moreprettierred.MorePrettierRed;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class StandInClient
{
	// Input: x y z blockLight skyLight of the first post, then of the second
	public static void main(String[] args) throws Exception
	{
		int[] in = Arrays.stream(args).mapToInt(Integer::parseInt).toArray();
		loadMod(Path.of(""));
		Recorder recorder = new Recorder();
		CallbackInfo callback = draw(new PoseStack(), recorder, Arrays.copyOfRange(in, 0, 5), Arrays.copyOfRange(in, 5, 10));
		for (float[] v : recorder.vertices)
		{
			System.out.printf("%.3f %.3f %.3f  u %.0f v %.0f  block %.0f sky %.0f%n", v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
		}
		System.out.println(recorder.vertices.size() + " vertices; original cancelled: " + callback.isCancelled());
	}

	// As Forge does: constructs the @Mod class, then reads its server config under dir
	public static MorePrettierRed loadMod(Path dir)
	{
		ModLoadingContext.get().setActiveContainer(MorePrettierRed.class.getAnnotation(Mod.class).value());
		MorePrettierRed mod = new MorePrettierRed();
		ModLoadingContext.get().loadServerConfigs(dir);
		return mod;
	}

	// As Minecraft does: draws the connection between two posts
	public static CallbackInfo draw(PoseStack matrices, VertexConsumer vertexBuilder, int[] first, int[] second) throws Exception
	{
		BlockPos startPos = new BlockPos(first[0], first[1], first[2]);
		BlockPos endPos = new BlockPos(second[0], second[1], second[2]);
		Level level = new Level((layer, pos) -> (pos.equals(startPos) ? first : second)[layer == LightLayer.BLOCK ? 3 : 4]);
		matrices.m_85837_(first[0], first[1], first[2]);
		return injectAtHead(new BundledCablePostRenderer(), "renderConnection", new WirePostBlockEntity(), level, 0.0F, matrices, vertexBuilder, new Vec3(first[0], first[1], first[2]), new Vec3(second[0], second[1], second[2]), startPos, endPos, 0.0F, 1.0F, 0.0F, 1.0F);
	}

	// As Mixin does: calls the config's handler injected at the head of the method, then the method unless cancelled
	static CallbackInfo injectAtHead(Object target, String method, Object... args) throws Exception
	{
		JsonObject config = new JsonParser().parse(new InputStreamReader(StandInClient.class.getResourceAsStream("/more_prettier_red.mixins.json"))).getAsJsonObject();
		Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + config.getAsJsonArray("client").get(0).getAsString());
		CallbackInfo callback = new CallbackInfo(method, true);
		Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
		handlerArgs[args.length] = callback;
		for (Method handler : mixin.getDeclaredMethods())
		{
			Inject inject = handler.getAnnotation(Inject.class);
			if (inject != null && inject.method()[0].equals(method) && inject.at()[0].value().equals("HEAD"))
			{
				handler.setAccessible(true);
				handler.invoke(mixin.getDeclaredConstructor().newInstance(), handlerArgs);
			}
		}
		if (!callback.isCancelled())
		{
			Arrays.stream(target.getClass().getMethods()).filter(m -> m.getName().equals(method)).findFirst().get().invoke(target, args);
		}
		return callback;
	}

	// Keeps each vertex: x, y, z after the pose, u, v, block light, sky light
	public static class Recorder implements VertexConsumer
	{
		public final List<float[]> vertices = new ArrayList<>();
		private float[] vertex;

		public VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z)
		{
			vertex = new float[] { (float) (matrix.x + x), (float) (matrix.y + y), (float) (matrix.z + z), 0, 0, 0, 0 };
			return this;
		}

		public VertexConsumer m_7421_(float u, float v)
		{
			vertex[3] = u;
			vertex[4] = v;
			return this;
		}

		public VertexConsumer m_85969_(int packedLight)
		{
			vertex[5] = packedLight >> 4 & 15;
			vertex[6] = packedLight >> 20 & 15;
			return this;
		}

		public void m_5752_()
		{
			vertices.add(vertex);
		}
	}
}
