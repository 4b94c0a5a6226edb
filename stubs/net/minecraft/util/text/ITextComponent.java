// Stand-in for Minecraft 1.12.2's ITextComponent, a chat text; toString renders it.
package net.minecraft.util.text;

public interface ITextComponent {

    /** Appends a sibling and returns this component. */
    ITextComponent func_150257_a(ITextComponent sibling);
}
