// Stand-in for Minecraft 1.21.1 DamageSources (intermediary class_8109): the sources Gun Legion deals damage with.
package net.minecraft;

import java.util.Set;

public class class_8109 {
    /**
     * Every damage type here has an empty tag set, so any damage tag check on these sources is
     * false; in Minecraft, fire and explosion types do carry tags.
     */
    private static final class_8110 PLAYER_ATTACK = new class_8110("player", Set.of());
    private static final class_8110 MOB_ATTACK = new class_8110("mob", Set.of());
    private static final class_8110 THROWN = new class_8110("thrown", Set.of());
    private static final class_8110 MAGIC = new class_8110("magic", Set.of());
    private static final class_8110 INDIRECT_MAGIC = new class_8110("indirectMagic", Set.of());
    private static final class_8110 EXPLOSION = new class_8110("explosion", Set.of());
    private static final class_8110 ON_FIRE = new class_8110("onFire", Set.of());

    public class_1282 method_48802(class_1657 player) { return new class_1282(PLAYER_ATTACK, player, player); }

    public class_1282 method_48812(class_1309 mob) { return new class_1282(MOB_ATTACK, mob, mob); }

    public class_1282 method_48811(class_1297 projectile, class_1297 attacker) { return new class_1282(THROWN, projectile, attacker); }

    public class_1282 method_48831() { return new class_1282(MAGIC, null, null); }

    public class_1282 method_48815(class_1297 source, class_1297 attacker) { return new class_1282(INDIRECT_MAGIC, source, attacker); }

    public class_1282 method_48819(class_1297 source, class_1297 attacker) { return new class_1282(EXPLOSION, source, attacker); }

    public class_1282 method_48813() { return new class_1282(ON_FIRE, null, null); }
}
