// Stand-in for Minecraft's RenderPipeline: an opaque handle, named for its draws.
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
}
