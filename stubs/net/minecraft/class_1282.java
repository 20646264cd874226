// Stand-in for Minecraft 1.21.1 DamageSource (intermediary class_1282): its damage type (the tags it is in).
package net.minecraft;

public class class_1282 {
    private final class_8110 type;

    /** The direct source and the attacker are taken as the game takes them; nothing the mod does reads them back. */
    public class_1282(class_8110 type, class_1297 source, class_1297 attacker) {
        this.type = type;
    }

    public boolean method_48789(class_6862<class_8110> tag) { return type.tags().contains(tag); }

    @Override
    public String toString() { return "DamageSource (" + type.comp_1242() + ")"; }
}
