/*
 * Resolves this addon's references to the Robot Legion mod by id when they are used. Fixed
 * identifiers under the robot_legion namespace are built once. item() and effect() look them up in
 * the game registries and return null when an id is not found. isPresent() asks the Fabric loader
 * whether the mod is loaded, and verify() uses both to write a startup report to the log.
 */
package com.elnovik.compat;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.slf4j.Logger;

/**
 * Robot Legion 本体への参照ユーティリティ。
 * リソースロケーションと文字列クラス名だけを持ち、実体はレジストリから引き当てる。
 */
public final class RobotLegionRef {

    public static final String MOD_ID = "robot_legion";

    private RobotLegionRef() {}

    /**
     * Every identifier constant below is built through this, so all of them share the robot_legion
     * namespace; building an identifier does not need the mod to be loaded.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    // === 本体の ID ===
    public static final class_2960 BOSS_CORE_LV1 = id("boss_core_lv1");
    public static final class_2960 BOSS_CORE_LV2 = id("boss_core_lv2");
    public static final class_2960 BOSS_CORE_LV3 = id("boss_core_lv3");
    public static final class_2960 ROBO_REPAIR_ITEM = id("robo_repair_item");
    public static final class_2960 ROBOT_CRAFTING_BENCH = id("robot_crafting_bench");
    public static final class_2960 ROBOT_REMOTE = id("robot_remote");
    public static final class_2960 ROBOT_LEGION_TAB = id("robot_legion_tab");

    // === ステータス効果 ===
    // 本体の感電効果
    public static final class_2960 SHOCKED_EFFECT = id("shocked");

    /** 味方ロボの共通基底クラス（FQCN 文字列） */
    public static final String ALLY_BASE_CLASS = "com.robotlegion.entity.ally.AbstractAllyRobotEntity";

    /** ID から本体アイテムを引く。未登録なら null */
    public static class_1792 item(class_2960 rl) {
        // The presence check runs before the lookup, so an id the registry does not contain yields
        // null instead of whatever the lookup alone would return; callers must handle null.
        return class_7923.field_41178.method_10250(rl) ? class_7923.field_41178.method_10223(rl) : null;
    }

    /** ID から本体ステータス効果を引く。未登録なら null */
    public static class_6880<class_1291> effect(class_2960 rl) {
        // The lookup returns an Optional of a registry holder; a present holder is cast to the
        // effect holder type, and an empty result becomes null.
        return class_7923.field_41174.method_55841(rl).map(h -> (class_6880<class_1291>) h).orElse(null);
    }

    /** 本体の感電効果。未登録なら null */
    public static class_6880<class_1291> shockedEffect() {
        return effect(SHOCKED_EFFECT);
    }

    /** 本体がロードされているか */
    public static boolean isPresent() {
        // Only asks the loader: a loaded mod whose ids fail to resolve still reports true, so the
        // ids are checked separately in verify().
        return FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    /** 検証ログを出す。参照 ID ごとの解決結果を INFO に出す */
    public static void verify(Logger logger) {
        // Without the mod, only the error is logged and no id is resolved.
        if (!isPresent()) {
            logger.error("[Gun Legion] Robot Legion (本体) が見つかりません。アドオンは動作しません。");
            return;
        }
        // Falls back to "unknown" when the loader has no container for the id.
        String version = FabricLoader.getInstance().getModContainer(MOD_ID)
                .map(mc -> mc.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
        logger.info("[Gun Legion] Robot Legion detected (version {}). アドオン参照 OK。", version);
        // Only these four ids are reported; the bench, remote, tab and shocked effect ids are not
        // looked up here.
        logResolve(logger, "boss_core_lv1", BOSS_CORE_LV1);
        logResolve(logger, "boss_core_lv2", BOSS_CORE_LV2);
        logResolve(logger, "boss_core_lv3", BOSS_CORE_LV3);
        logResolve(logger, "robo_repair_item", ROBO_REPAIR_ITEM);
    }

    private static void logResolve(Logger logger, String label, class_2960 rl) {
        // Goes through item(), so an id that does not resolve is logged as unresolved instead of
        // failing.
        class_1792 it = item(rl);
        logger.info("[Gun Legion]   ref {} -> {}", label, it != null ? "OK (" + rl + ")" : "未解決 (" + rl + ")");
    }
}
