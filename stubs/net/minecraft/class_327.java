// Stand-in for Minecraft 1.21.1 TextRenderer (intermediary class_327): a plain 6 pixels a character, 9 a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public int method_1727(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }

    /** Breaks at spaces (or anywhere in a word too long) so that each line fits the width. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (method_1727(candidate) <= width || line.length() == 0 && method_1727(word) <= width) {
                    line = new StringBuilder(candidate);
                    continue;
                }
                if (line.length() > 0) lines.add(class_2561.method_43470(line.toString()));
                line = new StringBuilder();
                for (char c : word.toCharArray()) {
                    if (method_1727(line.toString() + c) > width && line.length() > 0) {
                        lines.add(class_2561.method_43470(line.toString()));
                        line = new StringBuilder();
                    }
                    line.append(c);
                }
            }
            lines.add(class_2561.method_43470(line.toString()));
        }
        return lines;
    }
}
