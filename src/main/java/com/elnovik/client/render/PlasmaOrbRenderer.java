package com.elnovik.client.render;

import com.elnovik.entity.projectile.PlasmaOrbEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Draws the plasma orb as stacked camera-facing discs: a wide soft cyan halo, a
 * brighter cyan shell, a hot pale core, and a white-hot centre. The shell and
 * core spin at different rates and the whole thing pulses, so it reads as
 * roiling energy rather than a flat sprite.
 */
public class PlasmaOrbRenderer extends class_897<PlasmaOrbEntity> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("gun_legion", "textures/entity/plasma_orb.png");

    public PlasmaOrbRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.0f;
    }

    @Override
    public void method_3936(PlasmaOrbEntity entity, float yaw, float partialTicks,
                       class_4587 ms, class_4597 buffer, int packedLight) {
        float size = Math.max(0.6f, entity.getSize());        // floor: always visible
        float time = entity.field_6012 + partialTicks;
        // Slow swell so the orb breathes/pulses.
        float pulse = 1f + 0.09f * class_3532.method_15374(time * 0.65f);
        float s = size * pulse;
        Quaternionf cam = this.field_4676.method_24197();

        class_4588 vc = buffer.getBuffer(class_1921.method_42600(TEXTURE));
        int light = 0x00F000F0; // full-bright, so it glows in the dark

        ms.method_22903();
        disc(ms, vc, cam, s * 1.75f,  0f,                106, 235, 255, 150, light); // outer cyan halo
        disc(ms, vc, cam, s * 1.15f,  time * 8f,          140, 244, 255, 235, light); // spinning plasma shell
        disc(ms, vc, cam, s * 0.72f, -time * 11f,         205, 252, 255, 255, light); // counter-spin hot core
        disc(ms, vc, cam, s * 0.40f,  0f,                 255, 255, 255, 255, light); // white-hot centre
        // Two perpendicular crossing rays give a spinning star-flare.
        flare(ms, vc, cam, s * 1.90f, s * 0.16f, time * 6f,       190, 250, 255, 200, light);
        flare(ms, vc, cam, s * 1.90f, s * 0.16f, time * 6f + 90f,  190, 250, 255, 200, light);
        ms.method_22909();

        super.method_3936(entity, yaw, partialTicks, ms, buffer, packedLight);
    }

    /** One camera-facing square at the origin, spun about the view axis. */
    private static void disc(class_4587 ms, class_4588 vc, Quaternionf cam, float s,
                             float degrees, int r, int g, int b, int a, int light) {
        ms.method_22903();
        ms.method_22907(cam);
        ms.method_22907(class_7833.field_40718.rotationDegrees(degrees));
        Matrix4f m = ms.method_23760().method_23761();
        float h = s * 0.5f;
        quad(vc, m, -h, -h, h, -h, h, h, -h, h, r, g, b, a, light);
        ms.method_22909();
    }

    /** A thin, elongated camera-facing quad — used to cut the cross-flare. */
    private static void flare(class_4587 ms, class_4588 vc, Quaternionf cam,
                              float len, float w, float degrees, int r, int g, int b, int a, int light) {
        ms.method_22903();
        ms.method_22907(cam);
        ms.method_22907(class_7833.field_40718.rotationDegrees(degrees));
        Matrix4f m = ms.method_23760().method_23761();
        float hl = len * 0.5f, hw = w * 0.5f;
        quad(vc, m, -hl, -hw, hl, -hw, hl, hw, -hl, hw, r, g, b, a, light);
        ms.method_22909();
    }

    private static void quad(class_4588 vc, Matrix4f m,
                             float x0, float y0, float x1, float y1,
                             float x2, float y2, float x3, float y3,
                             int r, int g, int b, int a, int light) {
        v(vc, m, x0, y0, 0f, 1f, r, g, b, a, light);
        v(vc, m, x1, y1, 1f, 1f, r, g, b, a, light);
        v(vc, m, x2, y2, 1f, 0f, r, g, b, a, light);
        v(vc, m, x3, y3, 0f, 0f, r, g, b, a, light);
    }

    private static void v(class_4588 vc, Matrix4f m, float x, float y, float u, float vt,
                          int r, int g, int b, int a, int light) {
        vc.method_22918(m, x, y, 0f).method_1336(r, g, b, a).method_22913(u, vt).method_22922(class_4608.field_21444)
          .method_60803(light).method_22914(0f, 0f, 1f);
    }

    @Override
    public class_2960 method_3931(PlasmaOrbEntity entity) { return TEXTURE; }
}
