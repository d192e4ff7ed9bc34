/*
 * Takes over drawing of bundled cable connections between wire posts whenever the prettier_wires
 * config flag is on, and cancels the original method so only this geometry is drawn. When the flag
 * is off it does nothing and the original renderer runs. Before drawing, the endpoints are ordered
 * so the lower one is the start, and the origin is moved to match. The slack curve points are then
 * drawn segment by segment as a four-sided cable whose light is blended between the two ends'
 * light levels.
 */
package net.selrelix.moreprettierred.mixin.morered;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import commoble.morered.client.BundledCablePostRenderer;
import commoble.morered.wire_post.SlackInterpolator;
import commoble.morered.wire_post.WirePostBlockEntity;

import net.selrelix.moreprettierred.MorePrettierRedConfig;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BundledCablePostRenderer.class)
public class BundledCablePostRendererMixin
{
	@Inject(at=@At("HEAD"), method = "renderConnection", cancellable=true, remap=false)
	private void blueraspberry$renderConnection(WirePostBlockEntity post, Level level, float partialTicks, PoseStack matrices, VertexConsumer vertexBuilder, Vec3 startVec, Vec3 endVec, BlockPos startPos, BlockPos endPos, float minU, float maxU, float minV, float maxV, CallbackInfo ci)
	{
		// The config value is read on every call, so a change takes effect on the next frame.
		if (MorePrettierRedConfig.INSTANCE.prettier_wires().get()) {
			// The pose state saved here is restored by the matching call just before the cancel,
			// so the translations below do not leak to later rendering.
			matrices.m_85836_();

			boolean translateSwap = false;
			// Ordering by height lets the easing and offsets below assume the wire rises from
			// start to end; the UVs and block positions are swapped together so texture and
			// lighting stay tied to the same physical ends.
			if (startVec.m_7098_() > endVec.m_7098_())
			{
				// swap vectors so that startVec is lower
				Vec3 swap = startVec;
				startVec = endVec;
				endVec = swap;

				// also swap start and end UVs
				float swapF = minU;
				minU = maxU;
				maxU = swapF;

				swapF = minV;
				minV = maxV;
				maxV = swapF;
				// and the positions, for each end's own light
				BlockPos swapPos = startPos;
				startPos = endPos;
				endPos = swapPos;
				translateSwap = true;
			}

			// Shifts the origin by half a block on each axis.
			matrices.m_85837_(0.5, 0.5, 0.5);

			double startX = startVec.m_7096_();
			double startY = startVec.m_7098_();
			double startZ = startVec.m_7094_();
			double endX = endVec.m_7096_();
			double endY = endVec.m_7098_();
			double endZ = endVec.m_7094_();
			float dx = (float) (endX - startX);
			float dy = (float) (endY - startY);
			float dz = (float) (endZ - startZ);

			if (translateSwap)
			{
				// after swapping, draw from the other end of the connection
				matrices.m_85837_(-dx, -dy, -dz);
			}

			if (startY <= endY)
			{
				// The interpolator gets the vector from start to end and returns points relative
				// to the start, so n points give n - 1 segments.
				Vec3[] pointList = SlackInterpolator.getInterpolatedDifferences(endVec.m_82546_(startVec));
				int points = pointList.length;
				int lines = points - 1;
				float cableWidth = 0.08F;
				Matrix4f lastMatrix = matrices.m_85850_().m_85861_();
				float PI = 3.14159F;
				float distance_xz = Mth.m_14116_((dx * dx) + (dz * dz));

				// light levels at both ends of the wire
				int startBlockLight = level.m_45517_(LightLayer.BLOCK, startPos);
				int endBlockLight = level.m_45517_(LightLayer.BLOCK, endPos);

				int startSkyLight = level.m_45517_(LightLayer.SKY, startPos);
				int endSkyLight = level.m_45517_(LightLayer.SKY, endPos);

				for (int segmentIndex = 0; segmentIndex < lines; segmentIndex++)
				{
					Vec3 firstPoint = pointList[segmentIndex];
					Vec3 secondPoint = pointList[(segmentIndex + 1)];

					// get a value from 0 to 1 inclusive depending on which segment we're working on
					float lerpFactor = segmentIndex / ((float) lines - 1);
					// At factor 0.5, block light running from 4 to 12 gives 8; the cast truncates
					// any fraction toward zero.
					int lerpedBlockLight = (int) Mth.m_14179_(lerpFactor, startBlockLight, endBlockLight);
					int lerpedSkyLight = (int) Mth.m_14179_(lerpFactor, startSkyLight, endSkyLight);
					// Packs block and sky light into the single int that each vertex takes.
					int packedLight = LightTexture.m_109885_(lerpedBlockLight, lerpedSkyLight);

					// the current point and the next point, relative to the start of the wire
					float x0 = (float) firstPoint.f_82479_;
					float y0 = (float) firstPoint.f_82480_;
					float z0 = (float) firstPoint.f_82481_;
					float x1 = (float) secondPoint.f_82479_;
					float y1 = (float) secondPoint.f_82480_;
					float z1 = (float) secondPoint.f_82481_;

					// heading of the wire in the xz plane and its overall pitch, in radians
					float radians_xz = (float) Math.atan2(dz, dx);
					float radians_y = (float) Math.atan2(dy, distance_xz);

					// ease the pitch in over the first half of non-vertical wires
					if ((startX != endX) || (startZ != endZ))
					{
						// Scales the pitch from 0 up to full over the first half of the segments.
						// With 10 segments, segment 0 gets 0, segment 3 gets 0.6 and segment 5
						// onward gets 1. Wires with no horizontal run skip this and keep their
						// full pitch.
						radians_y *= Math.min(segmentIndex * 2.0F / lines, 1.0F);
					}

					// The cable's up vector is tilted by the pitch along the heading, giving these
					// x and z parts, while xOffset and zOffset run perpendicular to the heading
					// (heading + 90°) to set the half-width. The tiny cos term in yOffset depends
					// only on the heading.
					float cosOffset = (float) (cableWidth * Math.sin(radians_y) * Math.cos(radians_xz));
					float sinOffset = (float) (cableWidth * Math.sin(radians_y) * Math.sin(radians_xz));
					float xOffset = (float) (cableWidth * Math.cos(radians_xz + (PI / 2.0F)));
					float yOffset = (float) ((cableWidth * Math.cos(radians_y)) + (Math.cos(radians_xz) * .001F));
					float zOffset = (float) (cableWidth * Math.sin(radians_xz + (PI / 2.0F)));

					// The far end of the segment is eased with segmentIndex + 1, which is the
					// value the next segment uses for its near end, so neighbouring segments share
					// edges without gaps.
					float second_radians_y = (float) Math.atan2(dy, distance_xz);

					if ((startX != endX) || (startZ != endZ))
					{
						second_radians_y *= Math.min((segmentIndex + 1.0F) * 2.0F / lines, 1.0F);
					}

					float second_cosOffset = (float) (cableWidth * Math.sin(second_radians_y) * Math.cos(radians_xz));
					float second_sinOffset = (float) (cableWidth * Math.sin(second_radians_y) * Math.sin(radians_xz));
					float second_yOffset = (float) ((cableWidth * Math.cos(second_radians_y)) + (Math.cos(radians_xz) * .001F));

					// top face
					vertexBuilder.m_85982_(lastMatrix, x0 + xOffset - cosOffset, y0 + yOffset, z0 + zOffset - sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(minU, minV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x0 - xOffset - cosOffset, y0 + yOffset, z0 - zOffset - sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(maxU, maxV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x1 - xOffset - second_cosOffset, y1 + second_yOffset, z1 - zOffset - second_sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(minU, maxV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x1 + xOffset - second_cosOffset, y1 + second_yOffset, z1 + zOffset - second_sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(maxU, minV).m_85969_(packedLight).m_5752_();

					// bottom face
					vertexBuilder.m_85982_(lastMatrix, x0 - xOffset + cosOffset, y0 - yOffset, z0 - zOffset + sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(minU, minV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x0 + xOffset + cosOffset, y0 - yOffset, z0 + zOffset + sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(maxU, maxV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x1 + xOffset + second_cosOffset, y1 - second_yOffset, z1 + zOffset + second_sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(minU, maxV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x1 - xOffset + second_cosOffset, y1 - second_yOffset, z1 - zOffset + second_sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(maxU, minV).m_85969_(packedLight).m_5752_();

					// side faces
					vertexBuilder.m_85982_(lastMatrix, x0 + xOffset - cosOffset, y0 + yOffset, z0 + zOffset - sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(minU, minV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x0 + xOffset + cosOffset, y0 - yOffset, z0 + zOffset + sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(maxU, maxV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x1 + xOffset + second_cosOffset, y1 - second_yOffset, z1 + zOffset + second_sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(minU, maxV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x1 + xOffset - second_cosOffset, y1 + second_yOffset, z1 + zOffset - second_sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(maxU, minV).m_85969_(packedLight).m_5752_();

					vertexBuilder.m_85982_(lastMatrix, x0 - xOffset + cosOffset, y0 - yOffset, z0 - zOffset + sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(minU, minV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x0 - xOffset - cosOffset, y0 + yOffset, z0 - zOffset - sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(maxU, maxV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x1 - xOffset - second_cosOffset, y1 + second_yOffset, z1 - zOffset - second_sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(minU, maxV).m_85969_(packedLight).m_5752_();
					vertexBuilder.m_85982_(lastMatrix, x1 - xOffset + second_cosOffset, y1 - second_yOffset, z1 - zOffset + second_sinOffset).m_85950_(0.7F, 0.7F, 0.7F, 1.0F).m_7421_(maxU, minV).m_85969_(packedLight).m_5752_();
				}
			}

			matrices.m_85849_();
			// Cancelling stops the original renderConnection body, so the wire is not drawn twice.
			ci.cancel();
		}	
	}
}
