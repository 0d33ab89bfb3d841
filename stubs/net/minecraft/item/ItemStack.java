// Stand-in for Minecraft 1.7.10's ItemStack (the host game cannot be had here): an item and a count
// that copies, splits and saves itself to NBT.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a;
    private final Item item;

    public ItemStack(Item item, int stackSize) {
        this.item = item;
        this.field_77994_a = stackSize;
    }

    public Item func_77973_b() {
        return this.item;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(this.item, this.field_77994_a);
    }

    /** Takes amount off this stack into a new one. */
    public ItemStack func_77979_a(int amount) {
        this.field_77994_a -= amount;
        return new ItemStack(this.item, amount);
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74772_a("id", this.item.id);
        tag.func_74774_a("Count", (byte) this.field_77994_a);
        return tag;
    }

    /** Null for a compound that holds no known item. */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        Item item = tag.func_150297_b("id", 4) ? Item.getItemById((int) tag.func_74763_f("id")) : null;
        return item == null ? null : new ItemStack(item, tag.func_74771_c("Count"));
    }
}
