package com.elnovik.client;

import net.minecraft.class_310;

/**
 * Tiny JA/EN/ZH string picker that follows the client's selected language.
 */
public final class Loc {

    private Loc() {}

    /** This client's language code (e.g. "ja_jp", "en_us", "zh_cn"), or "en_us" if unavailable. */
    private static String code() {
        class_310 mc = class_310.method_1551();
        if (mc == null) return "en_us";
        String c = mc.method_1526().method_4669();
        return c == null ? "en_us" : c;
    }

    /** True when the client's language is Japanese (any ja_* pack). */
    public static boolean ja() { return code().startsWith("ja"); }

    /** True when the client's language is Chinese (any zh_* pack). */
    public static boolean zh() { return code().startsWith("zh"); }

    /** Display string with two languages: Japanese for ja_* clients, English
     *  for every other locale. */
    public static String tr(String ja, String en) {
        return ja() ? ja : en;
    }

    /** Display string with three languages: Japanese for ja_* clients, Chinese
     *  for zh_* clients, English for every other locale. */
    public static String tr(String ja, String en, String zh) {
        if (ja()) return ja;
        if (zh()) return zh;
        return en;
    }
}
