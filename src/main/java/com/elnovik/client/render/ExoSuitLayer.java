package com.elnovik.client.render;

import com.elnovik.registry.ModItems;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

/**
 * The Exo Suit rendered on the player: steel plating, dark armor, brass trim
 * and glowing cyan parts, each piece shown only while the matching exo armor
 * item is worn.
 *
 * <p>The suit reacts to the exo beam: while it is active the chest core
 * pulses harder and the coils and back fan spin faster.
 *
 * <p>Texture layout (128×128, four 64×64 zones):
 * <pre>
 *   steel plating  0,0
 *   dark armor     64,0
 *   brass trim     0,64
 *   glow           64,64
 * </pre>
 */
public class ExoSuitLayer extends class_3887<class_742, class_591<class_742>> {

    /**
     * Shared by both passes. Its 128×128 size must match the mesh size passed in bake().
     */
    public static final class_2960 TEXTURE =
            class_2960.method_60655("gun_legion", "textures/entity/exo_suit.png");

    /** UV origins of the texture zones. */
    private static final int STEEL_U = 0, STEEL_V = 0;
    /**
     * Each zone is 64×64, so a box's unwrapped UV footprint of 2×(width+depth) by depth+height
     * must fit inside it. The skull shell needs 38 × 14.5.
     */
    private static final int DARK_U = 64, DARK_V = 0;
    private static final int BRASS_U = 0, BRASS_V = 64;
    private static final int CYAN_U = 64, CYAN_V = 64;

    // steel plating (follows the vanilla player parts)
    private final class_630 mHead, mBody, mArmR, mArmL, mBelt, mLegR, mLegL, mBootR, mBootL;
    // glowing parts, drawn in the emissive pass
    private final class_630 gHead, gBody, gArmR, gArmL, gLegR, gLegL;
    // animated bones (child parts)
    private final class_630 core;
    private final class_630 coilL;
    private final class_630 coilR;
    private final class_630 backFan;

    /**
     * The model is baked once per layer instance. The strings looked up here must match the bone
     * names given in bake(), or the lookup fails while the layer is built.
     */
    public ExoSuitLayer(class_3883<class_742, class_591<class_742>> parent) {
        super(parent);
        class_630 root = bake();
        mHead = root.method_32086("mHead");
        mBody = root.method_32086("mBody");
        mArmR = root.method_32086("mArmR");
        mArmL = root.method_32086("mArmL");
        mBelt = root.method_32086("mBelt");
        mLegR = root.method_32086("mLegR");
        mLegL = root.method_32086("mLegL");
        mBootR = root.method_32086("mBootR");
        mBootL = root.method_32086("mBootL");
        gHead = root.method_32086("gHead");
        gBody = root.method_32086("gBody");
        gArmR = root.method_32086("gArmR");
        gArmL = root.method_32086("gArmL");
        gLegR = root.method_32086("gLegR");
        gLegL = root.method_32086("gLegL");
        // These four are children of gBody, so they draw only as part of it and inherit its pose.
        core = gBody.method_32086("core");
        coilL = gBody.method_32086("coilL");
        coilR = gBody.method_32086("coilR");
        backFan = gBody.method_32086("backFan");
    }

    private static class_630 bake() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // ── STEEL — head: skull + visor cheeks + antenna
        class_5610 mHead = root.method_32117("mHead", class_5606.method_32108().method_32101(STEEL_U, STEEL_V)
                .method_32097(-4.75f, -8.75f, -4.75f, 9.5f, 5f, 9.5f)     // skull shell
                .method_32097(-4.75f, -3.75f, -4.6f, 1.6f, 3.7f, 9.2f)    // left visor cheek
                .method_32097(3.15f, -3.75f, -4.6f, 1.6f, 3.7f, 9.2f)     // right visor cheek
                .method_32097(3.7f, -11.6f, -1.0f, 1.0f, 3.0f, 1.0f),     // antenna
                class_5603.field_27701);
        // This dark visor is a child of the steel head, so it follows the head and goes out in the
        // steel pass, not the glow pass.
        mHead.method_32117("hd_dark", class_5606.method_32108().method_32101(DARK_U, DARK_V)
                .method_32097(-3.2f, -1.4f, -4.75f, 6.4f, 1.7f, 1.5f),    // dark visor (low band)
                class_5603.field_27701);

