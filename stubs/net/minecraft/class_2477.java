// Stand-in for Minecraft 1.21.1 Language (intermediary class_2477): the loaded mods' en_us.json files.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static class_2477 instance;

    private final Map<String, String> translations = new HashMap<>();

    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    private class_2477() {
        for (String modId : new String[] {"minecraft", "gun_legion", "robot_legion"}) {
            try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
                if (in == null) continue;
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().entrySet()) {
                    // Text is kept as written; the game rewrites %d and %f style placeholders to
                    // %s.
                    translations.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (IOException e) {
                // The game logs an unreadable file instead.
                throw new IllegalStateException("Cannot read the language file of " + modId, e);
            }
        }
    }

    public String method_4679(String key) { return translations.getOrDefault(key, key); }
}
