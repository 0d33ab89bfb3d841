/*
 * Shared proxy: init registers entities, and openGuiEntity opens an airdrop's inventory for a
 * server player. For id 0 it builds a ContainerAirDrop, takes a window id, sends the client a
 * PacketOpenGui naming the entity, GUI id and window id, then installs the container under that
 * same id so both sides refer to one window. Any other id does nothing.
 */
package com.mw.airdrop.common;

import com.mw.airdrop.EntityRegistry;
import com.mw.airdrop.entity.ContainerAirDrop;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.packets.PacketOpenGui;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import ru.justagod.cutter.invoke.Invoke;

public class CommonProxy
{
    public void init()
    {
        EntityRegistry.registerEntity();
    }

    public void openGuiEntity(int id, EntityPlayer player, Entity entity)
    {
        // This cast throws for a non-server player; ClientProxy only passes EntityPlayerMP
        // instances here.
        EntityPlayerMP playerMP = (EntityPlayerMP) player;
        if (id == 0)
        {
            EntityAirDrop airDrop = (EntityAirDrop) entity;

            ContainerAirDrop container = new ContainerAirDrop(player.field_71071_by, airDrop);

            playerMP.func_71128_l();
            playerMP.func_71117_bO();
            // The id is read after the two player calls, so the packet and the container both
            // carry the value those calls leave.
            int windowId = playerMP.field_71139_cq;

            new PacketOpenGui(entity.func_145782_y(), id, windowId).sendToPlayer(playerMP);
            player.field_71070_bA = container;
            playerMP.field_71070_bA.field_75152_c = windowId;
            // Registers the player as a listener of the container that has just been installed.
            playerMP.field_71070_bA.func_75132_a(playerMP);
        }
    }

    public void postInit()
    {

    }

    public void preInit(FMLPreInitializationEvent event)
    {
        Invoke.server(() -> {
        });
    }
}