        // glow: brow band + antenna tip
        root.method_32117("gHead", class_5606.method_32108().method_32101(CYAN_U, CYAN_V)
                .method_32097(-3.6f, -4.3f, -4.9f, 7.2f, 1.8f, 0.7f)
                .method_32097(3.5f, -12.3f, -1.1f, 1.2f, 1.2f, 1.2f), class_5603.field_27701);

        // ── STEEL — body: front and rear torso plates + shoulder yoke
        class_5610 mBody = root.method_32117("mBody", class_5606.method_32108().method_32101(STEEL_U, STEEL_V)
                .method_32097(-4.7f, 0.3f, -3.0f, 9.4f, 7.6f, 1.4f)   // front torso plate
                .method_32097(-4.7f, 0.3f, 1.6f, 9.4f, 8.8f, 1.4f)    // rear torso plate
                .method_32097(-4.9f, -0.4f, -3.1f, 9.8f, 1.6f, 6.2f), // shoulder yoke span
                class_5603.field_27701);
        // The dark and brass children ride on mBody and are drawn only when the chest piece is
        // worn.
        mBody.method_32117("body_dark", class_5606.method_32108().method_32101(DARK_U, DARK_V)
                .method_32097(-3.7f, 7.8f, -2.9f, 7.4f, 3.6f, 1.2f)   // armored belly plate
                .method_32097(-3.0f, 0.9f, 2.9f, 6.0f, 7.2f, 1.9f),   // dark back pack
                class_5603.field_27701);
        mBody.method_32117("body_brass", class_5606.method_32108().method_32101(BRASS_U, BRASS_V)
                .method_32097(-2.7f, 4.4f, -3.5f, 5.4f, 0.7f, 0.7f)   // upper brass chest bar
                .method_32097(-2.7f, 9.6f, -3.5f, 5.4f, 0.7f, 0.7f),  // lower brass chest bar
                class_5603.field_27701);

        // ── glow: side traces, chest core, coils, back fan
        class_5610 gBody = root.method_32117("gBody", class_5606.method_32108().method_32101(CYAN_U, CYAN_V)
                .method_32097(-4.25f, 1.0f, -3.15f, 0.6f, 6.2f, 0.4f)   // front side circuit traces
                .method_32097(3.65f, 1.0f, -3.15f, 0.6f, 6.2f, 0.4f),
                class_5603.field_27701);
        // The box is centred on this pivot in x and y, so the pulse scale grows it evenly around
        // its middle.
        gBody.method_32117("core", class_5606.method_32108().method_32101(CYAN_U, CYAN_V)
                .method_32097(-2.4f, -2.4f, -0.55f, 4.8f, 4.8f, 0.7f),   // chest core (pulses)
                class_5603.method_32090(0f, 5.2f, -3.2f));
        // shoulder coils, spun around their own pivot
        gBody.method_32117("coilL", teslaCoil(), class_5603.method_32090(-5.7f, 0.5f, -0.2f));
        // Both coils use the same geometry and differ only by the sign of the pivot x.
        gBody.method_32117("coilR", teslaCoil(), class_5603.method_32090(5.7f, 0.5f, -0.2f));
        // back fan: a glowing + that spins on the back
        gBody.method_32117("backFan", class_5606.method_32108().method_32101(CYAN_U, CYAN_V)
                .method_32097(-2.6f, -0.5f, -0.4f, 5.2f, 1.0f, 0.8f)
                .method_32097(-0.5f, -2.6f, -0.4f, 1.0f, 5.2f, 0.8f),
                class_5603.method_32090(0f, 4.6f, 4.95f));

        // ── STEEL — arms: pauldron + forearm housing; glow strip
        buildArm(root, "mArmR", "gArmR", -1.0f);
        // cx shifts every arm box sideways by one unit. The right pauldron spans x −3.9..1.9 and
        // the left spans −1.9..3.9.
        buildArm(root, "mArmL", "gArmL", +1.0f);

        // ── belt at the waist
        class_5610 mBelt = root.method_32117("mBelt", class_5606.method_32108().method_32101(DARK_U, DARK_V)
                .method_32097(-4.8f, 9.7f, -3.0f, 9.6f, 2.3f, 6.0f),
                class_5603.field_27701);
        // brass buckle on the belt face
        mBelt.method_32117("belt_brass", class_5606.method_32108().method_32101(BRASS_U, BRASS_V)
                .method_32097(-1.7f, 9.5f, -3.2f, 3.4f, 2.6f, 0.5f),
                class_5603.field_27701);

