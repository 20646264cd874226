package com.elnovik;

import java.util.ArrayList;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1314;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/** The game every test runs in: booted once through the launcher, emptied before each test. */
public final class TestWorld {
    private TestWorld() {}

    /** A plain hostile mob for the mod's weapons to shoot at. */
    public static final class Hostile extends class_1314 implements class_1569 {
        public Hostile(class_1299<? extends Hostile> type, class_1937 world) {
            super(type, world);
        }
    }

    /**
     * Static fields initialise in the order written. The game boots before the mob type is
     * registered, and WORLD and PLAYER are read only after the warm-up ticks; moving them above
     * GAME would read a null launcher.
     */
    public static final StandInLauncher GAME = StandInLauncher.boot();
    public static final class_1299<Hostile> HOSTILE = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("test", "hostile"),
            class_1299.class_1300.<Hostile>method_5903(Hostile::new, class_1311.field_6302).method_17687(0.6f, 1.95f).method_5905("hostile"));

    static {
        // The 40.0 registered here is the full health every test checks hostiles against.
        FabricDefaultAttributeRegistry.register(HOSTILE, class_1308.method_26828().method_26868(class_5134.field_23716, 40.0));
        GAME.tick(100); // a world that has run for a while, as when a player first shoots
    }

    public static final class_3218 WORLD = GAME.world;
    public static final class_3222 PLAYER = GAME.player;

    /** No entities but the player, no blocks, no open menu or screen, and a survival player at the origin looking along +z with empty hands. */
    public static class_3222 fresh() {
        PLAYER.method_7346();
        GAME.client.method_1507(null);
        // Walks a copy, so removing entities does not change the collection being iterated.
        for (class_1297 e : new ArrayList<>(WORLD.entities())) if (e != PLAYER) e.method_31472();
        for (class_2338 pos : new ArrayList<>(WORLD.blockPositions())) WORLD.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PLAYER.method_31548().method_5448();
        PLAYER.method_31548().field_7545 = 0;
        PLAYER.method_31549().field_7477 = false;
        PLAYER.method_31549().field_7480 = false;
        PLAYER.method_5660(false);
        PLAYER.method_6033(PLAYER.method_6063());
        // The block centre at the origin; defences placed at z 3 then stand 3 blocks from the
        // player.
        PLAYER.method_5808(0.5, 0, 0.5, 0, 0);
        return PLAYER;
    }

    public static void creative(boolean on) {
        PLAYER.method_31549().field_7477 = on;
        PLAYER.method_31549().field_7480 = on;
    }

    public static void hold(class_1799 stack) { PLAYER.method_5673(class_1304.field_6173, stack); }

    public static Hostile hostile(double x, double y, double z) {
        Hostile h = HOSTILE.method_5883(WORLD);
        h.method_5808(x, y, z, 0, 0);
        WORLD.method_8649(h);
        return h;
    }
}
