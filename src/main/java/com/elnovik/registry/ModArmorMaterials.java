/*
 * Builds the Exo Suit armor material and registers it once, when the class is first initialized,
 * keeping the returned class_6880 holder in EXO. Calling the empty init() is what triggers that
 * initialization.
 */
package com.elnovik.registry;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/** Armor material for the Exo Suit. */
public final class ModArmorMaterials {

    private ModArmorMaterials() {}

    public static final class_6880<class_1741> EXO = register();

    private static class_6880<class_1741> register() {
        // EnumMap keyed by class_1738.class_8051. The five put calls give one defense value to
        // each constant listed.
        EnumMap<class_1738.class_8051, Integer> defense = new EnumMap<>(class_1738.class_8051.class);
        defense.put(class_1738.class_8051.field_41934, 4);
        defense.put(class_1738.class_8051.field_41935, 9);
        defense.put(class_1738.class_8051.field_41936, 7);
        defense.put(class_1738.class_8051.field_41937, 4);
        defense.put(class_1738.class_8051.field_48838, 11);

        class_1741 mat = new class_1741(
                defense,
                15,
                class_3417.field_21866,
                () -> class_1856.method_8091(class_1802.field_22020),
                List.of(),
                3.5f,
                0.12f
        );

        return class_2378.method_47985(
                class_7923.field_48976,
                class_2960.method_60655("gun_legion", "exo"),
                mat
        );
    }

    /**
     * Calling this empty method initializes the class, and that runs register() for EXO.
     */
    public static void init() {}
}
