package com.elnovik.item.armor;

import com.elnovik.compat.RobotLegionRef;

import net.minecraft.class_1291;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * The "Exo-Suit" set: firearm stat multipliers and movement speed scaled by how many
 * Exo-Suit pieces are worn, no fall damage while wearing Exo-Suit boots, and immunity
 * to the "shocked" effect with a full set.
 */
public final class ExoSuit {
    private ExoSuit() {}

    private static final class_2960 SPEED_ID = class_2960.method_60655("gun_legion", "exo_mobility");
    private static final double SPEED_PER_PIECE = 0.035; // movement speed added per worn piece

    public static int worn(class_1309 entity) {
        int count = 0;
        if (entity.method_6118(class_1304.field_6169).method_7909() instanceof ExoSuitArmorItem) {
            count++;
        }
        if (entity.method_6118(class_1304.field_6174).method_7909() instanceof ExoSuitArmorItem) {
            count++;
        }
        if (entity.method_6118(class_1304.field_6172).method_7909() instanceof ExoSuitArmorItem) {
            count++;
        }
        if (entity.method_6118(class_1304.field_6166).method_7909() instanceof ExoSuitArmorItem) {
            count++;
        }
        return count;
    }

    public static boolean isFull(class_1309 entity) {
        return worn(entity) == 4;
    }

    /** Multiplies outgoing gun damage: 1.05 / 1.10 / 1.15 / 1.20. */
    public static float damageMul(class_1309 entity) {
        return 1.0F + 0.05F * worn(entity);
    }

    /** Multiplies reload duration: 0.91 / 0.82 / 0.73 / 0.64. */
    public static float reloadMul(class_1309 entity) {
        return 1.0F - 0.09F * worn(entity);
    }

    /** Multiplies spread: 0.9 / 0.8 / 0.7 / 0.6. */
    public static float spreadMul(class_1309 entity) {
        return 1.0F - 0.10F * worn(entity);
    }

    /** Multiplies recoil: 0.82 / 0.64 / 0.46 / 0.28. */
    public static float recoilMul(class_1309 entity) {
        return 1.0F - 0.18F * worn(entity);
    }

    /** Keeps the speed modifier in sync (no-op when already applied) plus the
     * fall damage and shocked immunity effects. */
    public static void serverTick(class_3222 player) {
        int pieces = worn(player);

        class_1324 speed = player.method_5996(class_5134.field_23719);
        if (speed != null) {
            class_1322 existing = speed.method_6199(SPEED_ID);
            double want = SPEED_PER_PIECE * pieces;
            if (pieces <= 0) {
                if (existing != null) {
                    speed.method_6200(SPEED_ID);
                }
            } else if (existing == null || existing.comp_2449() != want) {
                speed.method_6200(SPEED_ID);
                speed.method_26835(new class_1322(SPEED_ID, want, class_1322.class_1323.field_6330));
            }
        }

        // Exo-Suit boots negate fall damage.
        if (player.method_6118(class_1304.field_6166).method_7909() instanceof ExoSuitArmorItem
                && player.field_6017 > 0.0F) {
            player.field_6017 = 0.0F;
        }

        if (pieces == 4) {
            class_6880<class_1291> shocked = RobotLegionRef.shockedEffect();
            if (shocked != null && player.method_6059(shocked)) {
                player.method_6016(shocked);
            }
        }
    }

    public static void clearSpeed(class_1309 entity) {
        class_1324 speed = entity.method_5996(class_5134.field_23719);
        if (speed != null && speed.method_6199(SPEED_ID) != null) {
            speed.method_6200(SPEED_ID);
        }
    }

    /** Damage dealt by {@code shooter}, amplified by their Exo-Suit pieces. */
    public static float applyDamage(class_1309 shooter, float base) {
        if (shooter == null) {
            return base;
        }
        return base * damageMul(shooter);
    }
}
