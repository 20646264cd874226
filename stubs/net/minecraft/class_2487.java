// Stand-in for Minecraft 1.21.1 NbtCompound (intermediary class_2487): typed values by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> method_10541() { return values.keySet(); }

    public boolean method_10545(String key) { return values.containsKey(key); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10544(String key, long value) { values.put(key, value); }

    public void method_10548(String key, float value) { values.put(key, value); }

    public void method_10556(String key, boolean value) { values.put(key, value); }

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_25927(String key, UUID value) { values.put(key, value); }

    /**
     * Returns the new element; the game returns the one replaced, or null.
     */
    public class_2520 method_10566(String key, class_2520 element) {
        values.put(key, element);
        return element;
    }

    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public float method_10583(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0f; }

    /**
     * Booleans stay apart from numbers, so a boolean key reads 0 as an int and a stored 1 reads
     * false; the game keeps booleans as bytes, giving 1 and true.
     */
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }

    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }

    public boolean method_25928(String key) { return values.get(key) instanceof UUID; }

    public UUID method_25926(String key) {
        if (values.get(key) instanceof UUID u) return u;
        throw new IllegalArgumentException("No UUID under " + key);
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under the key when its elements have the given type id (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type)) return list;
        return new class_2499();
    }

    @Override
    public byte method_10711() { return 10; }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 e ? e.method_10707() : v));
        return copy;
    }

    @Override
    public String toString() { return values.toString(); }
}
