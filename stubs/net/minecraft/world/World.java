// Stand-in for Minecraft 1.12.2's World, reduced to its side and its world time.
package net.minecraft.world;

public class World {

    /** True on the client (remote) side. */
    public boolean field_72995_K;
    private long worldTime;

    /** The world time, which counts up across days. */
    public long func_72820_D() {
        return worldTime;
    }

    /** Sets the world time. */
    public void func_72877_b(long time) {
        this.worldTime = time;
    }
}
