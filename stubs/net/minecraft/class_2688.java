// Stand-in for Minecraft 1.21.1 State (intermediary class_2688): one combination of property values of its owner.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private List<S> siblings;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = Map.copyOf(entries);
    }

    void siblings(List<S> all) { this.siblings = all; }

    Map<class_2769<?>, Comparable<?>> entries() { return entries; }

    public boolean method_28498(class_2769<?> property) { return entries.containsKey(property); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        return property.method_11898().get(property.method_11898().indexOf(value));
    }

    /** The sibling state with this one property changed. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        // Searched one by one where the game looks up a table; throws NullPointerException unless
        // the sibling list was set.
        for (S s : siblings) {
            Map<class_2769<?>, Comparable<?>> other = ((class_2688<O, S>) s).entries;
            boolean match = Objects.equals(other.get(property), value);
            for (var e : entries.entrySet()) if (e.getKey() != property && !e.getValue().equals(other.get(e.getKey()))) match = false;
            if (match) return s;
        }
        throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739);
    }

    @Override
    public String toString() { return field_24739 + (entries.isEmpty() ? "" : entries.toString()); }
}
