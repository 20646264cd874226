/*
 * Renders a paged in-game manual as one custom screen and turns its pages from mouse clicks and
 * keys, with every string passed through Loc.tr. The constructor fills an ordered section list
 * once: page index 0 is a cover, 1 is a two-column contents list, and each later index shows one
 * section. Each frame draws the shell, an animated grid and the header, then the body for the
 * current page, then the footer arrows. The click handler repeats the contents layout arithmetic
 * of the drawing code, so a clicked row resolves to the section drawn there. Both use left/top,
 * which are set when the screen is initialised.
 */
package com.elnovik.client.screen;

import com.elnovik.client.Loc;
import com.elnovik.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * The field manual screen.
 *
 * <p>A fully custom pixel-art panel: dark-chrome shell, glowing cyan headers,
 * a pulsing pilot light, a rotating emblem on the cover, corner brackets and a
 * riveted frame. Vanilla widgets are not used.</p>
 *
 * <p>Layout: page 1 = cover, page 2 = a two-column <b>table of contents</b> that
 * flows top-to-bottom, then left-to-right. Each entry shows its page number and
 * jumps there when clicked; every section page carries a page-number badge.</p>
 *
 * <p>Paging: arrows at the bottom corners, keyboard ←/→ or A/D, or a click
 * anywhere on the cover to open the contents.</p>
 *
 * <p>All colours are ARGB ints defined as named constants below;
 * the panel size is {@code W}/{@code H}.</p>
 */
public class GunManualScreen extends class_437 {

    // =========================================================================
    //  Palette — dark-chrome shell + electric cyan + warm brass.
    // =========================================================================
    private static final int BORDER   = 0xFF0C0E12; // outer edge, near black
    private static final int BORDER2  = 0xFF444E60; // chrome inner rule
    private static final int PANEL    = 0xFF313B4B; // cool steel-grey plate
    private static final int PANEL2   = 0xFF3D485A; // lighter steel-grey
    private static final int BAR      = 0xFF1E2531; // header bar
    private static final int BAR2     = 0xFF2A3342; // header hi-light
    /**
     * The top byte is alpha, so 0x22 leaves the grid lines mostly transparent over the steel
     * plate, and GRID_HI's 0x3A keeps the scan line faint as well.
     */
    private static final int GRID     = 0x22FFFFFF; // subtle grid
    private static final int GRID_HI  = 0x3A66EBFF; // moving scan line
    private static final int CYAN     = 0xFF7CEFFF; // HUD primary, emphasis, headers
    private static final int CYAN_D   = 0xFF4C9BAE; // HUD secondary, rules
    private static final int CYAN_DD  = 0x554C9BAE; // faint rule
    private static final int BRASS    = 0xFFDCB24A; // badges / rivets / ticks
    private static final int BRASS_D  = 0xFF8E7330;
    private static final int TITLE    = 0xFFEEF9FC; // bright near-white
    private static final int TEXT     = 0xFFD6DFE8; // steady read
    private static final int DIM      = 0xFF9CA9BB; // grey annotation
    private static final int SLOT     = 0xFF48546A; // item-slot face
    private static final int SLOT_SH  = 0xFF202733; // item-slot shadow
    private static final int SLOT_HI  = 0xFF5D6A80; // item-slot highlight
    private static final int ARROW    = 0xFF7C8497; // page arrow idle
    private static final int RED      = 0xFFE06A5A; // (unused warning accent)

    /**
     * Panel size in GUI pixels. Every drawing and hit-test offset is measured from left/top inside
     * this box; for example the footer rule sits at H - 18 and the section clip ends at H - 19.
     */
    private static final int W = 300;
    private static final int H = 216;

    /**
     * Top-left corner of the centred panel. It is recomputed on every init pass, and all rendering
     * and click tests depend on it.
     */
    private int left;
    private int top;
    /**
     * Zero-based page index: 0 is the cover, 1 is the contents, and n >= 2 shows secs.get(n - 2).
     * Only the input handlers change it, and each checks it against 0 and pageCount() - 1 first.
     */
    private int page = 0;

    /** One icon + name/desc line inside a section. */
    private record Row(class_1799 icon, String name, String desc) {}

    /** One table-of-contents section / page. {@code tab} is the short TOC name. */
    private record Sec(String title, String tab, List<Row> rows, List<String> notes) {}

    /**
     * Filled once by build() in the constructor. List order is both the page order and the
     * contents order, so inserting a section shifts the page number of every later one.
     */
    private final List<Sec> secs = new ArrayList<>();

    public GunManualScreen() {
        // The screen title goes through the three-language picker at construction time. Because
        // build() runs here too, all manual text is resolved once per screen instance.
        super(class_2561.method_43470(Loc.tr("Gun Legion 手引書", "Gun Legion Manual", "枪械军团手册")));
        build();
    }

    /** Wraps an item in a single stack. */
    private static class_1799 st(class_1792 item) { return new class_1799(item); }

    private static Row row(class_1792 item, String name, String desc) {
        // Each row gets a fresh stack of its item, used only as an icon in a section.
        return new Row(st(item), name, desc);
    }

    /** Localized text picker (delegates to {@link Loc}). */
    private static String tr(String ja, String en) { return Loc.tr(ja, en); }

    /**
     * Three-language overload, used by almost every string in the manual.
     */
    private static String tr(String ja, String en, String zh) { return Loc.tr(ja, en, zh); }

