// Stand-in for Forge's net.minecraftforge.common.config.Property (Minecraft 1.12.2): one entry of a
// Configuration, kept as its raw text and read as boolean, int or String.
package net.minecraftforge.common.config;

public class Property {

    final char type;
    private final String value;
    String defaultValue;
    String comment;

    Property(char type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getString() {
        return value;
    }

    /** The text parsed, or the entry's default when it is neither true nor false. */
    public boolean getBoolean() {
        String s = value.trim();
        return s.equalsIgnoreCase("true") || !s.equalsIgnoreCase("false") && Boolean.parseBoolean(defaultValue);
    }

    /** The text parsed, or the entry's default when it is no int. */
    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    // The next three serve Forge's in-game config screen, which the stand-in lacks.
    public void setRequiresMcRestart(boolean requiresMcRestart) {
    }

    public void setMinValue(int min) {
    }

    public void setMaxValue(int max) {
    }
}
