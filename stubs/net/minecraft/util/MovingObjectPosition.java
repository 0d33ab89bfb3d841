// Stand-in for Minecraft 1.7.10's MovingObjectPosition, a hit result (the host game cannot be had
// here).
package net.minecraft.util;

public class MovingObjectPosition {
}
