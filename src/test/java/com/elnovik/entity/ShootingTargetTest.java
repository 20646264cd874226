package com.elnovik.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.TestWorld;
import com.elnovik.block.TargetSignalBlock;
import com.elnovik.entity.projectile.RifleBulletEntity;
import com.elnovik.entity.target.ShootingTargetEntity;
import com.elnovik.registry.ModBlocks;
import com.elnovik.registry.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** The shooting target item placed on a block top, shot, reset, picked up. */
class ShootingTargetTest {
    private static final class_2338 GROUND = new class_2338(0, 0, 4);
    /**
     * The target stands on the block above GROUND, and its signal block takes the same spot.
     */
    private static final class_2338 SPOT = GROUND.method_10084();

    /** A player with a stack of targets uses it on the given face of a stone block in front of him. */
    private static class_1269 useOn(class_2350 side, float yaw) {
        class_3222 player = TestWorld.fresh();
        player.method_5808(0.5, 1, 0.5, yaw, 0);
        TestWorld.WORLD.method_8652(GROUND, class_2246.field_10340.method_9564(), 3);
        // Two targets, so the count shows whether one was used.
        TestWorld.hold(new class_1799(ModItems.SHOOTING_TARGET, 2));
        return player.field_13974.method_14262(player, TestWorld.WORLD, player.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(GROUND), side, GROUND, false));
    }

    private static List<ShootingTargetEntity> targets() {
        return TestWorld.WORLD.entities().stream().filter(e -> e instanceof ShootingTargetEntity)
                .map(e -> (ShootingTargetEntity) e).toList();
    }

    /** A rifle round fired from the player's eyes straight along +z. */
    private static void shoot() {
        RifleBulletEntity bullet = new RifleBulletEntity(TestWorld.WORLD, TestWorld.PLAYER).setDamage(6f);
        bullet.method_33574(TestWorld.PLAYER.method_33571());
        // At 3 per tick, the two ticks cover the 3.5 blocks of z to the target.
        bullet.method_18800(0, 0, 3);
        TestWorld.WORLD.method_8649(bullet);
        TestWorld.GAME.tick(2);
    }

    private static Boolean signal() {
        var state = TestWorld.WORLD.method_8320(SPOT);
        // Null means no signal block at SPOT at all, as distinct from an unpowered one.
        return state.method_27852(ModBlocks.TARGET_SIGNAL) ? state.method_11654(TargetSignalBlock.POWERED) : null;
    }

    @Test
    void placedTargetIsKnockedByABulletPowersItsSignalThenIsPickedUp() {
        assertTrue(useOn(class_2350.field_11036, 12f).method_23665());
        ShootingTargetEntity target = targets().get(0);
        assertEquals(SPOT, target.method_24515());
        assertEquals(12f, target.method_36454());
        assertEquals(Boolean.FALSE, signal());
        assertEquals(1, TestWorld.PLAYER.method_6047().method_7947());

        shoot();
        assertEquals(1f, target.method_6032(), "the target takes no damage");
        assertTrue(target.clientImpact() > 0);
        // The hit lands during shoot(). The signal is still on after KNOCK_TIME - 1 further ticks
        // and off one tick later.
        TestWorld.GAME.tick(ShootingTargetEntity.KNOCK_TIME - 1);
        assertEquals(Boolean.TRUE, signal());
        TestWorld.GAME.tick();
        assertEquals(Boolean.FALSE, signal(), "back at rest after 40 ticks");

        // Using the target while sneaking picks it up.
        TestWorld.PLAYER.method_5660(true);
        assertTrue(TestWorld.PLAYER.method_7287(target, class_1268.field_5808).method_23665());
        assertTrue(target.method_31481());
        assertTrue(TestWorld.WORLD.method_8320(SPOT).method_26215(), "its signal block goes with it");
        assertTrue(TestWorld.WORLD.entities().stream().anyMatch(e -> e instanceof class_1542 item
                && item.method_6983().method_31574(ModItems.SHOOTING_TARGET)));
    }

    @Test
    void sideFaceIsRefusedAndAKnockedTargetIgnoresMoreHits() {
        // Placing on a side face does nothing: no target, no block beside the stone, and both
        // items still held.
        assertEquals(class_1269.field_5811, useOn(class_2350.field_11043, 0f));
        assertTrue(targets().isEmpty());
        assertTrue(TestWorld.WORLD.method_8320(GROUND.method_10093(class_2350.field_11043)).method_26215());
        assertEquals(2, TestWorld.PLAYER.method_6047().method_7947());

        useOn(class_2350.field_11036, 0f);
        shoot();
        TestWorld.GAME.tick(18);
        shoot();    // still knocked: the counter is not restarted
        // 18 + the 2 ticks of the second shoot() + KNOCK_TIME - 20 = KNOCK_TIME ticks after the
        // first shoot(). The target is back at rest only because the second hit did not restart
        // the count.
        TestWorld.GAME.tick(ShootingTargetEntity.KNOCK_TIME - 20);
        assertEquals(Boolean.FALSE, signal(), "40 ticks after the first hit");
        shoot();    // at rest again: a new hit knocks it
        assertEquals(Boolean.TRUE, signal());
        // Even a fresh knock leaves its health at 1.
        assertEquals(1f, targets().get(0).method_6032());
    }
}
