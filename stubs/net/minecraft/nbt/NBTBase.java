// Stand-in for Minecraft 1.7.10's NBTBase (the host game cannot be had here).
package net.minecraft.nbt;

public abstract class NBTBase {
    /** The tag type: 9 for a list, 10 for a compound. */
    public abstract byte func_74732_a();
}
