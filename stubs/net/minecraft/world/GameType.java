// Stand-in for Minecraft 1.12.2's GameType, the game modes.
package net.minecraft.world;

public enum GameType { NOT_SET, SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
