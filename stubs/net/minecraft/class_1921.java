// Stand-in for Minecraft 1.21.1 RenderLayer (intermediary class_1921): a named layer with its texture; draws nothing.
package net.minecraft;

public class class_1921 {
    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23026(class_2960 texture) { return new class_1921("eyes", texture); }

    public static class_1921 method_23576(class_2960 texture) { return new class_1921("entity_cutout", texture); }

    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }

    public static class_1921 method_23689(class_2960 texture) { return new class_1921("entity_translucent_cull", texture); }

    public static class_1921 method_42600(class_2960 texture) { return new class_1921("entity_translucent_emissive", texture); }

    /**
     * Each call builds a new layer, whereas the game hands out one shared lightning layer.
     */
    public static class_1921 method_23593() { return new class_1921("lightning", null); }

    public class_2960 texture() { return texture; }

    @Override
    public String toString() { return name + (texture != null ? "[" + texture + "]" : ""); }
}
