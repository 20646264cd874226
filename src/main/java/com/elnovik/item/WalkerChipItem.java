/*
 * Adds one translated tooltip line whose key is built once in the constructor from the given id.
 */
package com.elnovik.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/** A gun-walker chip item whose tooltip key is derived from its id. */
public class WalkerChipItem extends class_1792 {
    private final String tooltipKey;

    public WalkerChipItem(class_1792.class_1793 properties, String id) {
        super(properties);
        // For id "alpha" the key becomes tooltip.gun_legion.alpha.1; a null id yields
        // tooltip.gun_legion.null.1.
        this.tooltipKey = "tooltip.gun_legion." + id + ".1";
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471(tooltipKey).method_27692(class_124.field_1080));
    }
}
