// Stand-in for Minecraft 1.7.10's NBTTagList (the host game cannot be had here): tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();

    public byte func_74732_a() {
        return 9;
    }

    public void func_74742_a(NBTBase tag) {
        this.tags.add(tag);
    }

    public int func_74745_c() {
        return this.tags.size();
    }

    /** The element type, 0 while empty. */
    public int func_150303_d() {
        return this.tags.isEmpty() ? 0 : this.tags.get(0).func_74732_a();
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = index >= 0 && index < this.tags.size() ? this.tags.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }
}
