package com.elnovik.client.model;

import com.elnovik.entity.ally.GunWalkerEntity;

import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Rigged entity model of the gun walker: a hovering core with a face, hover rotors, sensors,
 * two side weapon pods, a coaxial gun mount, a beam cannon and a retractable internal machine gun.
 *
 * Pivots (parent-local):
 *   core  pivot (0,12,0)   hover_ring pivot (0,7.6,0)   hover_inner pivot (0,7.35,0)
 *   radar pivot (-2.6,-8.4,-2.4)   antenna pivot (2.7,-8.2,2.6)
 *   mount_l pivot (-5,-1,-0.5), ring pivot (-2.3,-0.2,-0.4), fan pivot (-1.75,-1.5,-0.6)
 *   mount_r pivot ( 5,-1,-0.5), ring pivot (2.3,-0.2,-0.4), fan pivot (1.75,-1.5,-0.6)
 *   beam_cannon pivot (0,-1,-5) — child of core.
 */
public class GunWalkerModel extends class_5597<GunWalkerEntity> {

  // texture rows (V offsets) of the palette bands
  private static final int STEEL = 0;
  /**
   * Palette bands are 32 rows apart for the first three, then 16. BRASS at 112 leaves 16 rows
   * inside the 128-high texture.
   */
  private static final int NAVY = 32;
  private static final int CYAN = 64;
  private static final int DARK = 96;
  private static final int BRASS = 112;

  // shared dilation for the bevelled boxes
  private static final class_5605 BEVEL = new class_5605(0.25F);

  // rest positions that the animation offsets from
  private static final float BEAM_CANNON_Z = -5.0F;
  /**
   * Like BEAM_CANNON_Z, MG_BODY_Y and CORE_Y serve both as the pivot in createBodyLayer and as the
   * base the animation offsets from. Editing one therefore moves the rest pose and the animated
   * pose together.
   */
  private static final float MG_BODY_Y = 0.6F;
  private static final float CORE_Y = 12.0F;

  // sign applied to the target yaw before it reaches the mount rings
  private static final float AIM_YAW_SIGN = 1.0F;

  // sign applied to the target pitch before it reaches the mount rings
  private static final float AIM_PITCH_SIGN = 1.0F;

  /** Pitch added to a mount ring per unit of recoil. */
  private static final float RECOIL_KICK = -0.35F;
  private final class_630 root;
  private final class_630 core;
  private final class_630 hoverRing;
  private final class_630 hoverInner;
  private final class_630 radar;
  private final class_630 antenna;
  private final class_630 iris;
  private final class_630 beamCannon;
  private final class_630 mg;
  private final class_630 mgHatchL;
  private final class_630 mgHatchR;
  private final class_630 mgBody;
  private final class_630 mgBarrels;
  /** Cached mount rings [0=c,1=l,2=r]. */
  private final class_630[] mountRings = new class_630[3];
  /** Cached fans [0=l,1=r]. */
  private final class_630[] fans = new class_630[2];

  /**
   * Every child name here must match a name given in createBodyLayer. The lookups run once, and
   * these cached parts are the ones method_2819 writes each frame.
   */
  public GunWalkerModel(class_630 root) {
    this.root = root;
    this.core = root.method_32086("core");
    this.hoverRing = core.method_32086("hover_ring");
    this.hoverInner = core.method_32086("hover_inner");
    this.radar = core.method_32086("radar");
    this.antenna = core.method_32086("antenna");
    this.iris = core.method_32086("face").method_32086("iris");
    this.beamCannon = core.method_32086("beam_cannon");
    this.mg = core.method_32086("mg");
    this.mgHatchL = mg.method_32086("hatch_l");
    this.mgHatchR = mg.method_32086("hatch_r");
    this.mgBody = mg.method_32086("mg_body");
    this.mgBarrels = mgBody.method_32086("mg_barrels");
    // The array order 0 = centre, 1 = left, 2 = right is the order method_2819 uses with
    // entity.recoil(i).
    this.mountRings[0] = core.method_32086("mount_c").method_32086("ring");
    this.mountRings[1] = core.method_32086("mount_l").method_32086("ring");
    this.mountRings[2] = core.method_32086("mount_r").method_32086("ring");
    // The fans are children of the left and right rings, so they turn with the ring's aim before
    // their own spin.
    this.fans[0] = mountRings[1].method_32086("fan");
    this.fans[1] = mountRings[2].method_32086("fan");
  }

