// Stand-in for Minecraft 1.21.1 HandledScreen (intermediary class_465): a menu's screen; slot clicks go to the server.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267;
    protected int field_25268;
    protected final class_2561 field_29347;
    protected int field_25269;
    protected int field_25270;
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = field_2779 - 94;
    }

    public T method_17577() { return field_2797; }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    /** The screen's background (as 1.21.1 draws it, from the screen's render), then the slots' items, the foreground labels and the tooltip. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Unlike Minecraft, this stub draws no hover highlight and no stack held on the cursor.
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682() && slot.method_7681()) {
                context.method_51427(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
                context.method_51431(field_22793, slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
            }
        }
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
        method_2380(context, mouseX, mouseY);
    }

    /** The menu's own background comes with the screen's background. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        class_1735 slot = slotAt(mouseX, mouseY);
        // Only the item's name is shown, even while the cursor holds a stack, whereas Minecraft
        // shows the full tooltip and only when the cursor is empty.
        if (slot != null && slot.method_7681()) context.method_51438(field_22793, slot.method_7677().method_7964(), mouseX, mouseY);
    }

    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.field_7873, y = field_2800 + slot.field_7872;
            if (slot.method_7682() && mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) return slot;
        }
        return null;
    }

    /** A click on a slot picks up or puts down (shift: quick move) through the server menu. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        class_1735 slot = slotAt(mouseX, mouseY);
        // A click outside the screen does nothing here, whereas Minecraft drops the held stack.
        if (slot == null) return false;
        // Only left shift counts here, whereas Minecraft also accepts right shift.
        boolean shift = class_3675.method_15987(field_22787.method_22683().method_4490(), 340);
        field_22787.field_1761.method_2906(field_2797.field_7763, slot.field_7874, button,
                shift ? class_1713.field_7794 : class_1713.field_7790, field_22787.field_1724);
        return true;
    }

    @Override
    public boolean method_25421() { return false; }

    /** Closing the screen closes the menu on both sides. */
    @Override
    public void method_25419() {
        field_22787.field_1724.method_7346();
        super.method_25419();
    }
}
