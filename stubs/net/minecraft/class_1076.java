// Stand-in for Minecraft 1.21.1 LanguageManager (intermediary class_1076): only what Gun Legion calls.
package net.minecraft;

public class class_1076 {
    private String language = "en_us";

    public String method_4669() { return language; }

    public void method_4667(String code) { this.language = code; }
}
