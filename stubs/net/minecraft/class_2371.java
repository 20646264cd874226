// Stand-in for Minecraft 1.21.1 DefaultedList (intermediary class_2371): only what Gun Legion calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** A list without nulls. Made by ofSize it has a fixed size and clear() puts the default back in every place. */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> elements;
    private final E defaultValue;

    private class_2371(List<E> elements, E defaultValue) {
        this.elements = elements;
        this.defaultValue = defaultValue;
    }

    /** An empty list that grows. */
    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    /** A list of {@code size} places, each holding {@code defaultValue}; set works, add and remove do not. */
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue, "defaultValue");
        Object[] places = new Object[size];
        Arrays.fill(places, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) places), defaultValue);
    }

    @Override
    public E get(int index) { return elements.get(index); }

    @Override
    public E set(int index, E element) { return elements.set(index, Objects.requireNonNull(element, "element")); }

    @Override
    public void add(int index, E element) { elements.add(index, Objects.requireNonNull(element, "element")); }

    @Override
    public E remove(int index) { return elements.remove(index); }

    @Override
    public int size() { return elements.size(); }

    @Override
    public void clear() {
        if (defaultValue == null) {
            super.clear();
        } else {
            for (int i = 0; i < size(); i++) set(i, defaultValue);
        }
    }
}
