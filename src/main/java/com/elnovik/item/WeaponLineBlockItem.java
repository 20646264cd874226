/*
 * A block item that adds two fixed translated tooltip lines taken from the weapon_synthesizer
 * keys.
 */
package com.elnovik.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public class WeaponLineBlockItem extends class_1747 {
    /**
     * Keeps no state of its own; the block and properties go straight to class_1747.
     */
    public WeaponLineBlockItem(class_2248 block, class_1792.class_1793 props) {
        super(block, props);
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> lines, class_1836 flag) {
        lines.add(class_2561.method_43471("tooltip.gun_legion.weapon_synthesizer.1").method_27692(class_124.field_1080));
        // The second line gets a different class_124 style from the first, and the order of the
        // add calls sets the display order.
        lines.add(class_2561.method_43471("tooltip.gun_legion.weapon_synthesizer.2").method_27692(class_124.field_1063));
    }
}
