/*
 * Reads the mod's settings from daytosleep.cfg in the mod configuration folder into public static
 * fields, which the sleep handler reads directly. init must run first: it creates and loads the
 * Configuration, then load() registers each property with its default, comment and range and
 * copies the current value into the matching field. The file is written back only when that
 * registration changed it. Timing values are kept on a 24000-tick scale and are rescaled by
 * ticksPerDay where they are used. save() writes later pending changes and does nothing before
 * init.
 */
package com.example.daytosleep;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Config {

    // 分类常量
    private static final String CAT_GENERAL  = "general";
    private static final String CAT_TIMING   = "timing";
    private static final String CAT_MESSAGES = "messages";

    // 配置项字段
    public static boolean allowDaytimeSleep = true;
    public static boolean enableSurvival    = true;
    public static boolean enableCreative    = true;
    public static boolean enableAdventure   = true;
    public static boolean enableSpectator   = false;

    // 注意：时间点是按“1 天 = 24000 tick（标准）”予以标定；
    // 实际换算时会按 ticksPerDay 比例放大/缩小。
    public static int targetNightTick       = 13000;   // 标准之夜开始（默认 13000 = 19:00）
    /**
     * With defaults, a time of day from 0 to 11999 counts as day, and 12000 onward is left to the
     * vanilla sleep path.
     */
    public static int daytimeUpperBound     = 12000;   // 标准之后 = 晚上（默认 12000 = 18:00）

    // 提示
    public static boolean showWakeupMessage = true;
    public static String  messagePrefix     = "&9[DayToSleep] &f";

    // 每天的 tick 数（1 天多长）。
    // 默认 24000 = Minecraft 原版一天。日长不同时，
    // 在 config/daytosleep.cfg 里设 ticksPerDay，本 Mod 会按比例换算。
    // 内部时间比较始终以当天的 tick（0..ticksPerDay-1）为口径。
    public static long     ticksPerDay      = 24000L;

    /**
     * Stays null until init; save() checks for that, while load() assumes it is already set.
     */
    private static Configuration cfg;

    /**
     * 在 FMLPreInitializationEvent 阶段调用
     */
    public static void init(FMLPreInitializationEvent event) {
        File configFile = new File(event.getModConfigurationDirectory(), "daytosleep.cfg");
        cfg = new Configuration(configFile);
        // load must follow cfg.load so values already in the file take priority over the defaults
        // given to cfg.get. hasChanged then reports whether keys, comments or ranges were added,
        // and only in that case is the file rewritten.
        cfg.load();
        load();
        if (cfg.hasChanged()) {
            cfg.save();
        }
    }

    private static void load() {
        // ---- general ----
        cfg.addCustomCategoryComment(CAT_GENERAL, "Day To Sleep - 通用设置");

        // cfg.get creates the key with the given default when it is missing and otherwise returns
        // the stored property, so a value edited in the file is what ends up in the field.
        Property pAllow = cfg.get(CAT_GENERAL, "allowDaytimeSleep", true);
        pAllow.setComment("是否允许玩家在白天睡觉。设为 false 则完全禁用本 Mod 功能。");
        pAllow.setRequiresMcRestart(false);
        allowDaytimeSleep = pAllow.getBoolean();

        Property pSurvival = cfg.get(CAT_GENERAL, "enableSurvival", true);
        pSurvival.setComment("是否允许生存模式下白天入睡。");
        pSurvival.setRequiresMcRestart(false);
        enableSurvival = pSurvival.getBoolean();

        Property pCreative = cfg.get(CAT_GENERAL, "enableCreative", true);
        pCreative.setComment("是否允许创造模式下白天入睡。");
        pCreative.setRequiresMcRestart(false);
        enableCreative = pCreative.getBoolean();

        Property pAdventure = cfg.get(CAT_GENERAL, "enableAdventure", true);
        pAdventure.setComment("是否允许冒险模式下白天入睡。");
        pAdventure.setRequiresMcRestart(false);
        enableAdventure = pAdventure.getBoolean();

        Property pSpectator = cfg.get(CAT_GENERAL, "enableSpectator", false);
        pSpectator.setComment("是否允许旁观者模式下白天入睡（默认关闭）。");
        pSpectator.setRequiresMcRestart(false);
        enableSpectator = pSpectator.getBoolean();

        // ---- timing ----
        cfg.addCustomCategoryComment(CAT_TIMING,
                "Day To Sleep - 时间跳转设置（默认 1 天 = 24000 tick，可用 ticksPerDay 调整）\n"
                + "  0     = 06:00 清晨\n"
                + "  6000  = 12:00 正午\n"
                + "  12000 = 18:00 日落\n"
                + "  13000 = 夜晚开始\n"
                + "  18000 = 24:00 午夜\n"
                + "  （以上刻度以 ticksPerDay=24000 为基准，其余日长按比例换算）");

        Property pTicksPerDay = cfg.get(CAT_TIMING, "ticksPerDay", 24000);
        pTicksPerDay.setComment(
                "1 天的 tick 数（默认 24000 = 原版）。\n"
                + "某些整合包日长不同（如 12000）。设置后 targetNightTick / daytimeUpperBound\n"
                + "等时间点会按 ticksPerDay/24000 等比换算。范围 1-1000000。");
        // The range is recorded on the property for the file. The value itself is read as text by
        // parseLongProperty, and the handler's dayLength falls back to 24000 for a non-positive
        // result.
        pTicksPerDay.setMinValue(1);
        pTicksPerDay.setMaxValue(1000000);
        ticksPerDay = parseLongProperty(pTicksPerDay, 24000L);

        Property pTarget = cfg.get(CAT_TIMING, "targetNightTick", 13000);
        pTarget.setComment("入睡后世界时间被推到哪个 tick（按 ticksPerDay 等比换算）。"
                + "推荐 13000（夜晚开始）。范围 0-23999。");
        pTarget.setMinValue(0);
        pTarget.setMaxValue(23999);
        // Kept on the 24000 scale; the handler converts it with dayTicks on each jump.
        targetNightTick = pTarget.getInt();

        Property pDayBound = cfg.get(CAT_TIMING, "daytimeUpperBound", 12000);
        pDayBound.setComment("白天判定上限 tick（按 ticksPerDay 等比换算）。"
                + "当前时间 < 此值 视为白天。范围 0-23999。");
        pDayBound.setMinValue(0);
        pDayBound.setMaxValue(23999);
        daytimeUpperBound = pDayBound.getInt();

        // ---- messages ----
        cfg.addCustomCategoryComment(CAT_MESSAGES,
                "Day To Sleep - 提示信息设置（支持 & 颜色代码）");

        Property pShow = cfg.get(CAT_MESSAGES, "showWakeupMessage", true);
        pShow.setComment("入睡成功时是否在聊天栏显示提示。");
        showWakeupMessage = pShow.getBoolean();

        Property pPrefix = cfg.get(CAT_MESSAGES, "messagePrefix", "&9[DayToSleep] &f");
        pPrefix.setComment("提示前缀（仅颜色/品牌修饰，可用 &0-&f 表示颜色，留空则无前缀）。\n"
                + "提示的文案本体由语言文件提供，按游戏语言自动切换（简体/繁体中文 -> 简体，其他语言 -> 英文）。\n"
                + "（旧版本的 wakeupMessagePrefix 已废弃，请忽略 cfg 里残留的旧行。）");
        // An empty prefix makes the handler send the translated message alone; the & to color-code
        // conversion happens in the handler, not here.
        messagePrefix = pPrefix.getString();
    }

    /**
     * 读取一个 long 配置项，兼容整数与小数写法（小数截断取整）。
     * 若都解析不了，回退到 def。
     */
    private static long parseLongProperty(Property prop, long def) {
        // Reads the raw text rather than an int, so decimal forms are accepted. A plain integer is
        // parsed first; otherwise a decimal is truncated toward zero, so " 12000.7 " is trimmed
        // and becomes 12000. NaN or unparsable text returns def.
        String raw = prop == null ? null : prop.getString();
        if (raw == null) return def;
        String s = raw.trim();
        try { return Long.parseLong(s); } catch (NumberFormatException ignored) {}
        try {
            double d = Double.parseDouble(s);
            return Double.isNaN(d) ? def : (long) d;
        } catch (NumberFormatException ignored) {}
        return def;
    }

    /** 配置有改动时写回文件 */
    public static void save() {
        // The null check makes this a no-op when called before init.
        if (cfg != null && cfg.hasChanged()) {
            cfg.save();
        }
    }
}