  public static class_5607 createBodyLayer() {
    class_5609 data = new class_5609();
    class_5610 root = data.method_32111();

    // --- core -----------------------------------------------------------------------------
    class_5610 core = root.method_32117("core", class_5606.method_32108()
        // main hull
        .method_32101(0, NAVY).method_32098(-5.0F, -5.0F, -5.4F, 10.0F, 9.5F, 10.8F, BEVEL)
        // waist band with brass trim lines above and below
        .method_32101(0, DARK).method_32098(-5.3F, -1.6F, -5.9F, 10.6F, 3.0F, 11.8F, BEVEL)
        .method_32101(0, BRASS).method_32097(-5.35F, -1.7F, -5.95F, 10.7F, 0.4F, 11.9F)
        .method_32101(0, BRASS).method_32097(-5.35F, 1.0F, -5.95F, 10.7F, 0.4F, 11.9F)
        // cyan side strips on the waist band
        .method_32101(0, CYAN).method_32097(-5.4F, -0.35F, -3.0F, 0.2F, 0.7F, 6.0F)
        .method_32101(0, CYAN).method_32097(5.2F, -0.35F, -3.0F, 0.2F, 0.7F, 6.0F)
        // stepped upper shell
        .method_32101(0, NAVY).method_32098(-4.0F, -7.0F, -4.4F, 8.0F, 2.2F, 8.8F, BEVEL)
        // crest: bevelled cap, steel plate and a cyan seam
        .method_32101(0, NAVY).method_32098(-3.2F, -8.4F, -3.6F, 6.4F, 1.6F, 7.2F, BEVEL)
        .method_32101(0, STEEL).method_32097(-3.5F, -8.7F, -3.9F, 7.0F, 0.5F, 7.8F)
        .method_32101(0, CYAN).method_32097(-1.8F, -8.85F, -2.2F, 3.6F, 0.22F, 4.4F)
        // small dark side panels and a front plate
        .method_32101(0, DARK).method_32097(-5.05F, -3.6F, -1.0F, 0.15F, 2.0F, 2.0F)
        .method_32101(0, DARK).method_32097(4.9F, -3.6F, -1.0F, 0.15F, 2.0F, 2.0F)
        .method_32101(0, DARK).method_32097(-2.5F, -5.05F, -5.5F, 5.0F, 2.0F, 0.15F)
        // rear pack with two steel plates and cyan lights
        .method_32101(0, DARK).method_32098(-3.8F, -3.4F, 5.4F, 7.6F, 4.4F, 1.8F, BEVEL)
        .method_32101(0, STEEL).method_32097(-3.4F, -3.0F, 6.8F, 3.0F, 3.6F, 0.6F)
        .method_32101(0, STEEL).method_32097(0.4F, -3.0F, 6.8F, 3.0F, 3.6F, 0.6F)
        .method_32101(0, CYAN).method_32097(-2.9F, -2.5F, 7.05F, 1.7F, 2.6F, 0.35F)
        .method_32101(0, CYAN).method_32097(1.2F, -2.5F, 7.05F, 1.7F, 2.6F, 0.35F)
        // lower body: bevelled belly plate with steel and cyan layers
        .method_32101(0, DARK).method_32098(-4.4F, 4.4F, -4.8F, 8.8F, 1.6F, 9.6F, BEVEL)
        .method_32101(0, STEEL).method_32097(-3.4F, 5.9F, -3.4F, 6.8F, 0.5F, 6.8F)
        .method_32101(0, CYAN).method_32097(-2.8F, 6.2F, -2.8F, 5.6F, 0.25F, 5.6F)
        // hull corner rivets — four brass dots on the upper-shell quadrants
        .method_32101(0, BRASS).method_32097(-4.7F, -5.2F, -4.5F, 0.7F, 0.6F, 0.7F)
        .method_32101(0, BRASS).method_32097(4.0F, -5.2F, -4.5F, 0.7F, 0.6F, 0.7F)
        .method_32101(0, BRASS).method_32097(-4.7F, -5.2F, 3.8F, 0.7F, 0.6F, 0.7F)
        .method_32101(0, BRASS).method_32097(4.0F, -5.2F, 3.8F, 0.7F, 0.6F, 0.7F),
        class_5603.method_32090(0.0F, CORE_Y, 0.0F));

    face(core);
    hoverRings(core);
    sensors(core);

    // --- weapon pods on both sides plus the coaxial mount under the face -----------------
    weaponPod(core, "mount_l", -1);
    // side must be -1 or 1, because the ring (±2.3) and fan (±1.75) pivots are scaled by it as
    // well.
    weaponPod(core, "mount_r", 1);
    coax(core, "mount_c");

    // --- beam cannon: hub + barrel + muzzle rings, child of core ---------------------------
    core.method_32117("beam_cannon", class_5606.method_32108()
        .method_32101(0, NAVY).method_32098(-2.3F, -2.3F, -1.6F, 4.6F, 4.6F, 2.2F, BEVEL)
        .method_32101(0, STEEL).method_32098(-1.7F, -1.7F, -6.8F, 3.4F, 3.4F, 5.4F, BEVEL)
        .method_32101(0, DARK).method_32097(-1.9F, -1.9F, -7.4F, 3.8F, 3.8F, 0.9F)
        .method_32101(0, CYAN).method_32097(-1.1F, -1.1F, -7.55F, 2.2F, 2.2F, 0.5F)
        .method_32101(0, CYAN).method_32097(-1.85F, -0.3F, -6.4F, 3.7F, 0.6F, 4.6F)
        .method_32101(0, CYAN).method_32097(-0.3F, -1.85F, -6.4F, 0.6F, 3.7F, 4.6F),
        class_5603.method_32090(0.0F, -1.0F, BEAM_CANNON_Z));

    // --- internal machine gun: hatch pair + barrel-cluster module in the chin ------------
    internalMg(core);
    // 128 × 128 is the texture size that the palette V offsets (up to 112) are laid out against.
    return class_5607.method_32110(data, 128, 128);
  }

