// Stand-in for Minecraft 1.12.2's TextComponentString: a literal text followed by its siblings.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {

    private final String text;
    private final List<ITextComponent> siblings = new ArrayList<>();

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    /** This component's own text, without its siblings. */
    protected String text() {
        return text;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(text());
        for (ITextComponent sibling : siblings) {
            out.append(sibling);
        }
        return out.toString();
    }
}
