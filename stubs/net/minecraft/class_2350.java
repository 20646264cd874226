// Stand-in for Minecraft 1.21.1 Direction (intermediary class_2350): only what Gun Legion calls.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0, -1),
    field_11036(0, 1, 0, -1),
    field_11043(0, 0, -1, 2),
    field_11035(0, 0, 1, 0),
    field_11039(-1, 0, 0, 1),
    field_11034(1, 0, 0, 3);

    private final int dx;
    private final int dy;
    private final int dz;
    private final int horizontal;

    class_2350(int dx, int dy, int dz, int horizontal) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.horizontal = horizontal;
    }

    public int method_10148() { return dx; }

    public int method_10164() { return dy; }

    public int method_10165() { return dz; }

    /** Horizontal index: south 0, west 1, north 2, east 3. */
    public int method_10161() { return horizontal; }

    public float method_10144() { return (horizontal & 3) * 90f; }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    /**
     * A negative index is masked here, so -1 gives east; the game takes the absolute remainder, so
     * -1 gives west.
     */
    public static class_2350 method_10139(int horizontal) {
        for (class_2350 d : values()) if (d.horizontal == (horizontal & 3)) return d;
        throw new IllegalStateException();
    }

    /** The horizontal direction a yaw in degrees faces. */
    public static class_2350 method_10150(double yaw) {
        return method_10139((int) Math.floor(yaw / 90.0 + 0.5));
    }
}