    /**
     * Appends the sections in reading order. A section may have no rows (Tips) or no notes
     * (Basics). drawSec skips the notes separator when notes is empty, and an empty row list
     * simply leaves the band blank above the notes. There are 22 sections, so the manual has 24
     * pages.
     */
    private void build() {
        // ── Introduction ──
        secs.add(new Sec(tr("はじめに", "Introduction", "前言"), tr("はじめに", "Intro", "前言"),
                List.of(
                        row(ModItems.GUNSMITH_BENCH,
                                tr("ガンスミス台", "Gunsmith Bench", "枪械工作台"),
                                tr("全装備の製作台。空手で右クリックして開く。銃・弾薬・砲塔・防具・ドローンを全部ここから作ります。",
                                   "Crafts all your gear. Right-click empty-handed to open. Guns, ammo, turrets, armor and drones are all made here.",
                                   "所有装备的制作台。空手右键打开。枪械、弹药、炮塔、护甲、无人机全都在此制作。"))),
                List.of(
                        tr("目次(2ページ目)から各項目へジャンプできます。", "Jump to any topic from the Contents (page 2).", "可从目录(第2页)跳转到各条目。"),
                        tr("ページ送り: → / D =次、← / A =前。", "Pages: → / D = next, ← / A = back.", "翻页: → / D =下一页, ← / A =上一页。"),
                        tr("まずはガンスミス台を作るところから始めましょう。", "Start by crafting the Gunsmith Bench.", "先从制作枪械工作台开始吧。"))));

        // ── Getting started ──
        secs.add(new Sec(tr("基本の流れ / はじめかた", "Basics / Getting Started", "基本流程 / 上手指南"), tr("基本の流れ", "Basics", "基本流程"),
                List.of(
                        row(ModItems.GUNSMITH_BENCH,
                                tr("① 製作台を作る", "1. Build the bench", "① 制作工作台"),
                                tr("全ての出発点。まずこれを設置。", "The starting point. Place it first.", "一切的起点。先放置它。")),
                        row(ModItems.RIFLE_AMMO,
                                tr("② 弾薬を用意", "2. Get ammo", "② 准备弹药"),
                                tr("銃には弾が必要。製作か弾薬製造機で。", "Guns need ammo. Craft it or use the fabricator.", "枪械需要子弹。手工制作或用弹药制造机。")),
                        row(ModItems.MILITARY_RIFLE,
                                tr("③ 銃で戦う", "3. Fight", "③ 用枪战斗"),
                                tr("予備弾を持てば自動で装填される。", "Carry spare ammo and it auto-reloads.", "携带备用弹会自动装填。")),
                        row(ModItems.SENTRY_TURRET,
                                tr("④ 拠点を守る", "4. Defend", "④ 守卫据点"),
                                tr("砲塔・地雷・テスラで自動防衛。", "Turrets, mines and Tesla auto-defend.", "用炮塔、地雷、特斯拉自动防御。")),
                        row(ModItems.GUN_WALKER_CORE,
                                tr("⑤ 仲間と戦う", "5. Allies", "⑤ 与盟友并肩"),
                                tr("ガンドローンを連れて行ける。", "Bring a Gun Drone along.", "可带上枪械无人机。")))
        , List.of()));

        // ── Controls ──
        secs.add(new Sec(tr("操作方法", "Controls", "操作方式"), tr("操作", "Controls", "操作"),
                List.of(
                        row(ModItems.MILITARY_RIFLE,
                                tr("銃の基本操作", "Gun basics", "枪械基本操作"),
                                tr("左クリック=射撃 / 右クリック=構える(ADS)。", "Left-click = fire / Right-click = aim (ADS).", "左键=射击 / 右键=瞄准(ADS)。")))
        , List.of(
                        tr("ADS(構え)=精度が上がり反動が減る。狙う時は必須。", "ADS raises accuracy and cuts recoil. Use it to aim.", "ADS(瞄准)=提升精度并降低后坐力。瞄准时必用。"),
                        tr("リロードは弾切れで自動(インベントリの予備弾を消費)。", "Reloads auto from spare ammo when empty.", "弹尽时自动换弹(消耗背包中的备用弹)。"),
                        tr("外骨格: Hキー=HUD切替 / Gキー=テスラ砲(フルセット)。", "Exo-frame: H = HUD toggle / G = Tesla cannon (full set).", "外骨骼: H键=切换HUD / G键=特斯拉炮(整套)。"),
                        tr("ドローンのコア: 右クリック=指令切替 / シフト右クリ=強化。", "Drone core: Right-click = command / Shift+right-click = upgrade.", "无人机核心: 右键=切换指令 / 潜行右键=强化。"))));

        // ── Choosing a gun ──
        secs.add(new Sec(tr("銃の選び方 (距離・状況別)", "Choosing a Gun (by range)", "选枪指南 (按距离与场合)"), tr("状況別", "By Range", "按场合"),
                List.of(
                        row(ModItems.PUMP_SHOTGUN,
                                tr("近距離・乱戦", "Close / brawl", "近距离·乱战"),
                                tr("ショットガンで散弾を一気に。", "Shotguns blast pellets up close.", "用霰弹枪一次倾泻散弹。")),
                        row(ModItems.MILITARY_RIFLE,
                                tr("中距離・万能", "Mid / all-round", "中距离·全能"),
                                tr("軍用/重ライフルが安定。", "Military/heavy rifles are reliable.", "军用/重型步枪稳定可靠。")),
                        row(ModItems.BOLT_RIFLE,
                                tr("遠距離・狙撃", "Long / sniping", "远距离·狙击"),
                                tr("ボルト/対物ライフルで一撃。", "Bolt/anti-materiel rifles one-shot.", "用栓动/反器材步枪一击致命。")),
                        row(ModItems.MINIGUN,
                                tr("群れ・制圧", "Crowds / suppress", "群敌·压制"),
                                tr("LMG/ミニガンで撃ち続ける。", "LMG/minigun keep firing.", "用LMG/转管机枪持续开火。"))
        ), List.of(
                        tr("溜め撃ち(レールガン/プラズマ)は高威力の一撃。", "Charge weapons (railgun/plasma) hit hard.", "蓄力射击(轨道炮/等离子)是高威力一击。"),
                        tr("弾は銃ごとに違う→弾薬対応表(後のページ)を確認。", "Ammo differs per gun — see the ammo chart later.", "各枪用弹不同→请查弹药对照表(后面页)。"))));

        // ── Guns: core 1 ──
        secs.add(new Sec(tr("銃 — 主力①", "Guns — Core 1", "枪械 — 主力①"), tr("主力銃1", "Core 1", "主力枪1"),
                List.of(
                        row(ModItems.MILITARY_RIFLE, tr("軍用ライフル", "Military Rifle", "军用步枪"),
                                tr("万能の主力。中央固定レティクル+ドットサイト。使用弾=ライフル弾。", "All-round workhorse. Center reticle + dot sight. Uses Rifle Rounds.", "全能主力。中央固定准星+红点镜。用弹=步枪弹。")),
                        row(ModItems.PISTOL, tr("拳銃", "Pistol", "手枪"),
                                tr("軽量で扱いやすい連射。序盤の相棒。使用弾=拳銃弾。", "Light, easy sidearm. Great early on. Uses Pistol Rounds.", "轻便易用的连射武器。前期好伙伴。用弹=手枪弹。")),
                        row(ModItems.MACHINE_PISTOL, tr("マシンピストル", "Machine Pistol", "冲锋手枪"),
                                tr("高速連射のSMG。近〜中距離。使用弾=拳銃弾。", "Rapid-fire SMG. Close-mid range. Uses Pistol Rounds.", "高速连射的冲锋枪。近~中距离。用弹=手枪弹。"))
        ), List.of(
                        tr("迷ったら軍用ライフル。まず1丁作ろう。", "Unsure? Craft a Military Rifle first.", "犹豫就选军用步枪。先造一把吧。"))));

        // ── Guns: core 2 ──
        secs.add(new Sec(tr("銃 — 主力②", "Guns — Core 2", "枪械 — 主力②"), tr("主力銃2", "Core 2", "主力枪2"),
                List.of(
                        row(ModItems.HEAVY_RIFLE, tr("重ライフル", "Heavy Rifle", "重型步枪"),
                                tr("高威力のアサルト。中距離の主力。使用弾=ライフル弾。", "High-damage assault. Mid-range mainstay. Uses Rifle Rounds.", "高威力突击步枪。中距离主力。用弹=步枪弹。")),
                        row(ModItems.PUMP_SHOTGUN, tr("ポンプショットガン", "Pump Shotgun", "泵动霰弹枪"),
                                tr("近距離で散弾を叩き込む。1発ごとにポンプ。使用弾=シェル散弾。", "Devastating up close. Pumps each shot. Uses Buckshot.", "近距离倾泻散弹。每发需泵动上膛。用弹=霰弹。")))
        , List.of(
                        tr("ショットガンは至近距離で最大火力。", "Shotguns peak at point-blank range.", "霰弹枪在贴脸距离火力最强。"))));

        // ── Guns: sniping ──
        secs.add(new Sec(tr("銃 — 狙撃", "Guns — Sniping", "枪械 — 狙击"), tr("狙撃銃", "Sniper", "狙击枪"),
                List.of(
                        row(ModItems.BOLT_RIFLE, tr("ボルトライフル", "Bolt-Action Rifle", "栓动步枪"),
                                tr("高威力の狙撃銃。1発ずつボルト操作。使用弾=大口径弾。", "High-damage sniper. Bolts each shot. Uses Heavy Caliber.", "高威力狙击枪。每发需拉栓。用弹=大口径弹。")),
                        row(ModItems.ANTI_MATERIAL_RIFLE, tr("対物ライフル", "Anti-Materiel Rifle", "反器材步枪"),
                                tr("貫通する対物狙撃。硬い敵・複数貫通に。使用弾=大口径弾。", "Piercing anti-materiel sniper. Beats armor, pierces many. Uses Heavy Caliber.", "可贯穿的反器材狙击。对付硬敌、穿透多敌。用弹=大口径弹。")))
        , List.of(
                        tr("ADSでズームして遠距離を落ち着いて狙う。", "ADS zooms — line up long shots calmly.", "用ADS放大, 从容瞄准远距离。"))));

        // ── Guns: suppression ──
        secs.add(new Sec(tr("銃 — 制圧", "Guns — Suppression", "枪械 — 压制"), tr("制圧銃", "Support", "压制枪"),
                List.of(
                        row(ModItems.LMG, tr("軽機関銃", "Light Machine Gun", "轻机枪"),
                                tr("大容量で制圧射撃。据えて撃ち続ける。使用弾=ライフル弾。", "Big-mag suppression. Hold the trigger. Uses Rifle Rounds.", "大弹容压制射击。架住持续开火。用弹=步枪弹。")),
                        row(ModItems.MINIGUN, tr("ミニガン", "Minigun", "转管机枪"),
                                tr("超連射で弾幕。弾切れで蒸気を噴く。使用弾=ライフル弾。", "Ultra rapid fire. Vents steam when empty. Uses Rifle Rounds.", "超高射速织成弹幕。弹尽时喷出蒸汽。用弹=步枪弹。"))
        ), List.of(
                        tr("群れや制圧に。弾の消費が速いので補給を厚めに。", "For crowds. Burns ammo fast — stock up.", "适合群敌与压制。耗弹快, 需多备弹。"))));

        // ── Guns: charge ──
        secs.add(new Sec(tr("銃 — 溜め撃ち", "Guns — Charge", "枪械 — 蓄力射击"), tr("溜め撃ち", "Charge", "蓄力射击"),
                List.of(
                        row(ModItems.STEAM_RAILGUN, tr("レールガン", "Railgun", "轨道炮"),
                                tr("長押しで溜めて撃つ貫通ビーム。使用弾=エネルギーセル。", "Hold to charge a piercing beam. Uses Energy Cells.", "长按蓄力发射贯穿光束。用弹=能量电池。")),
                        row(ModItems.PLASMA_CANNON, tr("プラズマ砲", "Plasma Cannon", "等离子炮"),
                                tr("長押しで溜めて撃つプラズマ球。使用弾=エネルギーセル。", "Hold to charge a plasma orb. Uses Energy Cells.", "长按蓄力发射等离子球。用弹=能量电池。")))
        , List.of(
                        tr("溜め切ってから離すと最大威力。", "Release at full charge for max damage.", "蓄满后松开威力最大。"),
                        tr("エネルギーセルは銅+レッドストーンで作れる。", "Energy Cells craft from copper + redstone.", "能量电池可用铜+红石制作。"))));

        // ── Ammo chart 1 ──
        secs.add(new Sec(tr("弾薬 — 対応表①", "Ammo — Chart 1", "弹药 — 对照表①"), tr("弾薬対応1", "Ammo 1", "弹药对照1"),
                List.of(
                        row(ModItems.RIFLE_AMMO, tr("ライフル弾", "Rifle Rounds", "步枪弹"),
                                tr("→ 軍用ライフル・重ライフル・軽機関銃・ミニガン。", "→ Military & Heavy Rifle, LMG, Minigun.", "→ 军用步枪·重型步枪·轻机枪·转管机枪。")),
                        row(ModItems.PISTOL_AMMO, tr("拳銃弾", "Pistol Rounds", "手枪弹"),
                                tr("→ 拳銃・マシンピストル。", "→ Pistol, Machine Pistol.", "→ 手枪·冲锋手枪。")),
                        row(ModItems.SHELL_AMMO, tr("シェル散弾", "Buckshot", "霰弹"),
                                tr("→ ポンプショットガン。", "→ Pump Shotgun.", "→ 泵动霰弹枪。")))
        , List.of(
                        tr("この弾がどの銃で使えるかの早見表です。", "A quick chart of which gun each round feeds.", "此表速查各种弹可用于哪些枪。"))));

        // ── Ammo chart 2 ──
        secs.add(new Sec(tr("弾薬 — 対応表②", "Ammo — Chart 2", "弹药 — 对照表②"), tr("弾薬対応2", "Ammo 2", "弹药对照2"),
                List.of(
                        row(ModItems.MAGNUM_AMMO, tr("大口径弾", "Heavy Caliber", "大口径弹"),
                                tr("→ ボルトライフル・対物ライフル。", "→ Bolt-Action & Anti-Materiel Rifle.", "→ 栓动步枪·反器材步枪。")),
                        row(ModItems.ENERGY_CELL, tr("エネルギーセル", "Energy Cell", "能量电池"),
                                tr("→ レールガン・プラズマ砲。", "→ Railgun, Plasma Cannon.", "→ 轨道炮·等离子炮。")),
                        row(ModItems.ROCKET_AMMO, tr("ロケット弾", "Rockets", "火箭弹"),
                                tr("→ ミサイル砲塔の弾。", "→ Missile Turret ammo.", "→ 导弹炮塔用弹。")),
                        row(ModItems.HEAVY_MG_AMMO, tr("タレット弾帯", "Turret Ammo Belt", "炮塔弹链"),
                                tr("→ センチネル砲塔の補給。ドローンの補給ベルトにも使える。", "→ Feeds Sentry Turret; also drone belts.", "→ 补给哨戒炮塔。也可用作无人机的供弹链。")))
        , List.of(
                        tr("リロードは予備弾から自動供給。多めに持ち歩こう。", "Reloads pull from spares — carry plenty.", "换弹会自动从备用弹补给。多带一些吧。"),
                        tr("弾薬製造機で金属＋火薬から量産できます。", "Mass-produce it in the Ammo Fabricator.", "可用弹药制造机由金属＋火药量产。"))));

        // ── Turrets 1 ──
        secs.add(new Sec(tr("砲塔①", "Turrets 1", "炮塔①"), tr("砲塔1", "Turret 1", "炮塔1"),
                List.of(
                        row(ModItems.SENTRY_TURRET, tr("センチネル砲塔", "Sentry Turret", "哨戒炮塔"),
                                tr("敵を自動索敵して連射。タレット弾帯で補給。前線の足止めに。", "Auto-targets and rapid-fires. Feed Ammo Belts. Holds the line.", "自动索敌并连射。用炮塔弹链补给。用于前线阻敌。")),
                        row(ModItems.MISSILE_TURRET, tr("ミサイル砲塔", "Missile Turret", "导弹炮塔"),
                                tr("追尾ミサイルを斉射。ロケット弾で補給。空を飛ぶ敵にも有効。", "Salvos homing missiles. Feed Rockets. Hits fliers too.", "齐射追踪导弹。用火箭弹补给。对飞行敌也有效。")))
        , List.of(
                        tr("設置すると自動で敵を攻撃。弾の補給を忘れずに。", "Placed turrets attack on their own. Keep them fed.", "放置后自动攻击敌人。别忘了补给弹药。"))));

        // ── Turrets 2 & traps ──
        secs.add(new Sec(tr("砲塔②・設置装備", "Turrets 2 & Traps", "炮塔②·陷阱"), tr("砲塔2", "Turret 2", "炮塔2"),
                List.of(
                        row(ModItems.TESLA_COIL, tr("テスラコイル塔", "Tesla Coil Tower", "特斯拉线圈塔"),
                                tr("溜めて連鎖電撃。密集した群れに強い。弾不要の自己給電。", "Charges a chain-lightning zap. Great vs packs. No ammo, self-powered.", "蓄力后释放连锁闪电。擅长对付密集敌群。无需弹药, 自供电。")),
                        row(ModItems.PROXIMITY_MINE, tr("近接地雷", "Proximity Mine", "感应地雷"),
                                tr("近づくと大爆発。通路・裏道・入口に仕込む罠。", "Big blast on approach. Trap paths and entrances.", "靠近即引发大爆炸。可埋设于通道、小路、入口的陷阱。")))
        , List.of(
                        tr("テスラは弾いらずで手間なし。地雷は一度きり。", "Tesla needs no ammo; mines are one-time.", "特斯拉无需弹药省心, 地雷仅一次性。"))));

        // ── Base defense ──
        secs.add(new Sec(tr("拠点防衛の組み方", "Base Defense", "据点防御搭配"), tr("拠点防衛", "Defense", "据点防御"),
                List.of(
                        row(ModItems.SENTRY_TURRET, tr("前線に砲塔", "Turrets up front", "前线布炮塔"),
                                tr("敵の通り道にセンチネル砲塔で足止め。", "Sentry Turrets stall foes on their path.", "在敌人必经之路用哨戒炮塔阻挡。")),
                        row(ModItems.TESLA_COIL, tr("群れにテスラ", "Tesla for packs", "群敌用特斯拉"),
                                tr("密集した敵にはテスラの連鎖が効く。", "Tesla chains shred clustered enemies.", "对密集敌人特斯拉的连锁很有效。")),
                        row(ModItems.PROXIMITY_MINE, tr("隙間に地雷", "Mine the gaps", "缝隙埋地雷"),
                                tr("入口や裏道に地雷を仕込む。", "Plant mines at entrances and back routes.", "在入口和小路埋设地雷。")))
        , List.of(
                        tr("砲塔=弾補給 / テスラ=無補給 / 地雷=一回きり。", "Turret = needs ammo / Tesla = none / Mine = one-shot.", "炮塔=需补给 / 特斯拉=无需补给 / 地雷=一次性。"),
                        tr("3つを組み合わせると拠点が固くなる。", "Combine all three for a tough base.", "三者结合可让据点固若金汤。"))));

        // ── Production machines ──
        secs.add(new Sec(tr("生産設備", "Production", "生产设施"), tr("生産設備", "Production", "生产设施"),
                List.of(
                        row(ModItems.AMMO_FABRICATOR, tr("弾薬製造機", "Ammo Fabricator", "弹药制造机"),
                                tr("金属＋火薬を入れて弾薬を自動生産。作る弾を選べる。", "Auto-makes ammo from metal + gunpowder. Pick the round.", "放入金属＋火药自动生产弹药。可选择制造的弹种。")),
                        row(ModItems.WEAPON_SYNTHESIZER, tr("兵器組立ライン", "Weapon Assembly Line", "武器组装线"),
                                tr("素材を入れて銃を自動組立。作る銃を選べる。", "Auto-assembles guns from materials. Pick the gun.", "放入材料自动组装枪械。可选择制造的枪型。")))
        , List.of(
                        tr("放置で量産できる拠点設備です。", "Base machines that mass-produce hands-free.", "可放置量产的据点设施。"),
                        tr("組立ラインは真下にホッパー→チェストで自動搬出。", "A hopper under the line auto-outputs to a chest.", "组装线正下方接漏斗→箱子即可自动出货。"))));

        // ── Exo-frame 1 ──
        secs.add(new Sec(tr("防具① 外骨格とは", "Armor 1: The Exo-Frame", "护甲① 外骨骼简介"), tr("外骨格1", "Exo 1", "外骨骼1"),
                List.of(
                        row(ModItems.EXO_CHESTPLATE, tr("戦術強化外骨格", "Tactical Exo-Frame", "战术强化外骨骼"),
                                tr("独自3Dのパワーアーマー。射撃強化＋機動＋防御を全部盛り。", "Custom 3D power armor. Boosts guns, mobility and defense.", "原创3D动力装甲。射击强化＋机动＋防御一应俱全。")))
        , List.of(
                        tr("頭・胴・脚・足の4部位セット。", "A 4-piece set: head, chest, legs, boots.", "头、胸、腿、足的4件套。"),
                        tr("装備した部位が多いほど効果が強くなる。", "More pieces worn = stronger effects.", "穿戴部位越多效果越强。"),
                        tr("胴(チェストプレート)が中核で最優先。", "The chestplate is the core — get it first.", "胸甲是核心, 优先获取。"))));

        // ── Exo-frame 2 ──
        secs.add(new Sec(tr("防具② 使い方", "Armor 2: Usage", "护甲② 用法"), tr("外骨格2", "Exo 2", "外骨骼2"),
                List.of(
                        row(ModItems.EXO_CHESTPLATE, tr("効果と操作", "Effects & keys", "效果与操作"),
                                tr("装備数に応じて 威力/精度/反動/リロード/移動速度 がUP。", "Per pieces worn: damage/accuracy/recoil/reload/speed improve.", "随穿戴件数提升 威力/精度/后坐力/换弹/移动速度。"))),
                List.of(
                        tr("ブーツ=落下ダメージ無効。", "Boots negate fall damage.", "靴子=免疫坠落伤害。"),
                        tr("フルセット=感電(スタン)無効。", "Full set blocks shock (stun).", "整套=免疫感电(眩晕)。"),
                        tr("Hキー=HUD表示切替(詳細→簡易→非表示)。", "H = HUD toggle (full → mini → off).", "H键=切换HUD显示(详细→简易→隐藏)。"),
                        tr("Gキー=フルセットで両肩テスラ砲(約10秒の切り札)。", "G = twin Tesla cannons with the full set (~10s trump card).", "G键=整套时双肩特斯拉炮(约10秒的杀手锏)。"))));

        // ── Gun drone 1 ──
        secs.add(new Sec(tr("ガンドローン① 基本", "Gun Drone 1: Basics", "枪械无人机① 基础"), tr("ドローン基本", "Drone 1", "无人机基础"),
                List.of(
                        row(ModItems.GUN_WALKER_CORE, tr("ガンドローン起動コア", "Gun Drone Core", "枪械无人机核心"),
                                tr("地面に設置してホバー砲台ドローンを起動。設置した人がオーナー。", "Place to deploy a hover turret drone. The placer becomes its owner.", "放置于地面启动悬浮炮台无人机。放置者即为主人。")))
        , List.of(
                        tr("オーナーに追従し、敵を自動で撃つ味方。", "An ally that follows you and auto-fires.", "跟随主人并自动射击敌人的盟友。"),
                        tr("倒れてもコアを落とす→回収して再設置で復活。", "Drops its core when downed — pick it up and redeploy.", "被击倒也会掉落核心→回收后重新放置即可复活。"),
                        tr("照準で見るとステータスHUD(画面左下)が出る。", "Look at it to show its status HUD (bottom-left).", "用准星注视时显示状态HUD(屏幕左下)。"))));

        // ── Gun drone 2 ──
        secs.add(new Sec(tr("ガンドローン② 強化パーツ", "Gun Drone 2: Upgrades", "枪械无人机② 强化部件"), tr("強化パーツ", "Chips", "强化部件"),
                List.of(
                        row(ModItems.WALKER_CHIP_TARGETING, tr("照準チップ", "Targeting Chip", "瞄准芯片"),
                                tr("拡散を締め、旋回速度と索敵射程UP。", "Tightens spread; boosts turn speed and range.", "收束弹道, 提升旋转速度与索敌射程。")),
                        row(ModItems.WALKER_CHIP_ARMOR, tr("装甲チップ", "Armor Chip", "装甲芯片"),
                                tr("装甲とノックバック耐性UP。", "More armor and knockback resistance.", "提升装甲与击退抗性。")),
                        row(ModItems.WALKER_CHIP_COOLING, tr("冷却チップ", "Cooling Chip", "冷却芯片"),
                                tr("発射レート(連射速度)UP。", "Faster fire rate.", "提升射速(连射速度)。")),
                        row(ModItems.WALKER_CHIP_MOBILITY, tr("機動チップ", "Mobility Chip", "机动芯片"),
                                tr("移動速度UP。", "More movement speed.", "提升移动速度。")))
        , List.of(
                        tr("シフト+右クリックでロードアウトを開いて装着。", "Shift+right-click to open the loadout and fit chips.", "潜行+右键打开配装界面装配。"),
                        tr("補給ベルト(弾薬)を入れると内蔵砲が撃てる。", "Load an ammo belt so its cannon can fire.", "放入供弹链(弹药)后内置炮即可开火。"))));

        // ── Gun drone 3 ──
        secs.add(new Sec(tr("ガンドローン③ 指令と必殺", "Gun Drone 3: Commands & Ult", "枪械无人机③ 指令与必杀"), tr("指令と必殺", "Command", "指令与必杀"),
                List.of(
                        row(ModItems.GUN_WALKER_CORE, tr("指令 (右クリック)", "Commands (right-click)", "指令 (右键)"),
                                tr("ついてくる / 待機 / 作業 / 攻撃 を順に切替。", "Cycle Follow / Wait / Work / Attack.", "依次切换 跟随 / 待命 / 工作 / 攻击。"))),
                List.of(
                        tr("待機=停止 / 作業=その場で防衛 / 攻撃=敵へ接近。", "Wait = stay / Work = defend in place / Attack = advance.", "待命=停止 / 工作=原地防御 / 攻击=逼近敌人。"),
                        tr("交戦を続けると必殺ビーム発動(中心が砲身に変形→5秒)。", "Sustained combat triggers an ult beam (morphs, ~5s).", "持续交战会触发必杀光束(中心变形为炮管→约5秒)。"),
                        tr("ベルト弾が尽きると内蔵ミニガンを展開して継戦(過熱制)。", "When belt ammo runs out it deploys a minigun (overheats).", "弹链耗尽时展开内置转管机枪继续作战(受过热限制)。"))));

        // ── Shooting target ──
        secs.add(new Sec(tr("射撃訓練標的", "Shooting Target", "射击训练靶"), tr("標的", "Target", "靶标"),
                List.of(
                        row(ModItems.SHOOTING_TARGET, tr("射撃訓練標的", "Shooting Target", "射击训练靶"),
                                tr("設置して撃つと倒れ、自動で起き上がる練習用の的。", "Place and shoot; it falls and self-rights. A practice dummy.", "放置后被击中即倒下, 并自动起身的练习靶。"))),
                List.of(
                        tr("スコアや報酬は無し。試し撃ち・エイム練習用。", "No score or reward — just test fire and aim practice.", "无计分与奖励。用于试射与瞄准练习。"),
                        tr("撃って倒れている間、真下からレッドストーン信号(15)を出す。", "While knocked down it emits redstone (15) right below it.", "被击倒期间, 正下方发出红石信号(15)。"),
                        tr("起き上がると自動でOFF→扉・ランプ・装置に繋げられる。", "Turns off when it rights — wire it to doors, lamps, etc.", "起身后自动关闭→可接门、灯、装置等。"),
                        tr("シフト(スニーク)+右クリックで回収できます。", "Shift (sneak) + right-click to pick it up.", "潜行(蹲下)+右键即可回收。"))));

        // ── Tips ──
        secs.add(new Sec(tr("ヒント・小ワザ", "Tips & Tricks", "提示·小技巧"), tr("ヒント", "Tips", "提示"),
                List.of(),
                List.of(
                        tr("・ADS(構え)を使い分けると命中が安定する。", "• Use ADS wisely for steady accuracy.", "· 善用ADS(瞄准)可使命中更稳定。"),
                        tr("・弾薬は製造機でまとめて作り置きすると楽。", "• Batch-make ammo in the fabricator ahead of time.", "· 用制造机批量备好弹药更省事。"),
                        tr("・拠点は砲塔＋テスラ＋地雷の合わせ技で固める。", "• Fortify with turrets + Tesla + mines together.", "· 据点用炮塔＋特斯拉＋地雷组合加固。"),
                        tr("・ドローンは強化パーツで役割を変えられる。", "• Chips let you reshape a drone's role.", "· 无人机可用强化部件改变定位。"),
                        tr("・外骨格フルセット＋Gキーが最後の切り札。", "• Full exo set + G is your last-resort trump.", "· 外骨骼整套＋G键是最后的杀手锏。"),
                        tr("・銃アイコンは製作カタログのカテゴリから探せる。", "• Find guns via the categories in the craft catalog.", "· 枪械图标可在制作目录的分类中查找。"))));
    }

