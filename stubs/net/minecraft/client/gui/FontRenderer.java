// Stand-in for Minecraft 1.7.10's FontRenderer (the host game cannot be had here): it draws nothing
// and keeps what it is asked to draw, so a renderer's output can be read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<Drawn> drawn = new ArrayList<>();

    /** Six pixels a character; no text is 0 wide. */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int colour) {
        this.drawn.add(new Drawn(text, x, y, colour));
        return x + this.func_78256_a(text);
    }

    public static class Drawn {
        public final String text;
        public final int x, y, colour;

        Drawn(String text, int x, int y, int colour) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.colour = colour;
        }
    }
}
