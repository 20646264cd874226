// Stand-in for Minecraft 1.21.1 Item (intermediary class_1792): only what Gun Legion calls.
package net.minecraft;

public class class_1792 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage = 0;

        public class_1793 method_7889(int count) {
            this.maxCount = count;
            return this;
        }

        public class_1793 method_7895(int damage) {
            this.maxDamage = damage;
            this.maxCount = 1;
            return this;
        }
    }
}