        // ── legs/boots: steel thigh + glow band + steel boot with brass trim
        buildThigh(root, "mLegR", "gLegR");
        // Both legs share identical local geometry. The side comes only from the player leg whose
        // pose is copied at render time.
        buildThigh(root, "mLegL", "gLegL");
        buildBoot(root, "mBootR");
        buildBoot(root, "mBootL");

        // Must stay 128×128 to match the texture layout in the class comment.
        return class_5607.method_32110(mesh, 128, 128).method_32109();
    }

    /** A coil: a core block crossed by two perpendicular bars on one bone. */
    private static class_5606 teslaCoil() {
        // All boxes are centred on the bone origin, so spinning the bone turns the coil in place
        // instead of swinging it around.
        return class_5606.method_32108().method_32101(CYAN_U, CYAN_V)
                .method_32097(-1.0f, -1.7f, -1.0f, 2.0f, 3.4f, 2.0f)      // pylon
                .method_32097(-2.7f, -0.6f, -0.6f, 5.4f, 1.2f, 1.2f)      // cross bar (x)
                .method_32097(-0.6f, -0.6f, -2.7f, 1.2f, 1.2f, 5.4f);     // cross bar (z)
    }

    /** Steel pauldron + dark forearm housing + glowing forearm strip. */
    private static void buildArm(class_5610 root, String mName, String gName, float cx) {
        class_5610 arm = root.method_32117(mName, class_5606.method_32108().method_32101(STEEL_U, STEEL_V)
                .method_32097(cx - 2.9f, -2.7f, -2.8f, 5.8f, 3.6f, 5.6f),  // pauldron plate
                class_5603.field_27701);
        // The forearm housing is parented to the pauldron, so it always draws together with it in
        // the steel pass.
        arm.method_32117(mName + "_fore", class_5606.method_32108().method_32101(DARK_U, DARK_V)
                .method_32097(cx - 2.6f, 4.4f, -2.6f, 5.2f, 6.2f, 5.2f),   // dark forearm
                class_5603.field_27701);
        // The glow strip is a separate root bone because it is drawn with the glow buffer, not
        // with the steel arm.
        root.method_32117(gName, class_5606.method_32108().method_32101(CYAN_U, CYAN_V)
                .method_32097(cx - 1.0f, 5.0f, -2.75f, 2.0f, 4.6f, 0.4f),  // slim forearm strip
                class_5603.field_27701);
    }

    /** Steel thigh + glow band near the knee. */
    private static void buildThigh(class_5610 root, String mName, String gName) {
        root.method_32117(mName, class_5606.method_32108().method_32101(STEEL_U, STEEL_V)
                .method_32097(-2.7f, -0.2f, -2.7f, 5.4f, 6.6f, 5.4f),   // steel thigh
                class_5603.field_27701);
        root.method_32117(gName, class_5606.method_32108().method_32101(CYAN_U, CYAN_V)
                .method_32097(-2.75f, 5.4f, -2.85f, 5.5f, 1.2f, 0.5f),  // knee band
                class_5603.field_27701);
    }

    /** Steel boot + brass toe cap + brass sole. */
    private static void buildBoot(class_5610 root, String mName) {
        class_5610 boot = root.method_32117(mName, class_5606.method_32108().method_32101(STEEL_U, STEEL_V)
                .method_32097(-2.7f, 6.0f, -2.7f, 5.4f, 5.0f, 5.4f),   // steel boot
                class_5603.field_27701);
        boot.method_32117(mName + "_brass", class_5606.method_32108().method_32101(BRASS_U, BRASS_V)
                .method_32097(-2.7f, 10.4f, -4.7f, 5.4f, 1.8f, 2.8f)   // front brass cap
                .method_32097(-2.8f, 11.4f, -2.8f, 5.6f, 0.8f, 6.2f),  // brass sole
                class_5603.field_27701);
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffer, int light, class_742 player,
                            float ls, float lsa, float pt, float age, float yaw, float pitch) {
        // Invisible or spectator players get no suit at all.
        if (player.method_5767() || player.method_7325()) return;

        class_1799 head = player.method_6118(class_1304.field_6169);
        class_1799 chest = player.method_6118(class_1304.field_6174);
        class_1799 legs = player.method_6118(class_1304.field_6172);
        class_1799 feet = player.method_6118(class_1304.field_6166);
        // Each flag is true only when that slot holds the matching exo piece. The flags pick which
        // parts draw below.
        boolean h = head.method_31574(ModItems.EXO_HELMET);
        boolean c = chest.method_31574(ModItems.EXO_CHESTPLATE);
        boolean l = legs.method_31574(ModItems.EXO_LEGGINGS);
        boolean b = feet.method_31574(ModItems.EXO_BOOTS);
        // With no exo piece worn there is nothing to draw, so no buffers are fetched.
        if (!h && !c && !l && !b) return;

        class_591<class_742> pm = method_17165();

        // the core pulses harder and the coils spin faster while the beam is active
        boolean beaming = ExoBeamRenderer.isActive(player.method_5628());
        // While beaming the core runs from 1.2 to 1.5 and pulses fast. Idle, it runs from 0.88 to
        // 1.12 and pulses slowly. Only x and y are scaled, so the core's thickness stays fixed.
        float pulse = beaming
                ? 1.35f + 0.15f * class_3532.method_15374(age * 0.8f)
                : 1.0f + 0.12f * class_3532.method_15374(age * 0.22f);
        core.field_37938 = pulse;
        core.field_37939 = pulse;
        float coilSpeed = beaming ? 0.7f : 0.2f;
        // Rotations are set each frame from age, not accumulated, so they stay in step after
        // skipped frames. At age 100 an idle coil sits at 20 rad.
        coilL.field_3675 = age * coilSpeed;
        // The opposite sign makes the right coil spin against the left one.
        coilR.field_3675 = -age * coilSpeed;
        backFan.field_3674 = age * (beaming ? 0.5f : 0.15f);

        int ov = class_4608.field_21444;

        // Every steel bone, with its dark and brass children, goes through this one buffer before
        // the glow buffer is fetched, so each render type is requested once per call.
        class_4588 steel = buffer.getBuffer(class_1921.method_23578(TEXTURE));
        if (h) {
            mHead.method_17138(pm.field_3398);
            mHead.method_22698(pose, steel, light, ov);
        }
        if (c) {
            mBody.method_17138(pm.field_3391);
            mBody.method_22698(pose, steel, light, ov);
            mArmR.method_17138(pm.field_3401);
            mArmR.method_22698(pose, steel, light, ov);
            mArmL.method_17138(pm.field_27433);
            mArmL.method_22698(pose, steel, light, ov);
        }
        if (l) {
            // The belt belongs to the leggings but follows the player's body, like mBody.
            mBelt.method_17138(pm.field_3391);
            mBelt.method_22698(pose, steel, light, ov);
            mLegR.method_17138(pm.field_3392);
            mLegR.method_22698(pose, steel, light, ov);
            mLegL.method_17138(pm.field_3397);
            mLegL.method_22698(pose, steel, light, ov);
        }
        // Boots have no glow parts, so they appear only in this pass.
        if (b) {
            mBootR.method_17138(pm.field_3392);
            mBootR.method_22698(pose, steel, light, ov);
            mBootL.method_17138(pm.field_3397);
            mBootL.method_22698(pose, steel, light, ov);
        }

        // The glow pass uses the same worn-piece flags as the steel pass. The core, coils and fan
        // come along with gBody, so they need the chest piece.
        class_4588 glow = buffer.getBuffer(class_1921.method_23026(TEXTURE));
        if (h) {
            gHead.method_17138(pm.field_3398);
            gHead.method_22698(pose, glow, light, ov);
        }
        if (c) {
            gBody.method_17138(pm.field_3391);
            gBody.method_22698(pose, glow, light, ov);
            gArmR.method_17138(pm.field_3401);
            gArmR.method_22698(pose, glow, light, ov);
            gArmL.method_17138(pm.field_27433);
            gArmL.method_22698(pose, glow, light, ov);
        }
        if (l) {
            gLegR.method_17138(pm.field_3392);
            gLegR.method_22698(pose, glow, light, ov);
            gLegL.method_17138(pm.field_3397);
            gLegL.method_22698(pose, glow, light, ov);
        }
    }
}
