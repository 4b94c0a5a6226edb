// Stand-in for Minecraft 1.12.2's EntityPlayerMP, a player on the server side, with its game mode.
package net.minecraft.entity.player;

import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {

    /** Holds the player's game mode. */
    public final PlayerInteractionManager field_71134_c;

    public EntityPlayerMP(World world, String name, GameType gameType) {
        super(world, name);
        this.field_71134_c = new PlayerInteractionManager(gameType);
    }
}
