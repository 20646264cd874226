// Stand-in for Minecraft 1.21.1 ItemPlacementContext (intermediary class_1750): where a block item would place.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean replacingClicked;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
        class_2338 clicked = context.method_8037();
        this.replacingClicked = method_8045().method_8320(clicked).method_26166(this);
        this.placementPos = replacingClicked ? clicked : clicked.method_10093(context.method_8038());
    }

    @Override
    public class_2338 method_8037() { return placementPos; }

    public boolean method_7716() {
        return replacingClicked || method_8045().method_8320(placementPos).method_26166(this);
    }
}
