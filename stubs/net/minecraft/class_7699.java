// Stand-in for Minecraft 1.21.1 FeatureSet (intermediary class_7699): only what Gun Legion calls.
package net.minecraft;

/** The stand-in has no feature toggles: a feature set only has to exist. */
public final class class_7699 {
    class_7699() {
    }
}