  /**
   * Internal machine gun, nested mg -> hatch_l / hatch_r / mg_body -> mg_barrels so each
   * animated piece is its own part.
   */
  private static void internalMg(class_5610 core) {
    class_5610 mg = core.method_32117("mg", class_5606.method_32108()
        .method_32101(0, DARK).method_32097(-2.7F, -0.5F, -1.5F, 5.4F, 1.1F, 3.0F)
        .method_32101(0, STEEL).method_32097(-2.8F, -0.6F, -1.6F, 5.6F, 0.4F, 3.2F),
        class_5603.method_32090(0.0F, 3.7F, -3.6F));
    // hatches — swing open sideways about Z
    mg.method_32117("hatch_l", class_5606.method_32108()
        .method_32101(0, NAVY).method_32097(-2.5F, -0.25F, -1.4F, 2.5F, 0.5F, 2.8F)
        .method_32101(0, STEEL).method_32097(-2.5F, -0.3F, -1.5F, 2.5F, 0.2F, 3.0F)
        .method_32101(0, CYAN).method_32097(-2.3F, -0.35F, -0.5F, 2.0F, 0.2F, 0.6F),
        class_5603.method_32090(0.0F, 0.5F, 0.0F));
    // Both hatches share pivot (0, 0.5, 0) on the centre seam, with the left box extending to -X
    // and the right to +X. Opposite Z rolls therefore open them away from each other.
    mg.method_32117("hatch_r", class_5606.method_32108()
        .method_32101(0, NAVY).method_32097(0.0F, -0.25F, -1.4F, 2.5F, 0.5F, 2.8F)
        .method_32101(0, STEEL).method_32097(0.0F, -0.3F, -1.5F, 2.5F, 0.2F, 3.0F)
        .method_32101(0, CYAN).method_32097(0.3F, -0.35F, -0.5F, 2.0F, 0.2F, 0.6F),
        class_5603.method_32090(0.0F, 0.5F, 0.0F));
    class_5610 body = mg.method_32117("mg_body", class_5606.method_32108()
        .method_32101(0, NAVY).method_32098(-1.9F, -0.4F, -2.4F, 3.8F, 2.8F, 3.4F, BEVEL)
        .method_32101(0, STEEL).method_32097(-1.5F, -0.7F, -1.8F, 3.0F, 0.5F, 2.6F)
        .method_32101(0, CYAN).method_32097(-1.1F, -0.85F, -1.6F, 2.2F, 0.2F, 2.2F)
        .method_32101(0, DARK).method_32097(-1.5F, 0.5F, 1.0F, 3.0F, 1.7F, 1.5F)
        .method_32101(0, CYAN).method_32097(-1.65F, 0.9F, 1.4F, 0.2F, 0.8F, 0.8F)
        .method_32101(0, CYAN).method_32097(1.45F, 0.9F, 1.4F, 0.2F, 0.8F, 0.8F),
        class_5603.method_32090(0.0F, MG_BODY_Y, 0.0F));
    // This is a child of mg_body, so the barrels ride along with its extension.
    class_5610 barrels = body.method_32117("mg_barrels", class_5606.method_32108()
        .method_32101(0, STEEL).method_32098(-1.05F, -1.05F, -5.6F, 2.1F, 2.1F, 3.4F, BEVEL)
        .method_32101(0, DARK).method_32097(-0.6F, -0.6F, -6.5F, 1.2F, 1.2F, 1.0F)
        .method_32101(0, CYAN).method_32097(-0.35F, -0.35F, -2.3F, 0.7F, 0.7F, 0.4F), // breech ring
        class_5603.method_32090(0.0F, 1.0F, -2.2F));
    // six thin barrels in a ring around the cluster axis
    for (int i = 0; i < 6; i++) {
      // The six barrels are spaced π/3 (60°) apart on a 0.82 radius. For example, i = 1 gives rx
      // 0.41 and ry ≈ 0.71.
      double a = Math.PI / 3 * i;
      float rx = (float) Math.cos(a) * 0.82F, ry = (float) Math.sin(a) * 0.82F;
      barrels.method_32117("barrel" + i, class_5606.method_32108()
          .method_32101(0, STEEL).method_32097(rx - 0.26F, ry - 0.26F, -6.0F, 0.52F, 0.52F, 4.2F)
          .method_32101(0, DARK).method_32097(rx - 0.3F, ry - 0.3F, -6.2F, 0.6F, 0.6F, 0.4F), class_5603.field_27701);
    }
  }