    /**
     * Two fixed pages plus one per section; with the 22 sections from build() this returns 24, so
     * the last valid page index is 23.
     */
    private int pageCount() { return 2 + secs.size(); } // 0 cover, 1 toc, 2.. sections

    /**
     * Runs on each init pass and centres the panel. For example, a 400-wide screen gives left =
     * (400 - 300) / 2 = 50; if the screen is narrower than W, left goes negative and the panel
     * overhangs both sides.
     */
    @Override
    protected void method_25426() {
        this.left = (this.field_22789 - W) / 2;
        this.top = (this.field_22790 - H) / 2;
    }

    @Override
    public void method_25420(class_332 g, int mx, int my, float pt) {
        // A single translucent fill over the whole screen; the 0x66 alpha lets the world show
        // through, dimmed.
        g.method_25294(0, 0, field_22789, field_22790, 0x66141A24); // dim, subtle cool backdrop
    }

    /**
     * Draw order matters: later fills paint over earlier ones. So the shell comes first, then the
     * grid, header text, page body and finally the footer on top.
     */
    @Override
    public void method_25394(class_332 g, int mx, int my, float pt) {
        super.method_25394(g, mx, my, pt); // the backdrop, under the manual
        int x = left, y = top;
        // One clock reading per frame drives every animation below: scan line, pilot light, emblem
        // pulse and rotation, and the cover's blinking caret.
        float ms = class_156.method_658();

        frame(g, x, y);

        // Content sheet: subtle grid with a moving scan line.
        gridBackground(g, x + 6, y + 20, W - 12, H - 40, ms);

        // Header bar: logo + page indicator on the right, pilot light.
        g.method_51433(field_22793, "GUN LEGION", x + 22, y + 6, CYAN, false);
        // The grey subtitle starts 8 px after the measured width of the cyan logo, so the two
        // never overlap whatever the font widths are.
        g.method_51433(field_22793, "FIELD MANUAL", x + 22 + field_22793.method_1727("GUN LEGION") + 8,
                y + 6, DIM, false);
        // Page-number indicator at the right of the header.
        String pg = (page + 1) + " / " + pageCount();
        // Right-aligned 10 px from the panel edge by subtracting the text width. On page 0 of 24
        // it reads "1 / 24".
        g.method_51433(field_22793, pg, x + W - 10 - field_22793.method_1727(pg), y + 6, BRASS, false);
        powerLight(g, x + 12, y + 9, ms);

        // Content origin and width shared by the contents and section pages: 16 px inset on each
        // side, giving cw = 268.
        int cx = x + 16;
        int cy = y + 26;
        int cw = W - 32;
        // Exactly one body is drawn per frame. Any page of 2 or more is treated as a section,
        // which relies on page never exceeding pageCount() - 1.
        if (page == 0) {
            drawCover(g, x, y, ms);
        } else if (page == 1) {
            drawToc(g, cx, cy, cw, mx, my);
        } else {
            // Passes page - 1 as the badge value; drawSec adds 2, so page 2 shows badge 3, the
            // same as the header's one-based "3 / 24" and the contents badge i + 3 for i = 0.
            drawSec(g, secs.get(page - 2), cx, cy, cw, page - 1);
        }

        // Footer strip: thin rule, paging arrows at the corners, dim hint.
        g.method_25294(x + 8, y + H - 18, x + W - 8, y + H - 17, CYAN_DD);
        // Arrows are drawn only when a move in that direction is possible, matching the bounds
        // checks in the click and key handlers.
        if (page > 0) navArrow(g, x + 12, y + H - 15, false, mx, my);
        if (page < pageCount() - 1) navArrow(g, x + W - 20, y + H - 15, true, mx, my);
        String hint = tr("← A / D → でページ送り", "← A / D → turn pages", "← A / D → 翻页");
        // Centred by subtracting the hint's measured width from W and halving the remainder.
        g.method_51433(field_22793, hint, x + (W - field_22793.method_1727(hint)) / 2, y + H - 13, DIM, false);
    }

