// Stand-in for Minecraft 1.21.1 KeyBinding (intermediary class_304): a named key whose pressed state and presses the
// client tracks.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
    }

    public String method_1431() { return translationKey; }

    public boolean method_1434() { return pressed; }

    /** Each press, pressing it down again counts one more press to consume. */
    public void method_23481(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
