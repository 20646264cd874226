// Stand-in for Minecraft 1.21.1 EntityAttribute (intermediary class_1320): a default value and its bounds.
package net.minecraft;

public class class_1320 {
    private final double fallback;
    private final double min;
    private final double max;

    public class_1320(double fallback, double min, double max) {
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double method_6169() { return fallback; }

    /**
     * Clamps every attribute, unlike Minecraft, whose base attribute class returns the value
     * unchanged.
     */
    public double method_6165(double value) { return Math.max(min, Math.min(max, value)); }
}
