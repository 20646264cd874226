// Stand-in for Minecraft 1.21.1 NbtDouble (intermediary class_2489): only what Gun Legion calls.
package net.minecraft;

public record class_2489(double value) implements class_2520 {
    public static class_2489 method_23241(double value) { return new class_2489(value); }

    public double method_10697() { return value; }

    @Override
    public byte method_10711() { return 6; }

    @Override
    public class_2520 method_10707() { return this; }
}
