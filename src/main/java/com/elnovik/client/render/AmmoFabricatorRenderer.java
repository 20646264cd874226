/*
 * Draws the fabricator's four moving parts each frame, using world time plus the partial tick. The
 * block entity's running flag drives each part: how far the press is pushed down, the flywheel and
 * gear angles, and whether the lamp gets full light. Each part is a baked model fetched by id and
 * drawn with the block model renderer into one vertex consumer. The parts that move push the
 * matrix stack and pop it again, so no transform leaks into the next part.
 */
package com.elnovik.client.render;

import com.elnovik.block.entity.AmmoFabricatorBlockEntity;

import net.minecraft.class_1087;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

/**
 * Animated ammo fabricator: while it runs the press stamps, the flywheel and gear turn
 * and the lamp glows; idle, everything rests and the lamp dims.
 *
 * <p>The four moving parts are drawn from dedicated per-part block models.
 */
public class AmmoFabricatorRenderer implements class_827<AmmoFabricatorBlockEntity> {

    public static final class_2960 PRESS = class_2960.method_60655("gun_legion", "block/ammo_fabricator_press");
    public static final class_2960 FLYWHEEL = class_2960.method_60655("gun_legion", "block/ammo_fabricator_flywheel");
    public static final class_2960 GEAR = class_2960.method_60655("gun_legion", "block/ammo_fabricator_gear");
    public static final class_2960 LAMP = class_2960.method_60655("gun_legion", "block/ammo_fabricator_lamp");

    private static final float U = 1.0f / 16.0f;
    /**
     * Three model pixels, 3/16 of a block, of downward travel at full stroke.
     */
    private static final float PRESS_TRAVEL = 3.0f * U;

    public AmmoFabricatorRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(AmmoFabricatorBlockEntity be, float pt, class_4587 ps, class_4597 buf, int light, int overlay) {
        class_1937 world = be.method_10997();
        // Without a world there is no clock to animate from, so nothing is drawn.
        if (world == null) return;
        class_310 mc = class_310.method_1551();
        class_2680 state = be.method_11010();
        // Adding the partial tick keeps the motion smooth between game ticks.
        float time = world.method_8510() + pt;
        boolean running = be.running();
        class_4588 vc = buf.getBuffer(class_4722.method_24074());

        // press: a quick stamp down, a slow return, every 20 ticks
        float stroke = running ? Math.max(0f, class_3532.method_15374(time * (float) Math.PI / 10f)) : 0f;
        ps.method_22903();
        ps.method_46416(0, -PRESS_TRAVEL * stroke, 0);
        draw(mc, ps, vc, state, PRESS, light, overlay);
        ps.method_22909();

        // At 12° per tick the flywheel turns once every 30 ticks; the gear turns the other way at
        // 8°, once every 45. When idle, the angle is multiplied by 0, so both snap back to their
        // rest pose instead of stopping where they were.
        spin(mc, ps, vc, state, FLYWHEEL, class_7833.field_40714.rotationDegrees(time * (running ? 12f : 0f)), light, overlay);
        spin(mc, ps, vc, state, GEAR, class_7833.field_40716.rotationDegrees(-time * (running ? 8f : 0f)), light, overlay);
        // 15728880 = full-bright packed light
        draw(mc, ps, vc, state, LAMP, running ? 15728880 : light, overlay);
    }

    /** Draws a part turned about the block centre. */
    private static void spin(class_310 mc, class_4587 ps, class_4588 vc, class_2680 state, class_2960 id,
                             org.joml.Quaternionf rotation, int light, int overlay) {
        ps.method_22903();
        // Moves to the block centre, rotates, and moves back, so the part turns about the centre
        // rather than the block corner.
        ps.method_46416(0.5f, 0.5f, 0.5f);
        ps.method_22907(rotation);
        ps.method_46416(-0.5f, -0.5f, -0.5f);
        draw(mc, ps, vc, state, id, light, overlay);
        ps.method_22909();
    }

    private static void draw(class_310 mc, class_4587 ps, class_4588 vc, class_2680 state, class_2960 id, int light, int overlay) {
        class_1087 m = mc.method_1554().getModel(id);
        // A model id with no baked model is skipped.
        if (m == null) return;
        mc.method_1541().method_3350().method_3367(ps.method_23760(), vc, state, m, 1f, 1f, 1f, light, overlay);
    }
}