    // =========================================================================
    //  Frame — dark multi-layer shell + chrome rules + corner brackets + rivets
    // =========================================================================
    private void frame(class_332 g, int x, int y) {
        // Three nested fills, each smaller than the last: 1 px of black shows outside, then 2 px
        // of chrome, then the plate.
        g.method_25294(x - 3, y - 3, x + W + 3, y + H + 3, BORDER);          // black outer edge
        g.method_25294(x - 2, y - 2, x + W + 2, y + H + 2, BORDER2);         // chrome ring
        g.method_25294(x, y, x + W, y + H, PANEL);                           // body plate
        // Top header bar + a cyan seam under it.
        g.method_25294(x, y, x + W, y + 19, BAR);
        // The lighter bar covers rows 3 to 15 of the header, leaving darker bands above and below
        // it; the cyan seam is the header's last row, 18.
        g.method_25294(x, y + 3, x + W, y + 16, BAR2);
        g.method_25294(x, y + 18, x + W, y + 19, CYAN_D);
        // Scope corner brackets.
        bracket(g, x + 3, y + 22, 1, 1);
        bracket(g, x + W - 4, y + 22, -1, 1);
        bracket(g, x + 3, y + H - 4, 1, -1);
        bracket(g, x + W - 4, y + H - 4, -1, -1);
        // Rivets along the sides.
        rivet(g, x + 5, y + 5);
        rivet(g, x + W - 6, y + 5);
        // Four rivet pairs at y + 30, 82, 134 and 186, spaced 52 px apart, all above the bottom
        // bracket at H - 4.
        for (int i = 0; i < 4; i++) {
            rivet(g, x + 6, y + 30 + i * 52);
            rivet(g, x + W - 7, y + 30 + i * 52);
        }
    }

