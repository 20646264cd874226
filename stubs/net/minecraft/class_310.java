// Stand-in for Minecraft 1.21.1 MinecraftClient (intermediary class_310): the single-player client of the integrated
// server — its world view, local player, options and keys, screens, and one tick and frame at a time.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_636 field_1761;
    public final class_329 field_1705;
    public final class_757 field_1773;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;

    private final class_1076 languageManager = new class_1076();
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final class_918 itemRenderer = new class_918();
    private final class_776 blockRenderManager = new class_776();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_898 entityRenderDispatcher = new class_898();
    private List<String> lastFrame = List.of();

    public class_310() {
        instance = this;
        field_1761 = new class_636(this);
        field_1705 = new class_329(this);
        field_1773 = new class_757(this);
    }

    public static class_310 method_1551() { return instance; }

    /** Joins the integrated server's world as its player. */
    public void join(class_3218 serverWorld, class_3222 serverPlayer) {
        field_1687 = new class_638(serverWorld);
        field_1724 = new class_746(field_1687, serverPlayer);
    }

    public class_1076 method_1526() { return languageManager; }

    public class_1041 method_22683() { return window; }

    public class_1144 method_1483() { return soundManager; }

    public class_918 method_1480() { return itemRenderer; }

    public class_776 method_1541() { return blockRenderManager; }

    public class_1092 method_1554() { return bakedModelManager; }

    public class_4599 method_22940() { return bufferBuilders; }

    public class_898 method_1561() { return entityRenderDispatcher; }

    /** Tasks run at once on the client thread. */
    public void execute(Runnable task) {
        task.run();
    }

    /** The old screen is removed; the new one is set up at the window's GUI size. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        // A null screen just closes here; the game opens the title screen when there is no world,
        // or the death screen when the player is dead.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** One client tick: the player follows the server, the open menu is synced, the keys act, then the mods' tick. */
    public void method_1574() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        field_1724.method_5773();
        class_1703 serverMenu = field_1724.serverPlayer().field_7512;
        if (field_1724.field_7512 != null && serverMenu != null && serverMenu.field_7763 == field_1724.field_7512.field_7763) {
            serverMenu.copyTo(field_1724.field_7512);
        }
        if (field_1755 == null) {
            while (field_1690.field_1886.method_1436()) method_1536();
            while (field_1690.field_1904.method_1436()) method_1583();
            method_1590(field_1690.field_1886.method_1434());
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** A click of the attack key: the vanilla attack lands on nothing in the stand-in's empty world. */
    private boolean method_1536() { return false; }

    /**
     * Empty here; the game keeps mining the targeted block while the key is held.
     */
    private void method_1590(boolean breaking) {
    }

    /** A press of the use key: the held stacks are used in the air, main hand first, until one is accepted. */
    private void method_1583() {
        for (class_1268 hand : class_1268.values()) {
            if (field_1724.method_5998(hand).method_7960()) continue;
            if (field_1761.method_2919(field_1724, hand).method_23665()) return;
        }
    }

    /** One frame drawn right on the tick. */
    public void method_1523(boolean tick) { field_1773.method_3192(class_9779.ON_TICK, tick); }

    public class_9779 method_60646() { return class_9779.ON_TICK; }

    void lastFrame(List<String> texts) { this.lastFrame = List.copyOf(texts); }

    /** The text the last frame drew, HUD and screen, in order. */
    public List<String> lastFrame() { return lastFrame; }
}
