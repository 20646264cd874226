// Stand-in for Minecraft 1.21.1 SimpleRegistry (intermediary class_2370): entries kept in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idByValue = new LinkedHashMap<>();

    @Override
    public class_6880.class_6883<T> add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(id, value);
        byId.put(id, entry);
        // A value already added under another id is accepted and maps to the newer id; the game's
        // registry throws on a duplicate value.
        idByValue.put(value, id);
        return entry;
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    @Override
    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) { return Optional.ofNullable(byId.get(id)); }

    @Override
    public class_2960 method_10221(T value) { return idByValue.get(value); }

    @Override
    public Set<class_2960> method_10235() { return byId.keySet(); }

    @Override
    public Iterator<T> iterator() { return idByValue.keySet().iterator(); }
}
