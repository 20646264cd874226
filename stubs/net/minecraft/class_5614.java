// Stand-in for Minecraft 1.21.1 BlockEntityRendererFactory (intermediary class_5614): only what Gun Legion calls.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    class class_5615 {
        private final class_776 blockRenderManager;
        private final class_918 itemRenderer;

        public class_5615(class_776 blockRenderManager, class_918 itemRenderer) {
            this.blockRenderManager = blockRenderManager;
            this.itemRenderer = itemRenderer;
        }

        public class_776 method_32141() { return blockRenderManager; }

        public class_918 method_43335() { return itemRenderer; }
    }
}
