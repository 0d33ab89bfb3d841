// Stand-in for Minecraft 1.7.10's GuiContainer, a screen over a container (the host game cannot be
// had here); it draws nothing.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public class GuiContainer extends GuiScreen {
    public Container inventorySlots;

    public GuiContainer(Container container) {
        this.inventorySlots = container;
    }
}
