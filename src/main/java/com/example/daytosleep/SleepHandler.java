/*
 * Lets players sleep during the day by tracking them in a UUID set across three Forge events. A
 * bed attempt made while the time of day is below the scaled daytime bound adds the player to the
 * set. The sleeping-time check then answers ALLOW for marked players until the func_71060_bI
 * counter reaches 100. At that point time is advanced to the next scaled night tick, the mark is
 * dropped and DENY is returned. Waking removes the mark, and every time value is scaled from the
 * 24000-tick day by Config.ticksPerDay.
 */
package com.example.daytosleep;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.SleepingTimeCheckEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SleepHandler {

    private static final Logger LOGGER = LogManager.getLogger("DayToSleep");

    /** 记录“白天但仍愿意睡”的玩家 UUID，用来跟踪等待状态 */
    private final Set<UUID> modSleeper =
            Collections.synchronizedSet(new HashSet<UUID>());

    /** 记录每个玩家上次发送提示的 worldTime，用于防止瞬间重复刷屏 */
    private final Map<UUID, Long> lastWakeupMessageTime =
            new HashMap<UUID, Long>();
    /**
     * A repeat wake-up message to the same player is skipped when the time read after the jump is
     * less than 40 ticks past the stored one. A smaller time than the stored one is not treated as
     * a repeat.
     */
    private static final long MESSAGE_DEDUP_TICKS = 40L;

    /** 进度条要满 100 tick 才触发 */
    private static final int SLEEP_FULL_TICKS = 100;

    /**
     * 标准（原版）一天的 tick 数。所有“刻度”都按原版日长标定，
     * 再整体乘以 (Config.ticksPerDay / STANDARD_DAY_TICKS) 做等比换算。
     */
    private static final long STANDARD_DAY_TICKS = 24000L;

    /**
     * Clearing the mark here stops a player who leaves the bed before the counter fills from being
     * treated as a day sleeper on later checks.
     */
    @SubscribeEvent
    public void onPlayerWakeUp(PlayerWakeUpEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player != null) {
            modSleeper.remove(player.func_110124_au());
        }
    }

    /**
     * Returning without setting a result leaves the decision to vanilla. That happens when the mod
     * is off, the game mode is excluded, or the player is not marked.
     */
    @SubscribeEvent
    public void onSleepingTimeCheck(SleepingTimeCheckEvent event) {
        if (!Config.allowDaytimeSleep) return;

        EntityPlayer player = event.getEntityPlayer();
        if (player == null) return;

        // 模式过滤
        if (!isModeAllowed(player)) return;

        // 已经躺在床上：进度条已满触发跳转；否则继续 ALLOW 保持躺床
        if (player.func_70608_bn()) {
            UUID uid = player.func_110124_au();
            if (modSleeper.contains(uid)) {
                // At 100 or more the jump runs once: the mark is removed first, so later checks
                // for this player set no result, and DENY is returned.
                if (player.func_71060_bI() >= SLEEP_FULL_TICKS) {
                    modSleeper.remove(uid);
                    jumpToNight(player, player.field_70170_p);
                    event.setResult(Event.Result.DENY);
                } else {
                    event.setResult(Event.Result.ALLOW);
                }
            }
            // A player for whom func_70608_bn is true but who is not marked gets no result, so
            // vanilla night sleeping is untouched.
            return;
        }

        // 尚未躺下但已标记为白天入睡的玩家：放行入睡检查
        if (modSleeper.contains(player.func_110124_au())) {
            // A marked player who is not yet in that state gets ALLOW, which lets them pass the
            // time-of-day check.
            event.setResult(Event.Result.ALLOW);
        }
        // 其他情况等原版逻辑自行决定
    }

    /**
     * Returns early when world is null or field_72995_K is true, so marking only happens in the
     * other case.
     */
    @SubscribeEvent
    public void onPlayerSleepInBed(PlayerSleepInBedEvent event) {
        if (!Config.allowDaytimeSleep) return;

        EntityPlayer player = event.getEntityPlayer();
        if (player == null) return;

        // 模式过滤：不允许的模式交给原版
        if (!isModeAllowed(player)) return;

        World world = player.field_70170_p;
        if (world == null || world.field_72995_K) return;

        // 白天判定必须先对当天长度取模：worldTime 一直累加（午夜不清零）。
        // 配置里的 daytimeUpperBound 是按原版一天 24000 标定的，
        // 这里按 ticksPerDay 等比换算到当前日长，再用当天时刻做比较。
        long dayLen = dayLength();
        // Example at length 24000: a time of 30000 gives now 6000, which is below the bound 12000,
        // so the player is marked; a time of 36000 gives 12000, which clears the mark.
        long now = world.func_72820_D() % dayLen;
        if (now >= dayTicks(Config.daytimeUpperBound)) {
            // 已经是夜晚，原版处理，清除 modSleeper 即可
            modSleeper.remove(player.func_110124_au());
            return;
        }

        // 白天：标记让其进入睡眠进度条
        modSleeper.add(player.func_110124_au());
    }

    /**
     * 入睡满 100 tick 后，把世界时间向前推到下一个目标夜晚时刻。
     *
     * worldTime 一直累加、午夜不清零，所以这里只做增量推进，
     * 不直接设成固定值。
     */
    private void jumpToNight(EntityPlayer player, World world) {
        long dayLen = dayLength();
        long now = world.func_72820_D() % dayLen;              // 1. 取当前“当天时刻”
        long nightTick = dayTicks(Config.targetNightTick);      // 2. 换算出当前日长下的夜晚时刻

        // 3. 算出“下一个”夜晚时刻：若当前已过或刚好在夜晚开始点，就推到次日夜晚
        long target = nightTick;
        // Example at default length: now 20000 is at or past 13000, so target becomes 37000 and
        // time advances 17000 ticks; now 5000 advances 8000 ticks. Equality also moves to the next
        // day's night.
        if (now >= target) {
            target += dayLen;
        }

        long oldTime = world.func_72820_D();
        // Adding the difference instead of setting target keeps the completed days counted in the
        // time value.
        long newTime = oldTime + (target - now);

        // 4. 把世界时间推进 (target - now) 这么多 tick，保持原版累加语义
        world.func_72877_b(newTime);

        // The log line comes from a translation key, with the player name, the old and new times
        // and the scaled night tick as arguments.
        LOGGER.info(I18n.func_74837_a(
                "daytosleep.log.sleep",
                player.func_70005_c_(), oldTime, newTime, nightTick));

        if (Config.showWakeupMessage &&
                Config.messagePrefix != null) {
            UUID uid = player.func_110124_au();
            long wt = world.func_72820_D();
            Long last = lastWakeupMessageTime.get(uid);
            // Example: with last 37000, a wt of 37030 is within 40 and returns without a message;
            // a wt of 37040, or any wt below last, sends it.
            if (last != null && wt >= last && wt - last < MESSAGE_DEDUP_TICKS) {
                return;
            }
            lastWakeupMessageTime.put(uid, wt);

            // 前缀由 messagePrefix 提供（& 转为颜色码），文案本体来自语言文件
            String prefix = Config.messagePrefix.replace('&', '\u00A7');
            ITextComponent msg;
            // An empty prefix sends only the translation, with no empty text component in front of
            // it.
            if (prefix.isEmpty()) {
                msg = new TextComponentTranslation("daytosleep.msg.wakeup");
            } else {
                msg = new TextComponentString(prefix);
                // The prefix stays literal text, while the wake-up wording is a translation
                // component passed to it with func_150257_a.
                msg.func_150257_a(new TextComponentTranslation("daytosleep.msg.wakeup"));
            }
            player.func_145747_a(msg);
        }
    }

    /** 当前日长（tick），非正数时回退到原版日长 */
    private static long dayLength() {
        // Also keeps the modulo and the scaling in dayTicks from using zero or a negative length.
        return Config.ticksPerDay > 0 ? Config.ticksPerDay : STANDARD_DAY_TICKS;
    }

    /**
     * 把一个“按原版一天 24000 tick 标定的刻度”换算到当前日长（四舍五入）。
     * 例如 ticksPerDay=12000 & targetNightTick=13000 → 6500。
     */
    private static long dayTicks(long standardTicks) {
        // Half of 24000 is added before dividing, so the result rounds to nearest. With
        // ticksPerDay 10000 and 13000: 130000000 plus 12000, divided by 24000, gives 5417, while
        // the exact value is 5416.67.
        return (standardTicks * dayLength() + (STANDARD_DAY_TICKS / 2)) / STANDARD_DAY_TICKS;
    }

    /**
     * Only EntityPlayerMP instances are filtered by mode; any other player object, and any
     * GameType not listed, is allowed.
     */
    private boolean isModeAllowed(EntityPlayer player) {
        if (player instanceof EntityPlayerMP) {
            GameType gt = ((EntityPlayerMP) player).field_71134_c.func_73081_b();
            switch (gt) {
                case SURVIVAL:  return Config.enableSurvival;
                case CREATIVE:  return Config.enableCreative;
                case ADVENTURE: return Config.enableAdventure;
                case SPECTATOR: return Config.enableSpectator;
                default:        return true;
            }
        }
        return true;
    }
}
