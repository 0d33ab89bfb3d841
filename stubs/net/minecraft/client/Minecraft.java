// Stand-in for Minecraft 1.7.10's client, Minecraft (the host game cannot be had here): the one
// instance, its player and world as a test or a start sets them, and the screen shown.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public EntityClientPlayerMP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public EffectRenderer field_71452_i = new EffectRenderer();
    public TextureManager field_71446_o = new TextureManager();
    public FontRenderer field_71466_p = new FontRenderer();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** Shows the screen; a container screen's container becomes the player's open one. */
    public void func_147108_a(GuiScreen screen) {
        this.field_71462_r = screen;
        if (screen instanceof GuiContainer) {
            this.field_71439_g.field_71070_bA = ((GuiContainer) screen).inventorySlots;
        }
    }
}
