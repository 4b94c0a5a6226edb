// Stand-in for Minecraft 1.12.2's TextComponentTranslation: a language key, rendered through I18n.
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentString {

    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        super(key);
        this.args = args;
    }

    @Override
    protected String text() {
        return I18n.func_74837_a(super.text(), args);
    }
}
