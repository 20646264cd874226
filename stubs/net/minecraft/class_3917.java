// Stand-in for Minecraft 1.21.1 ScreenHandlerType (intermediary class_3917): only what Gun Legion calls.
package net.minecraft;

/** A registered kind of menu; its factory builds the client-side menu when the server opens one. */
public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;
    private final class_7699 requiredFeatures;

    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
        this.requiredFeatures = requiredFeatures;
    }

    /** The client-side menu for a menu the server opened with this sync id. */
    public T method_17434(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
