// Stand-in for Minecraft 1.12.2's EntityPlayer, under its runtime member names. The game sets the
// bed state and the sleep timer; here they are plain fields.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayer {

    /** The player's world. */
    public World field_70170_p;
    public boolean sleeping;
    public int sleepTimer;
    private final String name;
    private final UUID uuid = UUID.randomUUID();

    public EntityPlayer(World world, String name) {
        this.field_70170_p = world;
        this.name = name;
    }

    /** The player's UUID. */
    public UUID func_110124_au() {
        return uuid;
    }

    /** Whether the player lies in bed. */
    public boolean func_70608_bn() {
        return sleeping;
    }

    /** Ticks spent asleep. */
    public int func_71060_bI() {
        return sleepTimer;
    }

    /** The player's name. */
    public String func_70005_c_() {
        return name;
    }

    /** Sends a chat message; shown on standard output, as a console would. */
    public void func_145747_a(ITextComponent message) {
        System.out.println("[CHAT] " + name + ": " + message);
    }
}
