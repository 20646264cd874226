// Stand-in for Minecraft 1.21.1 Items (intermediary class_1802): the vanilla items Gun Legion names, under their real ids.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", plain());
    public static final class_1792 field_27022 = register("copper_ingot", plain());
    public static final class_1792 field_22020 = register("netherite_ingot", plain());
    public static final class_1792 field_22021 = register("netherite_scrap", plain());
    public static final class_1792 field_8054 = register("gunpowder", plain());
    public static final class_1792 field_8725 = register("redstone", plain());
    public static final class_1792 field_8145 = register("flint", plain());
    public static final class_1792 field_8155 = register("quartz", plain());
    public static final class_1792 field_27063 = register("amethyst_shard", plain());
    public static final class_1792 field_8529 = register("book", plain());
    public static final class_1792 field_8894 = register("blaze_rod", plain());
    /**
     * Chain, piston, tripwire hook and iron block are plain items here rather than block items as
     * in the game, so using them places nothing.
     */
    public static final class_1792 field_23983 = register("chain", plain());
    public static final class_1792 field_8249 = register("piston", plain());
    public static final class_1792 field_8366 = register("tripwire_hook", plain());
    public static final class_1792 field_8773 = register("iron_block", plain());

    private static class_1792 plain() {
        return new class_1792(new class_1792.class_1793());
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