    private void gridBackground(class_332 g, int x, int y, int w, int h, float ms) {
        // Clips to the sheet so the scan line and grid end at the sheet edge; the matching call at
        // the end of the method must stay paired with this one.
        g.method_44379(x, y, x + w, y + h);
        for (int gx = x; gx < x + w; gx += 12) g.method_25294(gx, y, gx + 1, y + h, GRID);
        for (int gy = y; gy < y + h; gy += 12) g.method_25294(x, gy, x + w, gy + 1, GRID);
        // The scan line drops one pixel every 26 ms and wraps by the modulo. With the sheet height
        // H - 40 = 176, one sweep takes about 176 * 26 = 4576 ms.
        int sy = y + (int) ((ms / 26f) % h);
        g.method_25294(x, sy, x + w, sy + 1, GRID_HI);
        g.method_44380();
    }

    // =========================================================================
    //  Page 1 — Cover : rotating emblem + glowing title + ident plate
    // =========================================================================
    private void drawCover(class_332 g, int x, int y, float ms) {
        // Horizontal centre of the panel; every cover element is centred on it.
        int midX = x + W / 2;

        // The emblem's outer tick ring reaches radius 30 plus crosshair tips at 33, so centring it
        // at y + 64 keeps it below the header and above the title at y + 102.
        emblem(g, midX, y + 64, ms);

        // Glowing title: soft drop-shadow + bright core.
        glowTitle(g, "GUN LEGION", midX, y + 102, 2.0f);

        // Ident plate.
        String sub = tr("ガンスミスの手引書", "Gunsmith's Field Manual", "枪匠手册");
        // The brass plate is the text width plus 10 px of padding on each side, with a 1 px bright
        // brass rule along its top edge.
        int sw = field_22793.method_1727(sub);
        g.method_25294(midX - sw / 2 - 10, y + 124, midX + sw / 2 + 10, y + 137, BRASS_D);
        g.method_25294(midX - sw / 2 - 10, y + 124, midX + sw / 2 + 10, y + 125, BRASS);
        g.method_51433(field_22793, sub, midX - sw / 2, y + 127, TITLE, false);
        String cls = "FIELD MANUAL // AUTHORIZED";
        // Centred by subtracting half the measured width from midX.
        g.method_51433(field_22793, cls, midX - field_22793.method_1727(cls) / 2, y + 148, CYAN_D, false);

        // Starter kit.
        int ix = midX - 27;
        // Three starter items placed in slots 20 px apart (18 px slot plus gap), starting 27 px
        // left of centre, so the row spans roughly midX - 28 to midX + 32.
        for (class_1792 item : new class_1792[]{ModItems.GUNSMITH_BENCH, ModItems.MILITARY_RIFLE, ModItems.GUN_WALKER_CORE}) {
            slot(g, ix, y + 162);
            // The icon is inset 1 px so it sits inside the slot's lit border.
            g.method_51427(st(item), ix + 1, y + 163);
            ix += 20;
        }

        // Blinking prompt.
        String prompt = tr("→ で開く / 目次から各項目へ", "→ to open / jump via Contents", "→ 打开 / 从目录跳转各条目");
        // Centres the prompt together with 6 px of room for the caret drawn after it.
        int px = midX - (field_22793.method_1727(prompt) + 6) / 2;
        g.method_51433(field_22793, prompt, px, y + 188, DIM, false);
        // Whole half-seconds alternate between even and odd, so the caret is on for 500 ms and off
        // for 500 ms.
        if (((int) (ms / 500f)) % 2 == 0) {
            g.method_25294(px + field_22793.method_1727(prompt) + 2, y + 187,
                    px + field_22793.method_1727(prompt) + 5, y + 195, CYAN);
        }
    }

