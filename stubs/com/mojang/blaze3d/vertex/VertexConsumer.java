// Stand-in for Minecraft's VertexConsumer: the host hands in the implementation.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;

public interface VertexConsumer
{
	VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z);

	// colour, not kept here
	default VertexConsumer m_85950_(float red, float green, float blue, float alpha)
	{
		return this;
	}

	VertexConsumer m_7421_(float u, float v);

	VertexConsumer m_85969_(int packedLight);

	void m_5752_();
}
