// Stand-in for Minecraft 1.7.10's NBTTagCompound (the host game cannot be had here): named values
// held in memory, 0 or false when absent.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tags = new HashMap<>();

    public byte func_74732_a() {
        return 10;
    }

    public void func_74782_a(String key, NBTBase tag) {
        this.tags.put(key, tag);
    }

    public void func_74772_a(String key, long value) {
        this.tags.put(key, value);
    }

    public void func_74757_a(String key, boolean value) {
        this.func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public void func_74774_a(String key, byte value) {
        this.tags.put(key, value);
    }

    public long func_74763_f(String key) {
        Object value = this.tags.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public boolean func_74767_n(String key) {
        return this.func_74771_c(key) != 0;
    }

    public byte func_74771_c(String key) {
        Object value = this.tags.get(key);
        return value instanceof Number ? ((Number) value).byteValue() : 0;
    }

    /** Whether key holds a tag of the type: 1 byte, 4 long, 9 list, 10 compound. */
    public boolean func_150297_b(String key, int type) {
        Object value = this.tags.get(key);
        int found = value instanceof Byte ? 1 : value instanceof Long ? 4 : value instanceof NBTBase ? ((NBTBase) value).func_74732_a() : 0;
        return found == type;
    }

    /** The list under key if its elements are of the type, else an empty one. */
    public NBTTagList func_150295_c(String key, int type) {
        Object value = this.tags.get(key);
        if (value instanceof NBTTagList && ((NBTTagList) value).func_150303_d() == type) {
            return (NBTTagList) value;
        }
        return new NBTTagList();
    }

    public void func_82580_o(String key) {
        this.tags.remove(key);
    }
}