  /** Face plate with side lights and the sliding iris. */
  private static void face(class_5610 core) {
    class_5610 face = core.method_32117("face", class_5606.method_32108()
        .method_32101(0, NAVY).method_32098(-3.9F, -2.7F, -0.5F, 7.8F, 4.4F, 1.1F, BEVEL)
        .method_32101(0, STEEL).method_32097(-4.1F, -3.1F, -0.8F, 8.2F, 0.7F, 1.1F)
        .method_32101(0, DARK).method_32097(-3.3F, -2.0F, -0.95F, 6.6F, 3.0F, 0.7F)
        .method_32101(0, CYAN).method_32097(-3.0F, -0.6F, -1.05F, 6.0F, 1.0F, 0.3F)
        .method_32101(0, STEEL).method_32097(3.4F, -1.6F, -0.7F, 1.0F, 1.8F, 1.0F)
        .method_32101(0, STEEL).method_32097(-4.4F, -1.6F, -0.7F, 1.0F, 1.8F, 1.0F)
        .method_32101(0, CYAN).method_32097(3.7F, -1.1F, -0.95F, 0.5F, 0.8F, 0.4F)
        .method_32101(0, CYAN).method_32097(-4.2F, -1.1F, -0.95F, 0.5F, 0.8F, 0.4F),
        class_5603.method_32090(0.0F, -1.0F, -6.0F));
    // The Y of -0.5 here is the base that method_2819 writes back each frame.
    face.method_32117("iris", class_5606.method_32108()
        .method_32101(0, CYAN).method_32097(-1.2F, -1.1F, -1.15F, 2.4F, 2.2F, 0.35F)
        .method_32101(0, STEEL).method_32097(-1.4F, -1.3F, -1.0F, 2.8F, 2.6F, 0.2F),
        class_5603.method_32090(0.0F, -0.5F, 0.0F));
  }

