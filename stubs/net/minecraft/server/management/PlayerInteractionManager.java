// Stand-in for Minecraft 1.12.2's PlayerInteractionManager, reduced to the player's game mode.
package net.minecraft.server.management;

import net.minecraft.world.GameType;

public class PlayerInteractionManager {

    private final GameType gameType;

    public PlayerInteractionManager(GameType gameType) {
        this.gameType = gameType;
    }

    /** The player's game mode. */
    public GameType func_73081_b() {
        return gameType;
    }
}
