// Stand-in for Minecraft 1.21.1 BlockEntityRendererFactory (intermediary class_5614): only what Gun Legion calls.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    /** What a block-entity renderer is made with; Gun Legion's renderers take nothing from it. */
    class class_5615 {
    }
}