  private static void hoverRings(class_5610 core) {
    // --- hover ring: square rotor cage with corner rotor blocks ---------------------------
    class_5610 hoverRing = core.method_32117("hover_ring", class_5606.method_32108()
        // main frame girders
        .method_32101(0, STEEL).method_32097(-5.5F, -0.6F, -6.2F, 11.0F, 1.2F, 1.6F)
        .method_32101(0, STEEL).method_32097(-5.5F, -0.6F, 4.6F, 11.0F, 1.2F, 1.6F)
        .method_32101(0, STEEL).method_32097(-6.2F, -0.6F, -4.6F, 1.6F, 1.2F, 9.2F)
        .method_32101(0, STEEL).method_32097(4.6F, -0.6F, -4.6F, 1.6F, 1.2F, 9.2F)
        // four corner rotor blocks over a cyan disc
        .method_32101(0, NAVY).method_32097(-5.9F, -0.6F, -5.9F, 2.4F, 1.2F, 2.4F)
        .method_32101(0, NAVY).method_32097(3.5F, -0.6F, -5.9F, 2.4F, 1.2F, 2.4F)
        .method_32101(0, NAVY).method_32097(-5.9F, -0.6F, 3.5F, 2.4F, 1.2F, 2.4F)
        .method_32101(0, NAVY).method_32097(3.5F, -0.6F, 3.5F, 2.4F, 1.2F, 2.4F)
        .method_32101(0, CYAN).method_32097(-5.0F, 0.55F, -5.0F, 10.0F, 0.25F, 10.0F)
        // dark hubs under each rotor block with cyan caps
        .method_32101(0, DARK).method_32097(-5.6F, 0.4F, -5.6F, 2.0F, 1.6F, 2.0F)
        .method_32101(0, DARK).method_32097(3.6F, 0.4F, -5.6F, 2.0F, 1.6F, 2.0F)
        .method_32101(0, DARK).method_32097(-5.6F, 0.4F, 3.6F, 2.0F, 1.6F, 2.0F)
        .method_32101(0, DARK).method_32097(3.6F, 0.4F, 3.6F, 2.0F, 1.6F, 2.0F)
        .method_32101(0, CYAN).method_32097(-5.3F, 1.85F, -5.3F, 1.4F, 0.25F, 1.4F)
        .method_32101(0, CYAN).method_32097(3.9F, 1.85F, -5.3F, 1.4F, 0.25F, 1.4F)
        .method_32101(0, CYAN).method_32097(-5.3F, 1.85F, 3.9F, 1.4F, 0.25F, 1.4F)
        .method_32101(0, CYAN).method_32097(3.9F, 1.85F, 3.9F, 1.4F, 0.25F, 1.4F)
        // dark vent panels on the front and back girders
        .method_32101(0, DARK).method_32097(-4.0F, -0.5F, -6.15F, 8.0F, 1.0F, 0.4F)
        .method_32101(0, DARK).method_32097(-4.0F, -0.5F, 5.75F, 8.0F, 1.0F, 0.4F),
        class_5603.method_32090(0.0F, 7.6F, 0.0F));
    // diagonal vanes on all four quadrants (spin with the ring)
    for (int i = 0; i < 4; i++) {
      // The vanes sit at 45°, 135°, 225° and 315° on radius 5.2. For example, i = 0 gives rx = rz
      // ≈ 3.68, which is on the cage diagonal, inside the corner blocks centred near ±4.7.
      float a = (float) (Math.PI / 2 * i + Math.PI / 4);
      float rx = class_3532.method_15362(a) * 5.2F;
      float rz = class_3532.method_15374(a) * 5.2F;
      hoverRing.method_32117("vane" + i, class_5606.method_32108()
          .method_32101(0, STEEL).method_32097(-0.9F, -0.5F, -0.25F, 1.8F, 1.0F, 0.5F)
          .method_32101(0, CYAN).method_32097(-0.7F, -0.15F, -0.3F, 1.4F, 0.3F, 0.2F),
          class_5603.method_32091(rx, 0.0F, rz, 0.0F, -a, 0.0F));
    }

    // --- inner lift rotor: hub + four blades with cyan strips -----------------------------
    class_5610 hoverInner = core.method_32117("hover_inner", class_5606.method_32108()
        .method_32101(0, DARK).method_32097(-1.4F, -0.7F, -1.4F, 2.8F, 1.4F, 2.8F)
        .method_32101(0, CYAN).method_32097(-1.0F, 0.7F, -1.0F, 2.0F, 0.25F, 2.0F),
        class_5603.method_32090(0.0F, 7.35F, 0.0F));
    for (int i = 0; i < 4; i++) {
      // The blades are spaced every 90° about Y. Their boxes start at Z 0.9, so they overlap the
      // hub edge at 1.4 and run out to 4.3.
      float a = (float) (Math.PI / 2 * i);
      hoverInner.method_32117("blade" + i, class_5606.method_32108()
          .method_32101(0, STEEL).method_32097(-0.45F, -0.25F, 0.9F, 0.9F, 0.5F, 3.4F)
          .method_32101(0, CYAN).method_32097(-0.25F, -0.3F, 1.2F, 0.5F, 0.2F, 2.8F),
          class_5603.method_32092(0.0F, -a, 0.0F));
    }
  }

  // --- sensors: tilted radar dish + whip antenna with a tip light ------------------------
  private static void sensors(class_5610 core) {
    core.method_32117("radar", class_5606.method_32108()
        .method_32101(0, STEEL).method_32097(-0.35F, -1.6F, -0.35F, 0.7F, 1.6F, 0.7F)
        .method_32101(0, STEEL).method_32097(-1.7F, -3.0F, -0.3F, 3.4F, 0.4F, 2.2F)
        .method_32101(0, CYAN).method_32097(-0.35F, -2.85F, 0.2F, 0.7F, 0.2F, 1.2F)
        .method_32101(0, DARK).method_32097(-0.25F, -3.3F, 0.5F, 0.5F, 0.5F, 0.5F),
        class_5603.method_32091(-2.6F, -8.4F, -2.4F, -0.5F, 0.0F, 0.0F));
    core.method_32117("antenna", class_5606.method_32108()
        .method_32101(0, STEEL).method_32097(-0.3F, -4.8F, -0.3F, 0.6F, 4.8F, 0.6F)
        .method_32101(0, CYAN).method_32097(-0.4F, -5.6F, -0.4F, 0.8F, 0.8F, 0.8F),
        class_5603.method_32090(2.7F, -8.2F, 2.6F));
  }

