// Stand-in for Minecraft 1.21.1 EntityModelLayer (intermediary class_5601): only what Gun Legion calls.
package net.minecraft;

public record class_5601(class_2960 method_32126, String method_32127) {
}