    /** Cover emblem: concentric scope rings, rotating ticks and a pulsing core. */
    private void emblem(class_332 g, int cx, int cy, float ms) {
        // Maps the sine into [0, 1]; with ms / 400 one full pulse takes about 2π * 400 ≈ 2513 ms.
        float pulse = 0.5f + 0.5f * (float) Math.sin(ms / 400.0);

        // Outer scope rings.
        ring(g, cx, cy, 26, 2, CYAN_D);
        // Ring radii 26, 20 and 15 with small thicknesses leave visible gaps between the bands.
        ring(g, cx, cy, 20, 1, BRASS_D);
        // Inner ring.
        ring(g, cx, cy, 15, 2, CYAN);

        // Rotating ticks — the part that visibly "moves".
        int rot = (int) (ms / 40f) % 360;
        // Eight ticks at 45° steps on radius 30; the int cast truncates toward zero, so the
        // positions can be off by a pixel but stay symmetric.
        for (int a = 0; a < 360; a += 45) {
            double rad = Math.toRadians(a + rot);
            int tx = cx + (int) (Math.cos(rad) * 30.0);
            int ty = cy + (int) (Math.sin(rad) * 30.0);
            // Each tick is a 2x2 square centred on the computed point.
            g.method_25294(tx - 1, ty - 1, tx + 1, ty + 1, BRASS);
        }

        // Reticle crosshair (stays fixed).
        g.method_25294(cx - 30, cy, cx + 30, cy + 1, CYAN_D);
        g.method_25294(cx, cy - 30, cx + 1, cy + 30, CYAN_D);
        g.method_25294(cx - 33, cy, cx - 30, cy + 1, CYAN);
        g.method_25294(cx + 30, cy, cx + 33, cy + 1, CYAN);
        g.method_25294(cx, cy - 33, cx + 1, cy - 30, CYAN);
        g.method_25294(cx, cy + 30, cx + 1, cy + 33, CYAN);

        // Heartbeat core: pulsing cyan aura + bright hot dot.
        int cr = 4 + (int) (pulse * 2f);
        disc(g, cx, cy, cr, blend(CYAN, TITLE, pulse));
        disc(g, cx, cy, 2, TITLE);
    }