  private static void weaponPod(class_5610 core, String name, int side) {
    // This mirrors the pod across X. Side -1 puts it at -5 with the outboard hood spanning -3.4 to
    // -0.6, and side 1 puts it at 5 with the hood spanning 0.6 to 3.4.
    float sx = side * 5.0F; // pod pivot X (core-local)
    boolean r = side > 0;
    class_5610 pod = core.method_32117(name, class_5606.method_32108()
        // armoured nacelle — body + steel band + outboard hood
        .method_32101(0, DARK).method_32098(-1.5F, -1.7F, -2.0F, 3.0F, 3.4F, 4.0F, BEVEL)
        .method_32101(0, STEEL).method_32097(-1.7F, -0.5F, -1.4F, 3.4F, 1.0F, 2.8F)
        .method_32101(0, NAVY).method_32098(r ? 0.6F : -3.4F, -1.5F, -2.6F, 2.8F, 1.7F, 5.4F, BEVEL)
        .method_32101(0, STEEL).method_32097(r ? 0.4F : -3.6F, -1.8F, -2.9F, 3.2F, 0.5F, 6.0F)
        .method_32101(0, CYAN).method_32097(r ? 2.95F : -3.45F, -1.2F, -1.8F, 0.45F, 0.35F, 3.6F)
        // brass studs on the hood
        .method_32101(0, BRASS).method_32097(r ? 0.8F : -2.9F, -1.7F, -2.2F, 0.6F, 0.35F, 0.6F)
        .method_32101(0, BRASS).method_32097(r ? 0.8F : -2.9F, -1.7F, 1.4F, 0.6F, 0.35F, 0.6F),
        class_5603.method_32090(sx, -1.0F, -0.5F));
    class_5610 ring = pod.method_32117("ring", class_5606.method_32108()
        // turret mount — pivot ring + cyan seal band
        .method_32101(0, STEEL).method_32097(-1.9F, -0.4F, -1.9F, 3.8F, 1.0F, 3.8F)
        .method_32101(0, CYAN).method_32097(-1.6F, 0.15F, -1.6F, 3.2F, 0.3F, 3.2F)
        // turret housing with a steel top plate and cyan seam
        .method_32101(0, NAVY).method_32098(-1.7F, -3.0F, -2.4F, 3.4F, 2.9F, 5.0F, BEVEL)
        .method_32101(0, STEEL).method_32097(-0.9F, -3.4F, -1.6F, 1.8F, 0.45F, 3.6F)
        .method_32101(0, CYAN).method_32097(-0.45F, -3.45F, -1.4F, 0.9F, 0.2F, 3.0F)
        // rear block with cyan side lights
        .method_32101(0, DARK).method_32098(-1.5F, -4.4F, 0.6F, 3.0F, 1.9F, 2.8F, BEVEL)
        .method_32101(0, CYAN).method_32097(-1.65F, -3.7F, 1.1F, 0.2F, 0.8F, 1.7F)
        .method_32101(0, CYAN).method_32097(1.45F, -3.7F, 1.1F, 0.2F, 0.8F, 1.7F)
        // barrel block — bevelled receiver, dark side rails, cyan top strip
        .method_32101(0, STEEL).method_32098(-1.2F, -2.35F, -6.6F, 2.4F, 2.4F, 4.4F, BEVEL)
        .method_32101(0, DARK).method_32097(-1.35F, -1.95F, -5.8F, 0.28F, 1.7F, 3.0F)
        .method_32101(0, DARK).method_32097(1.07F, -1.95F, -5.8F, 0.28F, 1.7F, 3.0F)
        .method_32101(0, CYAN).method_32097(-0.85F, -2.5F, -5.6F, 1.7F, 0.22F, 2.9F)
        // muzzle — barrel, bevelled muzzle block, dark ports and a cyan bore
        .method_32101(0, DARK).method_32097(-0.58F, -1.75F, -8.6F, 1.16F, 1.16F, 2.2F)
        .method_32101(0, NAVY).method_32098(-0.9F, -2.05F, -9.8F, 1.8F, 1.8F, 1.4F, BEVEL)
        .method_32101(0, DARK).method_32097(-0.5F, -1.75F, -9.95F, 0.45F, 1.2F, 0.5F)
        .method_32101(0, DARK).method_32097(0.05F, -1.75F, -9.95F, 0.45F, 1.2F, 0.5F)
        .method_32101(0, CYAN).method_32097(-0.32F, -1.5F, -9.98F, 0.64F, 0.64F, 0.25F)
        // under-barrel housing and its cyan tip
        .method_32101(0, DARK).method_32097(-0.45F, -0.4F, -6.2F, 0.9F, 0.8F, 2.0F)
        .method_32101(0, CYAN).method_32097(-0.28F, -0.2F, -6.5F, 0.56F, 0.3F, 0.4F),
        class_5603.method_32090(side * 2.3F, -0.2F, -0.4F));
    // side fan on the turret, spun about X each frame in method_2819
    class_5610 fan = ring.method_32117("fan", class_5606.method_32108()
        .method_32101(0, DARK).method_32097(-0.4F, -0.55F, -0.55F, 0.4F, 1.1F, 1.1F), // fan hub
        class_5603.method_32090(side * 1.75F, -1.5F, -0.6F));
    for (int i = 0; i < 4; i++) {
      // The fan blades are spaced every 90° about X, the same axis method_2819 spins the fan on.
      float a = (float) (Math.PI / 2 * i);
      fan.method_32117("blade" + i, class_5606.method_32108()
          .method_32101(0, STEEL).method_32097(-0.12F, -0.2F, 0.15F, 0.24F, 0.4F, 1.3F)
          .method_32101(0, CYAN).method_32097(-0.14F, -0.08F, 0.3F, 0.1F, 0.16F, 1.0F),
          class_5603.method_32092(a, 0.0F, 0.0F));
    }
  }

