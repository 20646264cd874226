package com.elnovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovik.registry.ModItems;

import java.util.Map;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** Server half: the launcher starts the mod and its content, network and tick hook are in place. */
class ModStartTest {

    @Test
    void serverSideStartsWithAllContent() {
        // Calling into TestWorld first makes its static setup boot the game, so the registry
        // counts below come from a started mod.
        TestWorld.fresh();
        Map<String, Long> counts = StandInLauncher.registered("gun_legion");
        assertEquals(36, counts.get("items"));
        assertEquals(8, counts.get("blocks"));
        assertEquals(5, counts.get("entity types"));
        assertEquals(7, counts.get("block entity types"));
        assertEquals(6, counts.get("menu types"));
        assertEquals(1, counts.get("particle types"));
        assertEquals(1, counts.get("sound events"));
        assertEquals(4, counts.get("data components"));
        assertEquals(1, counts.get("armor materials"));
        assertEquals(1, counts.get("item groups"));
        // Six payload types against four server receivers: the other two, BeamPayload and
        // ExoBeamPayload, are received on the client.
        assertEquals(6, counts.get("payload types"));
        assertEquals(4, counts.get("server receivers"));

        // the server tick hook drives the Exo Suit: one worn piece adds its speed modifier on the next tick
        TestWorld.PLAYER.method_5673(class_1304.field_6169, new class_1799(ModItems.EXO_HELMET));
        TestWorld.GAME.tick();
        assertNotNull(TestWorld.PLAYER.method_5996(class_5134.field_23719)
                .method_6199(class_2960.method_60655("gun_legion", "exo_mobility")));
        // The shared game ran 100 ticks when TestWorld loaded, so world time is already past zero.
        assertTrue(TestWorld.WORLD.method_8510() > 0);
    }
}
