// Stand-in for Minecraft 1.21.1 EntityRendererFactory (intermediary class_5617): only what Gun Legion calls.
package net.minecraft;

import java.util.Map;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    class class_5618 {
        private final class_898 dispatcher;
        private final Map<class_5601, class_5607> layers;

        public class_5618(class_898 dispatcher, Map<class_5601, class_5607> layers) {
            this.dispatcher = dispatcher;
            this.layers = layers;
        }

        public class_898 method_32166() { return dispatcher; }

        /** A fresh model part tree from the registered layer. */
        public class_630 method_32167(class_5601 layer) {
            class_5607 data = layers.get(layer);
            if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
            return data.method_32109();
        }
    }
}
