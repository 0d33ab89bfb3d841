// Stand-in for Minecraft 1.7.10's EntityPlayer (the host game cannot be had here): an inventory and
// the container it has open, its own until a GUI opens.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz = new Container() {
        public boolean func_75145_c(EntityPlayer player) {
            return true;
        }
    };
    public Container field_71070_bA = this.field_71069_bz;

    public EntityPlayer(World world) {
        super(world);
    }

    protected void func_70088_a() {
    }

    public void func_70037_a(NBTTagCompound tag) {
    }

    public void func_70014_b(NBTTagCompound tag) {
    }
}
