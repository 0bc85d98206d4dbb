// Stand-in of Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    /**
     * The formatting is dropped; the game's component keeps the style.
     */
    public MutableComponent withStyle(ChatFormatting format) { return this; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public String toString() { return getString(); }
}
