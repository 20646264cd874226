// Stand-in for Minecraft 1.21.1 LookAtEntityGoal (intermediary class_1361): looks at the nearest entity of a kind in range.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;

public class class_1361 extends class_1352 {
    protected final class_1308 field_6486;
    protected final Class<? extends class_1309> field_6485;
    protected final float field_6482;
    protected class_1297 field_6484;
    private int field_6483;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.field_6486 = mob;
        this.field_6485 = targetType;
        this.field_6482 = range;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The game starts only on a small random chance and searches just 3 blocks vertically;
        // here it always tries, over the range on every axis.
        field_6484 = field_6486.method_37908()
                .method_8390(field_6485, field_6486.method_5829().method_1014(field_6482), e -> e != field_6486)
                .stream().min(Comparator.comparingDouble(field_6486::method_5858)).orElse(null);
        return field_6484 != null;
    }

    @Override
    public boolean method_6266() {
        return field_6484.method_5805() && field_6486.method_5858(field_6484) <= field_6482 * field_6482 && field_6483 > 0;
    }

    @Override
    public void method_6269() { field_6483 = 40; }

    @Override
    public void method_6270() { field_6484 = null; }

    @Override
    public void method_6268() {
        field_6486.method_5988().method_6230(field_6484.method_23317(), field_6484.method_23320(), field_6484.method_23321(), 10f, 10f);
        field_6483--;
    }
}
