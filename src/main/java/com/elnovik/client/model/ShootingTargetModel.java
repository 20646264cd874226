package com.elnovik.client.model;

import com.elnovik.entity.target.ShootingTargetEntity;

import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Target board on a post and foot. A hit tips the board back on its hinge
 * ({@link ShootingTargetEntity#clientTip()}) and jolts it ({@link ShootingTargetEntity#clientImpact()}).
 */
public class ShootingTargetModel extends class_5597<ShootingTargetEntity> {

  /** Board tilt (radians) when fully tipped back. */
  private static final float TIP_PITCH = 1.25F;

  private final class_630 root;
  private final class_630 board;

  public ShootingTargetModel(class_630 root) {
    this.root = root;
    this.board = root.method_32086("board");
  }

  public static class_5607 createBodyLayer() {
    class_5609 data = new class_5609();
    class_5610 root = data.method_32111();
    root.method_32117("foot", class_5606.method_32108()
        .method_32101(0, 40).method_32097(-6.0F, -2.0F, -3.0F, 12.0F, 2.0F, 6.0F)
        .method_32101(32, 18).method_32097(-1.0F, -12.0F, -0.5F, 2.0F, 10.0F, 1.0F),
        class_5603.method_32090(0.0F, 24.0F, 0.0F));
    // the board hinges on the top of the post; rings and bullseye on its face
    root.method_32117("board", class_5606.method_32108()
        .method_32101(0, 0).method_32097(-7.0F, -16.0F, -1.0F, 14.0F, 16.0F, 2.0F)
        .method_32101(0, 18).method_32097(-5.0F, -13.0F, -1.4F, 10.0F, 10.0F, 0.4F)
        .method_32101(0, 30).method_32097(-2.0F, -10.0F, -1.8F, 4.0F, 4.0F, 0.4F),
        class_5603.method_32090(0.0F, 12.0F, 0.0F));
    return class_5607.method_32110(data, 64, 64);
  }

  @Override
  public void method_2819(ShootingTargetEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    float impact = entity.clientImpact();
    board.field_3654 = -entity.clientTip() * TIP_PITCH;
    board.field_3674 = class_3532.method_15374(ageInTicks * 2.5F) * 0.12F * impact;
    board.field_3655 = impact * 0.6F;
  }

  @Override
  public class_630 method_32008() {
    return root;
  }
}
