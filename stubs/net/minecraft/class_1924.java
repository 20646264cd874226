// Stand-in for Minecraft 1.21.1 EntityView (intermediary class_1924): only what Gun Legion calls.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate);

    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    class_1657 method_18470(UUID uuid);
}
