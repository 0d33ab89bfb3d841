/*
 * A Slot whose func_75214_a answers false for every item stack; everything else is inherited from
 * Slot.
 */
package com.mw.airdrop.entity;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotAirDrop extends Slot {

    public SlotAirDrop(IInventory inv, int slot, int x, int y) {
        super(inv, slot, x, y);
    }

    public boolean func_75214_a(ItemStack itemStack) {
        return false;
    }
}
