// Stand-in for Minecraft 1.21.1 DrawContext (intermediary class_332): draws nothing, but keeps the text drawn and the
// rectangles filled in this frame so a run can read what a HUD or screen showed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final class_310 client;
    private final class_4597.class_4598 vertexConsumers;
    private final class_4587 matrices = new class_4587();
    private final List<String> texts = new ArrayList<>();
    private final List<int[]> fills = new ArrayList<>();

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }

    /** The strings drawn so far in this frame, in order. */
    public List<String> texts() { return texts; }

    /** The rectangles filled so far in this frame, in order: x1, y1, x2, y2, color. */
    public List<int[]> fills() { return fills; }

    public int method_51421() { return client.method_22683().method_4486(); }

    public int method_51443() { return client.method_22683().method_4502(); }

    public class_4587 method_51448() { return matrices; }

    public class_4597.class_4598 method_51450() { return vertexConsumers; }

    public void method_51452() { vertexConsumers.method_22993(); }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public void method_51737(int x1, int y1, int x2, int y2, int z, int color) {
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        texts.add(text);
        return x + font.method_1727(text);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
    }

    public void method_51445(class_1799 stack, int x, int y) { method_51427(stack, x, y); }

    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        if (stack.method_7947() > 1) texts.add(String.valueOf(stack.method_7947()));
    }

    public void method_51438(class_327 font, class_2561 text, int x, int y) { texts.add(text.getString()); }

    public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
        for (class_2561 line : lines) texts.add(line.getString());
    }
}
