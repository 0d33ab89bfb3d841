// Stand-in for Minecraft 1.7.10's EntityPlayerMP, a player on the server (the host game cannot be
// had here): it closes containers and counts window ids.
package net.minecraft.entity.player;

import net.minecraft.inventory.ICrafting;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting {
    public int field_71139_cq;

    public EntityPlayerMP(World world) {
        super(world);
    }

    public void func_71128_l() {
        this.field_71070_bA.func_75134_a(this);
        this.field_71070_bA = this.field_71069_bz;
    }

    public void func_71117_bO() {
        this.field_71139_cq = this.field_71139_cq % 100 + 1;
    }
}