  /** Coaxial gun mount under the face: housing plus an aiming ring that holds the gun. */
  private static void coax(class_5610 core, String name) {
    class_5610 mount = core.method_32117(name, class_5606.method_32108()
        .method_32101(0, DARK).method_32098(-1.7F, -1.2F, -1.5F, 3.4F, 2.2F, 3.0F, BEVEL)
        .method_32101(0, STEEL).method_32097(-1.9F, -0.3F, -1.7F, 3.8F, 0.5F, 3.4F),
        class_5603.method_32090(0.0F, 4.4F, -3.4F));
    // gun assembly — bevelled shroud, barrel, cyan strip, dark muzzle, cyan bore
    mount.method_32117("ring", class_5606.method_32108()
        .method_32101(0, NAVY).method_32098(-1.3F, -1.1F, -2.2F, 2.6F, 2.2F, 3.6F, BEVEL)
        .method_32101(0, STEEL).method_32097(-0.95F, -0.95F, -5.0F, 1.9F, 1.9F, 3.0F)
        .method_32101(0, CYAN).method_32097(-0.6F, -1.05F, -4.3F, 1.2F, 0.22F, 2.4F)
        .method_32101(0, DARK).method_32097(-0.46F, -0.46F, -6.2F, 0.92F, 0.92F, 1.4F)
        .method_32101(0, CYAN).method_32097(-0.32F, -0.32F, -6.35F, 0.64F, 0.64F, 0.3F),
        class_5603.method_32090(0.0F, 0.0F, 0.0F));
  }

