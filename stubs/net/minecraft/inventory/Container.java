// Stand-in for Minecraft 1.7.10's Container (the host game cannot be had here): a window's slots,
// its id, who watches it, and the merging of a stack into a range of slots.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;
    protected List<ICrafting> crafters = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = this.field_75151_b.size();
        this.field_75151_b.add(slot);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return null;
    }

    /**
     * Tops up stacks of the same item in slots start to end - 1, then puts the rest into the first
     * empty one, walking backwards when reverse is set. Says whether anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && stack.field_77994_a > 0; i++) {
                Slot slot = this.field_75151_b.get(reverse ? end - 1 - i : start + i);
                ItemStack held = slot.func_75211_c();
                if (pass == 0 && held != null && held.func_77973_b() == stack.func_77973_b() && held.field_77994_a < 64) {
                    int amount = Math.min(stack.field_77994_a, 64 - held.field_77994_a);
                    held.field_77994_a += amount;
                    stack.field_77994_a -= amount;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && held == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    stack.field_77994_a = 0;
                    moved = true;
                }
            }
        }
        return moved;
    }

    public void func_75134_a(EntityPlayer player) {
    }

    public void func_75132_a(ICrafting crafter) {
        this.crafters.add(crafter);
    }
}
