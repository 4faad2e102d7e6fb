// Stand-in for the game's buffer source (not the game's code): a consumer per render type that records each vertex as
// drawn, so a reader can see where it went.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /** One vertex: position after the pose, colour, uv, overlay, light and the normal after the pose. */
    record Vertex(Vector3f pos, float r, float g, float b, float a, float u, float v, int overlay, int light, Vector3f normal) {}

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<Vertex>> building = new LinkedHashMap<>();
        private final Map<RenderType, List<Vertex>> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            List<Vertex> out = building.computeIfAbsent(type, t -> new ArrayList<>());
            return new VertexConsumer() {
                private Vector3f pos;
                private float[] color;
                private float[] uv;
                private int overlay, light;
                private Vector3f normal;

                @Override
                public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                    pos = pose.transformPosition(new Vector3f(x, y, z));
                    color = new float[]{1, 1, 1, 1};
                    uv = new float[2];
                    overlay = light = 0;
                    normal = new Vector3f();
                    out.add(null);
                    return flush();
                }

                @Override
                public VertexConsumer setColor(float r, float g, float b, float a) {
                    color[0] = r; color[1] = g; color[2] = b; color[3] = a;
                    return flush();
                }

                @Override
                public VertexConsumer setUv(float u, float v) {
                    uv[0] = u; uv[1] = v;
                    return flush();
                }

                @Override
                public VertexConsumer setOverlay(int o) {
                    overlay = o;
                    return flush();
                }

                @Override
                public VertexConsumer setLight(int l) {
                    light = l;
                    return flush();
                }

                @Override
                public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                    normal = pose.normal().transform(new Vector3f(x, y, z)).normalize();
                    return flush();
                }

                /** Rewrites the vertex being built with what it has so far. */
                private VertexConsumer flush() {
                    out.set(out.size() - 1, new Vertex(new Vector3f(pos), color[0], color[1], color[2], color[3],
                            uv[0], uv[1], overlay, light, new Vector3f(normal)));
                    return this;
                }
            };
        }

        /** Draws what a render type holds: its vertices move to the drawn list. */
        public void endBatch(RenderType type) {
            List<Vertex> v = building.remove(type);
            if (v != null) drawn.computeIfAbsent(type, t -> new ArrayList<>()).addAll(v);
        }

        public void endBatch() {
            for (RenderType t : List.copyOf(building.keySet())) endBatch(t);
        }

        /** Everything drawn so far, per render type. */
        public Map<RenderType, List<Vertex>> drawn() { return drawn; }
    }
}
