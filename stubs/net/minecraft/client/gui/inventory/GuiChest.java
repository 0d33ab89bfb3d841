// Stand-in for Minecraft 1.7.10's GuiChest, the chest screen (the host game cannot be had here): it
// keeps both inventories over a container that lasts while the chest is usable, and draws nothing.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;

public class GuiChest extends GuiContainer {
    public final IInventory upperChestInventory;
    public final IInventory lowerChestInventory;

    public GuiChest(IInventory playerInventory, IInventory chestInventory) {
        super(new Container() {
            public boolean func_75145_c(EntityPlayer player) {
                return chestInventory.func_70300_a(player);
            }
        });
        this.upperChestInventory = playerInventory;
        this.lowerChestInventory = chestInventory;
    }
}
