// Stand-in for Minecraft 1.21.1 RegistryWrapper (intermediary class_7225): only the lookup type save hooks are handed.
package net.minecraft;

public interface class_7225<T> {
    /** WrapperLookup: the stand-in's registries are static, so the lookup carries nothing. */
    interface class_7874 {
    }
}
