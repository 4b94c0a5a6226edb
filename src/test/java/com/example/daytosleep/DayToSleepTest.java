/*
 * Drives the mod as the game would. start loads the English language table and runs preInit once
 * on a temporary config folder, which puts the one handler on the shared static bus. Each test
 * rewrites daytosleep.cfg through configure, which reruns only Config.init. It then posts bed,
 * wake-up and sleep-check events for a player whose world time it picks. Results are read from the
 * event result, the world time and the chat the Player keeps, and defaults resets the settings
 * before each test because they live in static Config fields.
 */
package com.example.daytosleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.SleepingTimeCheckEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event.Result;

public class DayToSleepTest {

    /**
     * Expected rendering of the wake-up message with no prefix.
     */
    private static final String WAKEUP = "You slept through the day; night has come.";
    /**
     * Created once, so every configure call rewrites the same daytosleep.cfg in it.
     */
    private static File dir;

    /** A server-side player at a world time whose chat messages are kept. */
    private static class Player extends EntityPlayerMP {
        /**
         * Rendered chat lines, in the order they were sent.
         */
        final List<String> chat = new ArrayList<>();

        Player(long time, GameType mode) {
            // Every Player gets its own World, so one test's world time never reaches another
            // player.
            super(new World(), "Alex", mode);
            field_70170_p.func_72877_b(time);
        }

        @Override
        public void func_145747_a(ITextComponent message) {
            chat.add(message.toString());
        }
    }

    @BeforeClass
    public static void start() throws IOException {
        try (InputStream lang = DayToSleep.class.getResourceAsStream("/assets/daytosleep/lang/en_us.lang")) {
            // The table must be filled before any message renders, or the translation key itself
            // would appear in chat.
            I18n.load(lang);
        }
        dir = Files.createTempDirectory("daytosleep").toFile();
        // Registers the handler once for the whole class; configure reruns only Config.init,
        // because a second registration would make every post run two handlers.
        new DayToSleep().preInit(new FMLPreInitializationEvent(dir));
    }

    @Before
    public void defaults() throws IOException {
        // An empty file makes Config write every default back, so each test starts from the values
        // listed in settingsAreWrittenAndReadBack.
        configure("");
    }

    private static String configure(String cfg) throws IOException {
        File file = new File(dir, "daytosleep.cfg");
        Files.write(file.toPath(), cfg.getBytes(StandardCharsets.UTF_8));
        Config.init(new FMLPreInitializationEvent(dir));
        // The file as Config left it after init, which shows what was written back.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static Result post(PlayerEvent event) {
        MinecraftForge.EVENT_BUS.post(event);
        // The result after every handler on the bus has run; it stays DEFAULT unless a handler set
        // another.
        return event.getResult();
    }

    /** A bed attempt, then the check once the sleep bar is full. */
    private static Result sleep(EntityPlayer player) {
        // This result is ignored; the bed attempt only has to reach the handler before the check.
        post(new PlayerSleepInBedEvent(player));
        // Does what the game does once the player is in bed and the timer has reached 100, where
        // the check turns to DENY.
        player.sleeping = true;
        player.sleepTimer = 100;
        return post(new SleepingTimeCheckEvent(player));
    }

    private static long timeAfterSleep(long time) {
        Player player = new Player(time, GameType.SURVIVAL);
        sleep(player);
        return player.field_70170_p.func_72820_D();
    }

    @Test
    public void settingsAreWrittenAndReadBack() throws IOException {
        String written = configure("");
        for (String entry : new String[] {"B:allowDaytimeSleep=true", "B:enableSurvival=true", "B:enableCreative=true",
                "B:enableAdventure=true", "B:enableSpectator=false", "I:ticksPerDay=24000", "I:targetNightTick=13000",
                "I:daytimeUpperBound=12000", "B:showWakeupMessage=true", "S:messagePrefix=&9[DayToSleep] &f"}) {
            assertTrue(entry, written.contains(entry));
        }
        // 12000.5 is read back as 12000, and allowDaytimeSleep, which this file lacks, is written
        // back with its default.
        written = configure("general {\n B:enableCreative=false\n}\ntiming {\n I:ticksPerDay=12000.5\n}\n"
                + "messages {\n S:messagePrefix=&aHi\n}\n");
        assertFalse(Config.enableCreative);
        assertEquals(12000L, Config.ticksPerDay);
        assertEquals("&aHi", Config.messagePrefix);
        assertTrue(written.contains("B:allowDaytimeSleep=true"));
    }

