// Stand-in for Minecraft 1.21.1 MutableText (intermediary class_5250): literal or translatable text with siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561, class_5481 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_124 formatting() { return formatting; }

    public String key() { return key; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate());
        for (class_2561 s : siblings) out.append(s.getString());
        return out.toString();
    }

    /** "%s" and "%1$s" take the arguments in order or by index; a missing key reads as the key itself. */
    private String translate() {
        String pattern = class_2477.method_10517().method_4679(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < pattern.length()) {
                if (pattern.charAt(i + 1) == 's') {
                    out.append(arg(next++));
                    i++;
                    continue;
                }
                // Only one-digit indices are read here, while Minecraft also reads longer ones
                // such as "%10$s".
                if (i + 3 < pattern.length() && Character.isDigit(pattern.charAt(i + 1)) && pattern.startsWith("$s", i + 2)) {
                    out.append(arg(pattern.charAt(i + 1) - '1'));
                    i += 3;
                    continue;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private String arg(int index) {
        // An index outside the arguments gives an empty string here, whereas Minecraft shows the
        // untranslated pattern.
        if (index < 0 || index >= args.length) return "";
        return args[index] instanceof class_2561 text ? text.getString() : String.valueOf(args[index]);
    }

    @Override
    public String toString() { return getString(); }
}
