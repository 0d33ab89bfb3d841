/*
 * A subclass of EntityAirDrop with the same behaviour; its update only delegates, and it offers
 * the world-only and full constructors.
 */
package com.mw.airdrop.entity;

import net.minecraft.world.World;

public class EntityCrate extends EntityAirDrop
{

    public EntityCrate(World world)
    {
        super(world);
    }

    public EntityCrate(World world, long liveTime, long unlocktime)
    {
        super(world, liveTime, unlocktime);
    }

    public void func_70071_h_()
    {
        super.func_70071_h_();
    }


}