    // =========================================================================
    //  Page 2 — Table of contents (flows top-to-bottom, then 2 columns l->r)
    // =========================================================================

    /** Top Y of the first TOC row. */
    private int tocTop() { return top + 26 + 16; }

    /** Height of one TOC row band (number cell + spacing). */
    private int tocRowH() { return 12; }

    /** Rows per column — sections flow down the left column, then wrap right. */
    private int tocPerCol() { return (secs.size() + 1) / 2; }

    private void drawToc(class_332 g, int x, int y, int w, int mx, int my) {
        emphasis(g, "目次 / CONTENTS", x, y + 2, TITLE);
        g.method_25294(x, y + 14, x + w, y + 15, CYAN_D);

        // Two columns split the 268 px width less an 8 px gutter: (268 - 8) / 2 = 130 px each.
        int colW = (w - 8) / 2;      // two columns with a small gutter
        int ry = tocTop();            // first row (band top)
        int rh = tocRowH();
        int perCol = tocPerCol();
        for (int i = 0; i < secs.size(); i++) {
            // Integer division places the first perCol entries in the left column. With 22
            // sections and perCol 11, entry 11 becomes column 1, row 0.
            int col = i / perCol;     // left column first, then right
            int rowInCol = i % perCol;
            int colX = x + col * (colW + 8);
            int rowY = ry + rowInCol * rh;
            // The hover box is the 12 px row band shrunk by 2 px so neighbouring rows never both
            // light up. The click handler repeats this exact box, so the two must be changed
            // together.
            boolean hover = inside(mx, my, colX - 2, rowY - 1, colW + 2, rh - 2);
            if (hover) {
                // A translucent cyan band plus a 1 px bright bar on its left edge mark the hovered
                // row.
                g.method_25294(colX - 2, rowY - 1, colX + colW, rowY + rh - 3, CYAN_DD);
                g.method_25294(colX - 2, rowY - 1, colX - 1, rowY + rh - 3, CYAN);
            }
            // Page-number badge up front — matches each section's badge.
            int bn = i + 3; // section i sits on page i + 2 (0=cover, 1=toc), shown one-based
            // An 11x9 badge with a 1 px top rule; all three of its colours switch when the row is
            // hovered.
            g.method_25294(colX, rowY, colX + 11, rowY + 9, hover ? CYAN_D : SLOT_SH);
            g.method_25294(colX, rowY, colX + 11, rowY + 1, hover ? CYAN : BRASS_D);
            String num = String.valueOf(bn);
            // Centres the number in the 11 px badge using half its measured width around x + 6.
            g.method_51433(field_22793, num, colX + 6 - field_22793.method_1727(num) / 2, rowY + 1,
                    hover ? TITLE : BRASS, false);
            // Uses the short tab name, not the full title, so entries fit in a 130 px column.
            g.method_51433(field_22793, secs.get(i).tab(), colX + 15, rowY + 1, hover ? CYAN : TEXT, false);
        }
    }

    // =========================================================================
    //  Sections — each has a page-number badge + cyan underline
    // =========================================================================
    private void drawSec(class_332 g, Sec s, int x, int y, int w, int badge) {
        // Page-number badge (top-left of the section).
        g.method_25294(x, y, x + 16, y + 12, SLOT_SH);
        // A 16x12 badge with a brass top rule; its number is centred on x + 8 like the contents
        // badges.
        g.method_25294(x, y, x + 16, y + 1, BRASS);
        // badge arrives as page - 1, so page 2 shows "3", matching the header indicator for that
        // page.
        String bn = String.valueOf(badge + 2);
        g.method_51433(field_22793, bn, x + 8 - field_22793.method_1727(bn) / 2, y + 2, BRASS, false);
        emphasis(g, s.title(), x + 22, y + 2, TITLE);
        g.method_25294(x, y + 15, x + w, y + 16, CYAN_D);
        // A 40 px bright segment painted over the start of the full-width dim rule.
        g.method_25294(x, y + 15, x + 40, y + 16, CYAN); // bright lead-in

        // Rows are clipped to the content band.
        int bandTop = y + 18;
        // The clip ends just above the footer rule at H - 18 and spans 8 px inside the panel on
        // both sides. Rows or notes that run past it are cut off rather than drawn over the
        // footer.
        int bandBot = top + H - 19;
        g.method_44379(left + 8, bandTop, left + W - 8, bandBot);
        // Each row puts its name at cy, wraps the description from cy + 10, and starts the next
        // row 2 px below the last text line. A one-line description therefore advances cy by 22
        // px, just clearing the 20 px slot.
        int cy = y + 22;
        for (Row r : s.rows()) {
            slot(g, x, cy);
            g.method_51427(r.icon(), x + 1, cy + 1);
            g.method_51433(field_22793, r.name(), x + 24, cy, CYAN, false);
            cy = drawWrapped(g, r.desc(), x + 24, cy + 10, w - 24, TEXT) + 2;
        }
        // The separator and its spacing are added only when the section has notes; a section
        // without notes ends right after its last row.
        if (!s.notes().isEmpty()) {
            cy += 2;
            g.method_25294(x, cy, x + w, cy + 1, CYAN_DD);
            cy += 4;
            for (String note : s.notes()) {
                // A 3x3 brass bullet, 2 px down so it lines up with the first text line of the
                // note.
                g.method_25294(x, cy + 2, x + 3, cy + 5, BRASS);
                // Notes are indented 8 px, drawn in grey, and separated by 3 px beyond their
                // wrapped height.
                cy = drawWrapped(g, note, x + 8, cy, w - 8, DIM) + 3;
            }
        }
        // Ends the clip begun above; leaving it active would clip the footer drawn after this
        // method returns.
        g.method_44380();
    }

    // =========================================================================
    //  Primitives
    // =========================================================================

    /** Item-slot tile: dark socket with a lit top edge. */
    private void slot(class_332 g, int x, int y) {
        // Four layers: a 1 px black outline around an 18x18 shadow, a 16x16 face inset 1 px, and a
        // 1 px highlight across the face's top.
        g.method_25294(x - 1, y - 1, x + 19, y + 19, BORDER);
        g.method_25294(x, y, x + 18, y + 18, SLOT_SH);
        g.method_25294(x + 1, y + 1, x + 17, y + 17, SLOT);
        g.method_25294(x + 1, y + 1, x + 17, y + 2, SLOT_HI);
    }

    /** Word-wrap text into a column; returns the next free y. */
    private int drawWrapped(class_332 g, String text, int x, int y, int w, int color) {
        // Breaks the text into lines no wider than w using the font's own widths. Each line
        // advances 10 px, so the returned y is the original y plus 10 per line.
        List<class_5481> lines =
                field_22793.method_1728(class_2561.method_43470(text), w);
        for (class_5481 l : lines) {
            g.method_51430(field_22793, l, x, y, color, false);
            y += 10;
        }
        return y;
    }

    /** Heading text with a drop shadow. */
    private void emphasis(class_332 g, String s, int x, int y, int color) {
        // The same text call as elsewhere, with the shadow flag true.
        g.method_51433(field_22793, s, x, y, color, true);
    }

