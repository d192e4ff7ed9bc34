// Stand-in for the wire-post mod's bundled cable renderer: the original drawing, one flat quad a slack segment.
package commoble.morered.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import commoble.morered.wire_post.SlackInterpolator;
import commoble.morered.wire_post.WirePostBlockEntity;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

public class BundledCablePostRenderer
{
	public void renderConnection(WirePostBlockEntity post, Level level, float partialTicks, PoseStack matrices, VertexConsumer vertexBuilder, Vec3 startVec, Vec3 endVec, BlockPos startPos, BlockPos endPos, float minU, float maxU, float minV, float maxV)
	{
		Vec3[] points = SlackInterpolator.getInterpolatedDifferences(endVec.m_82546_(startVec));
		int light = LightTexture.m_109885_(level.m_45517_(LightLayer.BLOCK, startPos), level.m_45517_(LightLayer.SKY, startPos));
		matrices.m_85836_();
		matrices.m_85837_(0.5, 0.5, 0.5);
		for (int i = 0; i < 4 * (points.length - 1); i++)
		{
			Vec3 point = points[i / 4 + i % 4 / 2];
			float side = (i + 1) % 4 < 2 ? -0.05F : 0.05F;
			vertexBuilder.m_85982_(matrices.m_85850_().m_85861_(), (float) point.f_82479_, (float) point.f_82480_ + side, (float) point.f_82481_).m_7421_(i % 4 < 2 ? minU : maxU, side < 0 ? minV : maxV).m_85969_(light).m_5752_();
		}
		matrices.m_85849_();
	}
}
