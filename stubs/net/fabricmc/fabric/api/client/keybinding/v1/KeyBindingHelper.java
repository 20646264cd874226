// Stand-in for Fabric API's KeyBindingHelper: the mods' key bindings beside the game's own.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> MOD_KEYS = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 key) {
        for (class_304 k : MOD_KEYS) {
            if (k.method_1431().equals(key.method_1431())) throw new IllegalArgumentException("Key " + key.method_1431() + " is already registered");
        }
        MOD_KEYS.add(key);
        return key;
    }

    /** The registered binding with this translation key, as the controls screen lists it. */
    public static class_304 find(String translationKey) {
        return MOD_KEYS.stream().filter(k -> k.method_1431().equals(translationKey)).findFirst().orElse(null);
    }
}
