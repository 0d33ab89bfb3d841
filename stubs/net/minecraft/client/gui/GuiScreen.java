// Stand-in for Minecraft 1.7.10's GuiScreen (the host game cannot be had here); it draws nothing.
package net.minecraft.client.gui;

public class GuiScreen {
}
