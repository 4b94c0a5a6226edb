// Stand-in for Forge's PlayerWakeUpEvent (Minecraft 1.12.2): posted when a sleeping player wakes up.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerWakeUpEvent extends PlayerEvent {

    public PlayerWakeUpEvent(EntityPlayer player) {
        super(player);
    }
}
