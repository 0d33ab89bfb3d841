// Stand-in for Minecraft 1.7.10's Entity (the host game cannot be had here): position, motion,
// size, a world with a flat floor, and ids from a counter. It draws and syncs nothing.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityId;
    private int entityId = nextEntityId++;
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public AxisAlignedBB field_70121_D;
    public float field_70129_M;
    public float field_70130_N, field_70131_O;
    public Random field_70146_Z = new Random();

    public Entity(World world) {
        this.field_70170_p = world;
        this.func_70105_a(0.6F, 1.8F);
        this.func_70088_a();
    }

    protected abstract void func_70088_a();

    public abstract void func_70037_a(NBTTagCompound tag);

    public abstract void func_70014_b(NBTTagCompound tag);

    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
        double half = width / 2.0;
        this.field_70121_D = new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half, field_70165_t + half, field_70163_u + height, field_70161_v + half);
    }

    public void func_70071_h_() {
        this.func_70030_z();
    }

    public void func_70030_z() {
        // Only the previous position is saved here; Minecraft's onEntityUpdate also handles fire,
        // water and portals.
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;
    }

    /** Moves freely but for the world's floor, which stops a fall and sets onGround. */
    public void func_70091_d(double x, double y, double z) {
        // Only a flat floor at floorY stops motion and the bounding box stays put, unlike
        // Minecraft, which collides against blocks and moves the box.
        this.field_70165_t += x;
        this.field_70161_v += z;
        double floor = this.field_70170_p.floorY;
        this.field_70122_E = y < 0.0 && this.field_70163_u + y <= floor;
        this.field_70163_u = this.field_70122_E ? floor : this.field_70163_u + y;
    }

    public AxisAlignedBB func_70046_E() {
        return null;
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    public boolean func_70067_L() {
        return false;
    }

    public double func_70042_X() {
        return this.field_70131_O * 0.75;
    }

    public double func_70068_e(Entity other) {
        double x = this.field_70165_t - other.field_70165_t;
        double y = this.field_70163_u - other.field_70163_u;
        double z = this.field_70161_v - other.field_70161_v;
        return x * x + y * y + z * z;
    }

    public int func_145782_y() {
        return this.entityId;
    }

    public void func_145769_d(int id) {
        this.entityId = id;
    }

    public boolean func_130002_c(EntityPlayer player) {
        return false;
    }
}
