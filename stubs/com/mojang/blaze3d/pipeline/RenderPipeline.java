// Stand-in for Minecraft's RenderPipeline: an opaque handle that the draw calls pass along.
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
}
