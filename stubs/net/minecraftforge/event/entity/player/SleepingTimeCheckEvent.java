// Stand-in for Forge's SleepingTimeCheckEvent (Minecraft 1.12.2): posted to ask whether a player may sleep
// now; ALLOW lets them, DENY does not, DEFAULT leaves it to the game's own rule.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class SleepingTimeCheckEvent extends PlayerEvent {

    public SleepingTimeCheckEvent(EntityPlayer player) {
        super(player);
    }
}
