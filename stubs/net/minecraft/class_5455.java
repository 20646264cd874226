// Stand-in for Minecraft 1.21.1 DynamicRegistryManager (intermediary class_5455): the lookup save hooks are handed.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    class_5455 field_26733 = new class_5455() {};
}
