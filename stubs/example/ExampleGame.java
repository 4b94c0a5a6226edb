// The example: plays the game's part around the mod, as Minecraft 1.12.2 with Forge would, and no
// more. Args: CONFIG_DIR WORLD_TIME GAME_MODE [LANGUAGE].
package example;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.example.daytosleep.DayToSleep;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.SleepingTimeCheckEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExampleGame {

    public static void main(String[] args) throws IOException {
        // The game's own logging shows INFO lines; log4j's default shows errors only.
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        String language = args.length > 3 ? args[3] : "en_us";
        try (InputStream lang = ExampleGame.class.getResourceAsStream("/assets/daytosleep/lang/" + language + ".lang")) {
            I18n.load(lang);
        }
        new DayToSleep().preInit(new FMLPreInitializationEvent(new File(args[0])));

        World world = new World();
        world.func_72877_b(Long.parseLong(args[1]));
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve", GameType.valueOf(args[2]));
        System.out.println("World time before: " + world.func_72820_D());

        MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(player));
        // Anything but ALLOW counts as a refusal here, while Forge's own sleep check falls back on
        // DEFAULT to the game's rule of sleeping only when it is not daytime.
        if (check(player) != Event.Result.ALLOW) {
            System.out.println("Steve may not lie down by the mod: the game's own rule decides.");
        } else {
            player.sleeping = true;
            System.out.println("Steve lies down.");
            while (player.sleeping && player.sleepTimer < 100) {
                player.sleepTimer++;
                if (check(player) == Event.Result.DENY) {
                    player.sleeping = false;
                    MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
                    System.out.println("Steve wakes up after " + player.sleepTimer + " ticks.");
                }
            }
        }
        System.out.println("World time after: " + world.func_72820_D());
    }

    private static Event.Result check(EntityPlayerMP player) {
        SleepingTimeCheckEvent event = new SleepingTimeCheckEvent(player);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }
}
