// Stand-in for Minecraft 1.7.10's ICrafting, what watches a container (the host game cannot be had
// here).
package net.minecraft.inventory;

public interface ICrafting {
}
