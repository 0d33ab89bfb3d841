/*
 * Client-side proxy that adds render registration to the shared lifecycle steps and splits GUI
 * opening by player type. A server player goes through the CommonProxy container path; for any
 * other player, id 0 opens a GuiChest over that player's inventory and the given entity, which
 * must be an EntityAirDrop or the cast throws.
 */
package com.mw.airdrop.client;

import com.mw.airdrop.RenderRegistry;
import com.mw.airdrop.common.CommonProxy;
import com.mw.airdrop.entity.EntityAirDrop;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

public class ClientProxy extends CommonProxy
{
    public void postInit()
    {
        super.postInit();
    }

    public void init()
    {
        super.init();
        // Render registration runs after the shared init, so the entity registration in
        // CommonProxy.init happens first.
        Invoke.client(RenderRegistry::registerItemRender);
    }

    public void preInit(FMLPreInitializationEvent event)
    {
        super.preInit(event);
        Invoke.client(RenderRegistry::registerRenders);
    }

    public void openGuiEntity(int id, EntityPlayer player, Entity entity)
    {
        if (player instanceof EntityPlayerMP)
        {
            super.openGuiEntity(id, player, entity);
        }
        else if (id == 0)
        {
            EntityAirDrop airDrop = (EntityAirDrop) entity;

            Minecraft.func_71410_x().func_147108_a(new GuiChest(player.field_71071_by, airDrop));
        }
    }
}
