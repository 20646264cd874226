/*
 * Defines one Exo-Suit piece as a subclass of class_1738 that keeps the base construction
 * unchanged and appends three extra lines to the list method_7851 fills.
 */
package com.elnovik.item.armor;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_6880;

/**
 * One Exo-Suit piece.
 */
public class ExoSuitArmorItem extends class_1738 {
    /**
     * Forwards all three arguments unchanged; the piece holds no state of its own.
     */
    public ExoSuitArmorItem(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 props) {
        super(material, type, props);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        // Runs the base implementation first, so the three added lines come after any entries it
        // writes.
        super.method_7851(stack, context, tooltip, flag);
        // Each key goes through class_2561.method_43471 and gets a class_124 style: the set line
        // uses field_1075, while the combat and mobility lines share field_1080.
        tooltip.add(class_2561.method_43471("tooltip.gun_legion.exo.set").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43471("tooltip.gun_legion.exo.combat").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.gun_legion.exo.mobility").method_27692(class_124.field_1080));
    }
}
