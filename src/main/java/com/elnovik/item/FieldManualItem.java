/*
 * An item that, when used, runs a static Runnable hook and adds one translated tooltip line. The
 * hook runs only when the level's field_9236 flag is true and OPEN has been assigned. OPEN is
 * global state shared by every instance, so it must be set before use or use only returns a
 * result.
 */
package com.elnovik.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/** Field manual - runs the client-side opener on use. */
public class FieldManualItem extends class_1792 {
    /** Client-side action run on use; nothing happens while it is null. */
    public static Runnable OPEN = null;

    public FieldManualItem(class_1792.class_1793 properties) {
        super(properties);
    }

    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Both checks are needed: the hook fires only where field_9236 is true, and a null OPEN is
        // simply skipped.
        if (level.field_9236 && OPEN != null) OPEN.run();
        // The result wraps the stack in the used hand, with field_9236 passed along.
        return class_1271.method_29237(player.method_5998(hand), level.field_9236);
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> lines, class_1836 flag) {
        lines.add(class_2561.method_43471("tooltip.gun_legion.field_manual.1").method_27692(class_124.field_1080));
    }
}
