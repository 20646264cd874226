/*
 * Deploys a GunWalkerEntity on the server into the cell beside the clicked face and centers it on
 * that cell. It passes the player to deployBy, adds the walker to the world, plays two sounds and
 * uses up one item unless the player's field_7477 ability is set. The tooltip adds four translated
 * lines.
 */
package com.elnovik.item;

import com.elnovik.entity.ally.GunWalkerEntity;
import com.elnovik.registry.ModEntities;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Gun-walker core: deploys a gun walker on the clicked block face. */
public class GunWalkerCoreItem extends class_1792 {
    public GunWalkerCoreItem(class_1792.class_1793 properties) {
        super(properties);
    }

    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        // On the client nothing spawns; the result depends only on level.field_9236.
        if (!(level instanceof class_3218 server)) return class_1269.method_29236(level.field_9236);
        // The cell the walker occupies is the neighbour of the clicked block in the direction of
        // the clicked face.
        class_2338 pos = ctx.method_8037().method_10093(ctx.method_8038());
        GunWalkerEntity walker = ModEntities.GUN_WALKER.method_5883(server);
        // If entity creation yields null, it returns field_5814 and the item is not consumed.
        if (walker == null) return class_1269.field_5814;
        double lift = ctx.method_8038() == class_2350.field_11036
                ? ctx.method_8037().method_10264() + 1 : pos.method_10264();
        // Example: pos (10, 64, -3) with lift 64 places the walker at (10.5, 64, -2.5), turned by
        // the context's yaw.
        walker.method_5808(pos.method_10263() + 0.5, lift, pos.method_10260() + 0.5, ctx.method_8044(), 0);
        // With no player in the context, nothing is passed to deployBy.
        if (ctx.method_8036() != null) walker.deployBy(ctx.method_8036());
        server.method_8649(walker);
        server.method_8396(null, pos, class_3417.field_21921, class_3419.field_15248, 0.8f, 1.2f);
        server.method_8396(null, pos, class_3417.field_14703, class_3419.field_15248, 0.5f, 1.6f);
        class_1799 stack = ctx.method_8041();
        // Without a player the stack is always reduced; with one, only when field_7477 is false.
        if (ctx.method_8036() == null || !ctx.method_8036().method_31549().field_7477) stack.method_7934(1);
        return class_1269.field_21466;
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> lines, class_1836 flag) {
        // Keys are added in the order 1, 3, 4, 2, so the line ending in 2 shows last.
        lines.add(class_2561.method_43471("tooltip.gun_legion.gun_walker_core.1").method_27692(class_124.field_1080));
        lines.add(class_2561.method_43471("tooltip.gun_legion.gun_walker_core.3").method_27692(class_124.field_1075));
        lines.add(class_2561.method_43471("tooltip.gun_legion.gun_walker_core.4").method_27692(class_124.field_1075));
        lines.add(class_2561.method_43471("tooltip.gun_legion.gun_walker_core.2").method_27692(class_124.field_1063));
    }
}