  @Override
  public void method_2819(GunWalkerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    // clamp the walk amount so fast movement doesn't overdrive the tilt
    float amt = Math.min(1.0F, limbSwingAmount);
    float move = limbSwing;
    float t = ageInTicks;

    // At 20 ticks a second the main bob period is 2π / 0.05 ≈ 126 ticks, about 6.3 seconds.
    float idle = t * 0.05F;
    // hover bob + flight attitude
    core.field_3656 = CORE_Y + class_3532.method_15374(idle) * 0.5F + class_3532.method_15374(idle * 2.3F + 1.0F) * 0.16F;
    // The core pitches by -0.12 rad at full walk (amt 1), plus an idle drift of ±0.025.
    core.field_3654 = -amt * 0.12F + class_3532.method_15374(idle * 0.9F) * 0.025F;
    core.field_3674 = class_3532.method_15374(move * 0.5F) * 0.07F * amt + class_3532.method_15374(idle * 0.7F) * 0.03F;

    // body turns partly toward the head yaw, with a slight idle sway
    core.field_3675 = netHeadYaw * 0.017453292F * 0.28F + class_3532.method_15374(idle * 0.5F) * 0.02F;

    // iris slides side to side with a slowly varying sweep and bobs a little
    float amp = 0.5F + 0.5F * class_3532.method_15374(t * 0.007F);
    // amp stays in [0, 1], so the iris X offset stays within ±1.3. With the steel rim's half-width
    // of 1.4, the iris reaches at most 2.7, inside the 3.3 half-width of the dark face inset.
    iris.field_3657 = class_3532.method_15374(t * 0.06F) * 1.3F * amp;
    // -0.5 is the iris rest pivot from face(). The bob keeps Y between -0.85 and -0.15.
    iris.field_3656 = -0.5F + class_3532.method_15374(t * 0.017F) * 0.35F;

    // sensors + hover rotors.
    radar.field_3675 = t * 0.08F; // radar dish sweep
    antenna.field_3654 = class_3532.method_15374(t * 0.12F) * 0.16F;
    // Different rates for pitch and roll keep the antenna tip from tracing a simple
    // back-and-forth.
    antenna.field_3674 = class_3532.method_15362(t * 0.09F) * 0.12F;
    hoverRing.field_3675 = t * 0.11F + move * 0.06F; // spin the vanes up while walking
    hoverInner.field_3675 = -t * 0.19F - move * 0.05F; // counter-rotate the lift blades
    // pod fans (child blades inherit).
    fans[0].field_3654 = t * 0.55F;
    // This has the opposite sign to the left fan, so the mirrored pods spin in mirrored
    // directions.
    fans[1].field_3654 = -t * 0.55F;

    // beam cannon: hidden until charging, then grows, pushes forward and spins with the charge
    float beam = entity.clientBeamProgress();
    // This uses the same threshold as the machine gun. While hidden, scale, pivot and roll stay as
    // last written, and every visible frame sets them all again.
    beamCannon.field_3665 = beam > 0.02F;
    if (beamCannon.field_3665) {
      // At beam 0.5 this gives X/Y scale 0.575, Z scale 0.65 and pivot Z -6.0. At beam 1 it gives
      // scale 1, 1, 1 and pivot Z -7, two units forward of rest.
      float s = 0.15F + 0.85F * beam;
      beamCannon.field_37938 = s;
      beamCannon.field_37939 = s;
      beamCannon.field_37940 = 0.3F + 0.7F * beam;
      beamCannon.field_3655 = BEAM_CANNON_Z - 2.0F * beam;
      beamCannon.field_3674 = t * 0.25F;
    }

    // internal machine gun: hatches swing open early in the deploy, the barrel module extends
    // after 35%, and the cluster spins faster the further it is out.
    float dep = entity.clientMgDeploy();
    // Below 0.02 the whole mg subtree is hidden and none of its angles or pivots are written. They
    // keep the last visible frame's values until the next visible frame sets all of them again.
    mg.field_3665 = dep > 0.02F;
    if (mg.field_3665) {
      // The hatches are fully open once dep reaches about 0.59 (1 / 1.7). Extension starts at
      // 0.35, so the two motions overlap between those points.
      float open = Math.min(1.0F, dep * 1.7F);
      mgHatchL.field_3674 = open * 1.45F;
      mgHatchR.field_3674 = -open * 1.45F;
      // ext is zero until dep passes 0.35, then rises linearly and reaches 1 only at dep 1. For
      // example, dep 0.675 gives ext 0.5. It has no upper cap, so a dep above 1 pushes the module
      // past its full travel.
      float ext = Math.max(0.0F, (dep - 0.35F) / 0.65F);
      // Model Y grows downward, so at full extension the module drops 3.4 out of the chin and
      // moves 1.8 forward from its rest pivot.
      mgBody.field_3656 = MG_BODY_Y + ext * 3.4F;
      mgBody.field_3655 = -ext * 1.8F;
      // The angle is t times a rate that depends on ext, so a change in ext shifts the current
      // angle as well as the speed. The rate runs from 0.3 rad per tick when retracted to 1.6 when
      // fully out.
      mgBarrels.field_3674 = t * (0.3F + ext * 1.3F);
    }

    // --- mount rings: follow the target while aiming, idle sway otherwise -----------------
    boolean aiming = entity.clientHasTarget();
    // 0.017453292 is π / 180, which turns degrees into radians. Yaw is negated before
    // AIM_YAW_SIGN, and setting either sign constant to -1 reverses that axis for all three rings.
    float ty = -entity.clientAimYaw() * 0.017453292F * AIM_YAW_SIGN;
    float tp = entity.clientAimPitch() * 0.017453292F * AIM_PITCH_SIGN;
    // Index i selects both the ring and entity.recoil(i), so the order 0 = centre, 1 = left, 2 =
    // right must match on both sides.
    for (int i = 0; i < 3; i++) {
      // While aiming, all three rings take the same yaw and pitch. When idle, the per-index phase
      // offsets (2.1 and 1.3 rad) keep them from swaying in step, within ±0.14 yaw and ±0.05
      // pitch.
      float yaw = aiming ? ty : class_3532.method_15374(t * 0.018F + i * 2.1F) * 0.14F;
      float pitch = aiming ? tp : class_3532.method_15374(t * 0.031F + i * 1.3F) * 0.05F;
      // recoil kicks the ring's pitch
      pitch += entity.recoil(i) * RECOIL_KICK;
      mountRings[i].field_3675 = yaw;
      mountRings[i].field_3654 = pitch;
    }
  }

  @Override
  public class_630 method_32008() {
    // This is the root of the whole part tree, and rendering starts here.
    return root;
  }
}