    @Test
    public void daytimeSleepJumpsToNight() {
        Player player = new Player(2000, GameType.SURVIVAL);
        // At 2000 the bed attempt is left to the game, while the checks answer ALLOW as long as
        // the timer is below 100.
        assertEquals(Result.DEFAULT, post(new PlayerSleepInBedEvent(player)));
        assertEquals(Result.ALLOW, post(new SleepingTimeCheckEvent(player)));
        player.sleeping = true;
        player.sleepTimer = 99;
        assertEquals(Result.ALLOW, post(new SleepingTimeCheckEvent(player)));
        player.sleepTimer = 100;
        // At 100 the check wakes the player with DENY, and by then the world time has jumped to
        // the 13000 target.
        assertEquals(Result.DENY, post(new SleepingTimeCheckEvent(player)));
        assertEquals(13000L, player.field_70170_p.func_72820_D());
        // The & codes of the prefix arrive as section-sign formatting codes, placed before the
        // message text.
        assertEquals(Collections.singletonList("\u00A79[DayToSleep] \u00A7f" + WAKEUP), player.chat);
    }

    @Test
    public void wakingUpClearsTheMark() {
        Player player = new Player(2000, GameType.SURVIVAL);
        post(new PlayerSleepInBedEvent(player));
        // The wake-up event drops the mark that the bed attempt set, so a later check is left to
        // the game.
        post(new PlayerWakeUpEvent(player));
        assertEquals(Result.DEFAULT, post(new SleepingTimeCheckEvent(player)));
    }

    @Test
    public void timeOfDayIsTheWorldTimeModuloTheDay() {
        // 50000 mod 24000 = 2000 is daytime, so the jump lands at 50000 - 2000 + 13000 = 61000, in
        // the same day.
        assertEquals(61000L, timeAfterSleep(50000));
        // 12000 equals daytimeUpperBound and does not count as daytime, so the bound is exclusive.
        assertEquals(Result.DEFAULT, sleep(new Player(12000, GameType.SURVIVAL)));
        Player remote = new Player(2000, GameType.SURVIVAL);
        // With field_72995_K true (the client side), the check is left to the game.
        remote.field_70170_p.field_72995_K = true;
        assertEquals(Result.DEFAULT, sleep(remote));
    }

    @Test
    public void jumpOnlyMovesForward() throws IOException {
        configure("timing {\n I:targetNightTick=2000\n}\n");
        // Target 2000 at time 2000 would not move the time forward, so a whole day is added: 2000
        // + 24000 = 26000.
        assertEquals(26000L, timeAfterSleep(2000));
    }

    @Test
    public void ticksPerDayScalesTheDay() throws IOException {
        configure("timing {\n I:ticksPerDay=12000\n}\n");
        // With a 12000-tick day, 6000 is no longer daytime, and from 1000 the jump lands at 13000
        // * 12000 / 24000 = 6500.
        assertEquals(Result.DEFAULT, sleep(new Player(6000, GameType.SURVIVAL)));
        assertEquals(6500L, timeAfterSleep(1000));
        // Text that is no number and 0 both fall back to the 24000-tick day, so the jump again
        // lands at 13000.
        configure("timing {\n I:ticksPerDay=abc\n}\n");
        assertEquals(13000L, timeAfterSleep(2000));
        configure("timing {\n I:ticksPerDay=0\n}\n");
        assertEquals(13000L, timeAfterSleep(2000));
    }

    @Test
    public void switchesAndGameModes() throws IOException {
        assertEquals(Result.DEFAULT, sleep(new Player(2000, GameType.SPECTATOR)));
        configure("general {\n B:enableSurvival=false\n}\n");
        assertEquals(Result.DEFAULT, sleep(new Player(2000, GameType.SURVIVAL)));
        // A plain EntityPlayer has no game mode, so it still jumps even with survival disabled.
        assertEquals(Result.DENY, sleep(new EntityPlayer(new World(), "Alex")));
        configure("general {\n B:allowDaytimeSleep=false\n}\n");
        // allowDaytimeSleep=false turns the jump off even for a mode that is enabled.
        assertEquals(Result.DEFAULT, sleep(new Player(2000, GameType.CREATIVE)));
    }

    @Test
    public void wakeupMessage() throws IOException {
        Player player = new Player(2000, GameType.SURVIVAL);
        sleep(player);
        // The same player sleeps again from 2000, and the jump happens again, but no second chat
        // line reaches that player.
        player.field_70170_p.func_72877_b(2000);
        sleep(player);
        assertEquals(13000L, player.field_70170_p.func_72820_D());
        assertEquals(1, player.chat.size());
        configure("messages {\n S:messagePrefix=\n}\n");
        player = new Player(2000, GameType.SURVIVAL);
        sleep(player);
        // An empty prefix leaves the bare message.
        assertEquals(Collections.singletonList(WAKEUP), player.chat);
        configure("messages {\n B:showWakeupMessage=false\n}\n");
        player = new Player(2000, GameType.SURVIVAL);
        sleep(player);
        // With the message switched off, the jump still happens.
        assertEquals(13000L, player.field_70170_p.func_72820_D());
        assertTrue(player.chat.isEmpty());
    }
}
