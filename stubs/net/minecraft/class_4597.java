// Stand-in for Minecraft 1.21.1 VertexConsumerProvider (intermediary class_4597): vertex consumers by layer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Collects each layer's vertices and draws nothing: it counts what was sent, by layer name. */
    class class_4598 implements class_4597 {
        private final Map<String, Integer> vertices = new HashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            String key = layer.toString();
            return new class_4588() {
                @Override
                public class_4588 method_22912(float x, float y, float z) {
                    if (!Float.isFinite(x) || !Float.isFinite(y) || !Float.isFinite(z)) {
                        throw new IllegalArgumentException("Vertex is not finite in " + key);
                    }
                    vertices.merge(key, 1, Integer::sum);
                    return this;
                }

                @Override
                public class_4588 method_1336(int red, int green, int blue, int alpha) { return this; }

                @Override
                public class_4588 method_22913(float u, float v) { return this; }

                @Override
                public class_4588 method_60796(int u, int v) { return this; }

                @Override
                public class_4588 method_22921(int u, int v) { return this; }

                @Override
                public class_4588 method_22914(float x, float y, float z) { return this; }
            };
        }

        /**
         * Drawing does nothing here, unlike Minecraft's immediate provider, which draws and clears
         * each buffered layer; colour, texture and normal data are also dropped.
         */
        public void method_22993() {
        }

        public void method_22994(class_1921 layer) {
        }

        public Map<String, Integer> vertices() { return vertices; }
    }
}
