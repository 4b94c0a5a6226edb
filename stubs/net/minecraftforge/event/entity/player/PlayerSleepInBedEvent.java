// Stand-in for Forge's PlayerSleepInBedEvent (Minecraft 1.12.2): posted when a player tries to sleep in a bed.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerSleepInBedEvent extends PlayerEvent {

    public PlayerSleepInBedEvent(EntityPlayer player) {
        super(player);
    }
}
