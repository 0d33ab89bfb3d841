// Stand-in for Minecraft 1.7.10's AxisAlignedBB (the host game cannot be had here).
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a, field_72338_b, field_72339_c;
    public double field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.field_72340_a = minX;
        this.field_72338_b = minY;
        this.field_72339_c = minZ;
        this.field_72336_d = maxX;
        this.field_72337_e = maxY;
        this.field_72334_f = maxZ;
    }

    /** Grows this box by x, y and z on each side, in place, and returns it; negative values shrink it. */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        field_72340_a -= x;
        field_72338_b -= y;
        field_72339_c -= z;
        field_72336_d += x;
        field_72337_e += y;
        field_72334_f += z;
        return this;
    }

    /** A copy of this box. */
    public AxisAlignedBB func_72329_c() {
        return new AxisAlignedBB(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f);
    }
}
