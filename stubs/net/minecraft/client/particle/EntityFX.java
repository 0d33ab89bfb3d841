// Stand-in for Minecraft 1.7.10's EntityFX, a particle (the host game cannot be had here): its
// colour, scale, age and texture index; it draws nothing.
package net.minecraft.client.particle;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityFX extends Entity {
    public float particleRed, particleGreen, particleBlue;
    public int particleTextureIndex;
    public float field_70544_f;
    public int field_70547_e;
    public int field_70546_d;

    public EntityFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world);
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        this.field_70159_w = motionX;
        this.field_70181_x = motionY;
        this.field_70179_y = motionZ;
    }

    public void func_70538_b(float red, float green, float blue) {
        this.particleRed = red;
        this.particleGreen = green;
        this.particleBlue = blue;
    }

    public void func_70536_a(int index) {
        this.particleTextureIndex = index;
    }

    protected void func_70088_a() {
    }

    public void func_70037_a(NBTTagCompound tag) {
    }

    public void func_70014_b(NBTTagCompound tag) {
    }
}