    /** Big glowing display title. {@code cx} is the centre x. */
    private void glowTitle(class_332 g, String s, int cx, int y, float scale) {
        // The on-screen width is the unscaled width times scale, so at 2.0 the text is centred on
        // cx using twice its normal width.
        int wpx = (int) (field_22793.method_1727(s) * scale);
        int gx = cx - wpx / 2;
        // soft dark shadow
        drawScaled(g, s, gx + 1, y + 1, scale, 0xFF0A0C10);
        // bright core
        drawScaled(g, s, gx, y, scale, CYAN);
    }

    /** Vanilla-font string at a uniform scale. */
    private void drawScaled(class_332 g, String s, int x, int y, float scale, int color) {
        // The text is drawn at the origin after a translate and then a scale. x and y therefore
        // stay in screen pixels while only the glyphs grow, and the pop restores the transform so
        // later drawing is unaffected.
        g.method_51448().method_22903();
        g.method_51448().method_46416(x, y, 0.0f);
        g.method_51448().method_22905(scale, scale, 1.0f);
        g.method_51433(field_22793, s, 0, 0, color, false);
        g.method_51448().method_22909();
    }

    private void navArrow(class_332 g, int x, int y, boolean right, int mx, int my) {
        // The hover test uses the same 14x14 area as the backing fill around the arrow.
        boolean hover = mx >= x - 3 && mx <= x + 11 && my >= y - 3 && my <= y + 11;
        int c = hover ? CYAN : ARROW;
        // A faint dark backing, or translucent cyan when hovered.
        g.method_25294(x - 3, y - 2, x + 11, y + 12, hover ? CYAN_DD : 0x33000000);
        // little triangle
        for (int i = 0; i < 5; i++) {
            // Five 1 px columns, growing from 1 px to 9 px tall. For a right arrow the 1 px tip
            // sits at x + 5 and the tall column at x + 1, so it points right; the left arrow
            // mirrors this.
            int col = right ? x + 5 - i : x + i + 1;
            g.method_25294(col, y + 4 - i, col + 1, y + 5 + i, c);
        }
    }

    /** Scope corner bracket at (x,y) — dx/dy are +1/-1 for corner orientation. */
    private void bracket(class_332 g, int x, int y, int dx, int dy) {
        // Two 5 px arms from the anchor, one horizontal and one vertical; the signs of dx and dy
        // decide the direction of each.
        g.method_25294(x, y, x + 5 * dx, y + 1 * dy, CYAN_D);
        g.method_25294(x, y, x + 1 * dx, y + 5 * dy, CYAN_D);
    }

    private void rivet(class_332 g, int x, int y) {
        // A 2x2 dark brass square with its top-left pixel lit.
        g.method_25294(x, y, x + 2, y + 2, BRASS_D);
        g.method_25294(x, y, x + 1, y + 1, BRASS);
    }

    /** Pulsing cyan pilot light, top-left of the header. */
    private void powerLight(class_332 g, int x, int y, float ms) {
        // Same pulse as the emblem core but faster: one cycle is about 2π * 350 ≈ 2199 ms.
        float pulse = 0.5f + 0.5f * (float) Math.sin(ms / 350.0);
        // A 3 px disc blending between the two cyans, with a 1 px white centre.
        disc(g, x, y, 3, blend(CYAN_D, CYAN, pulse));
        disc(g, x, y, 1, TITLE);
    }

    /** Filled ring of thickness {@code thick} — fills the band radius-thick..radius. */
    private void ring(class_332 g, int cx, int cy, int r, int thick, int color) {
        // Works with squared distances so no square root is needed. For r = 15 and thick = 2 a
        // pixel is filled when 169 <= dx² + dy² <= 225. One 1x1 fill per pixel makes the cost grow
        // with (2r + 1)².
        int inner = (r - thick) * (r - thick), outer = r * r;
        for (int dy = -r; dy <= r; dy++) {
            for (int dx = -r; dx <= r; dx++) {
                int d2 = dx * dx + dy * dy;
                if (d2 <= outer && d2 >= inner) g.method_25294(cx + dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
            }
        }
    }

    /** Solid filled disc (small). */
    private void disc(class_332 g, int cx, int cy, int r, int color) {
        // Same squared-distance test with no inner limit; r = 2 fills 13 pixels and r = 1 fills a
        // 5-pixel plus shape.
        for (int dy = -r; dy <= r; dy++)
            for (int dx = -r; dx <= r; dx++)
                if (dx * dx + dy * dy <= r * r) g.method_25294(cx + dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
    }

    /** Linear blend of two ARGB ints by t in [0,1]. */
    private static int blend(int a, int b, float t) {
        // Splits each colour into alpha, red, green and blue bytes.
        int aa = (a >> 24) & 0xFF, ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >> 24) & 0xFF, br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        // Interpolates each channel linearly and truncates; t = 0 returns a and t = 1 returns b.
        // For example, red from 0x4C (76) to 0x7C (124) at t = 0.5 gives 100.
        int rr = (int) (ar + (br - ar) * t), rg = (int) (ag + (bg - ag) * t),
                rb = (int) (ab + (bb - ab) * t), ra = (int) (aa + (ba - aa) * t);
        // Repacks the channels; an alpha of 0x80 or more sets the int's sign bit, which is normal
        // for ARGB ints.
        return (ra << 24) | (rr << 16) | (rg << 8) | rb;
    }

    // =========================================================================
    //  Input
    // =========================================================================
    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only button 0 is handled, and the checks run in order: back arrow, forward arrow, cover
        // click, contents row. On page 0 the back check is skipped, and the forward-arrow area
        // lies inside the panel, so either branch leads to page 1.
        if (button == 0) {
            // A 16x16 hit area at the bottom-left; with inside's inclusive bounds it actually
            // covers 17x17 pixels.
            if (page > 0 && inside(mx, my, left + 8, top + H - 18, 16, 16)) { page--; return true; }
            if (page < pageCount() - 1 && inside(mx, my, left + W - 24, top + H - 18, 16, 16)) { page++; return true; }
            // A click anywhere in the panel on the cover opens the contents.
            if (page == 0 && inside(mx, my, left, top, W, H)) { page = 1; return true; }
            if (page == 1) {
                // Rebuilds the layout from render: x and w equal render's cx and cw, and rows come
                // from the same tocTop/tocRowH/tocPerCol. If these drift apart, a click lands on a
                // different section than the one drawn under the cursor.
                int x = left + 16;
                int w = W - 32;
                int colW = (w - 8) / 2;
                int ry = tocTop();
                int rh = tocRowH();
                int perCol = tocPerCol();
                for (int i = 0; i < secs.size(); i++) {
                    int col = i / perCol;
                    int rowInCol = i % perCol;
                    int colX = x + col * (colW + 8);
                    int rowY = ry + rowInCol * rh;
                    // Row i opens page i + 2, whose badge shows i + 3 as on the contents page.
                    if (inside(mx, my, colX - 2, rowY - 1, colW + 2, rh - 2)) { page = i + 2; return true; }
                }
            }
        }
        // Clicks not used above, including other buttons, go to the base handler.
        return super.method_25402(mx, my, button);
    }

    /**
     * Both edges are inclusive, so a box of width w covers w + 1 pixel columns.
     */
    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    @Override
    public boolean method_25404(int key, int scan, int mods) {
        // 262/68 = right arrow / D, 263/65 = left arrow / A
        if (key == 262 || key == 68) { if (page < pageCount() - 1) page++; return true; }
        // Paging keys report the event as handled even at the first or last page, where the press
        // does nothing, so the base handler never sees them.
        if (key == 263 || key == 65) { if (page > 0) page--; return true; }
        // All other keys go to the base handler.
        return super.method_25404(key, scan, mods);
    }

    /**
     * Overrides the base-screen flag with a constant false that does not depend on page or input.
     */
    @Override
    public boolean method_25421() { return false; }
}
