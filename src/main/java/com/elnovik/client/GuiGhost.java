package com.elnovik.client;

import net.minecraft.class_1059;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_811;

/**
 * Draws a translucent version of an item as an inventory/menu icon — the
 * "got it, but not yet" ghost look. Renders through a translucent render type on
 * the block atlas with a whole-icon alpha so the fade is uniform across the icon.
 */
public final class GuiGhost {

    public static final float ALPHA = 0.42f;

    private GuiGhost() {}

    public static void render(class_332 g, class_1799 stack, int x, int y, float alpha) {
        if (stack.method_7960()) return;
        class_310 mc = class_310.method_1551();
        final int a = Math.max(0, Math.min(255, Math.round(alpha * 255)));
        class_4587 ps = g.method_51448();
        ps.method_22903();
        ps.method_22904(x + 8, y + 8, 150);
        ps.method_22905(16, -16, 16);
        class_4597.class_4598 base = mc.method_22940().method_23000();
        final class_1921 rt = class_1921.method_23689(class_1059.field_5275);
        class_4597 bs = type -> new AlphaVertexConsumer(base.getBuffer(rt), a);
        mc.method_1480().method_23178(stack, class_811.field_4317,
                15728880, class_4608.field_21444, ps, bs, mc.field_1687, 0);
        base.method_22993();
        ps.method_22909();
    }

    /** Convenience for an unbuilt slot: draw a fresh ghost of {@code item} at 16x16. */
    public static void render(class_332 g, class_1792 item, int x, int y) {
        if (item == null || item == class_1802.field_8162) return;
        render(g, new class_1799(item), x, y, ALPHA);
    }

    /** Passes everything through, scaling the vertex alpha. */
    private record AlphaVertexConsumer(class_4588 delegate, int alpha) implements class_4588 {
        @Override public class_4588 method_22912(float x, float y, float z) { delegate.method_22912(x, y, z); return this; }
        @Override public class_4588 method_1336(int r, int gg, int b, int a) {
            delegate.method_1336(r, gg, b, a * alpha / 255); return this; }
        @Override public class_4588 method_22913(float u, float v) { delegate.method_22913(u, v); return this; }
        @Override public class_4588 method_60796(int u, int v) { delegate.method_60796(u, v); return this; }
        @Override public class_4588 method_22921(int u, int v) { delegate.method_22921(u, v); return this; }
        @Override public class_4588 method_22914(float x, float y, float z) { delegate.method_22914(x, y, z); return this; }
    }
}
