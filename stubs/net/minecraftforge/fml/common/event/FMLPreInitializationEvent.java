// Stand-in for Forge's FMLPreInitializationEvent (Minecraft 1.12.2): handed to a mod's pre-init
// method with the folder that holds the mods' config files.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {

    private final File configDirectory;

    public FMLPreInitializationEvent(File configDirectory) {
        this.configDirectory = configDirectory;
    }

    public File getModConfigurationDirectory() {
        return configDirectory;
    }
}
