/*
 * Exercises EntityAirDrop through a server instance and a client twin given the same entity id, so
 * client-side handling that looks an entity up by id finds the twin. The mod is started once on
 * the client side, and twoWorlds builds fresh worlds, players and drops before each test. The
 * tests cover the fall, the narrower collision box, the inventory rules, the reach check,
 * unlocking on landing and the packet that carries it, and opening as a chest only when unlocked
 * and due.
 */
package com.mw.airdrop.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mw.airdrop.Main;
import com.mw.airdrop.packets.PacketUnlockDrop;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A server world and a client world in one game, as in single player, with the mod started. */
class EntityAirDropTest {
    private final Minecraft mc = Minecraft.func_71410_x();
    private final Item item = new Item();
    private World server;
    private World client;
    private EntityPlayerMP player;
    private EntityAirDrop drop;
    private EntityAirDrop twin;

    @BeforeAll
    static void startMod() throws Exception {
        Loader.start(Side.CLIENT, Main.class);
    }

    @BeforeEach
    void twoWorlds() {
        server = new World(false);
        client = new World(true);
        player = new EntityPlayerMP(server);
        server.func_72838_d(player);
        // The client world, client player and current screen live in the Minecraft singleton and
        // outlast a test, so each test resets them. A null screen lets the open tests see whether
        // a GUI was shown.
        mc.field_71441_e = client;
        mc.field_71439_g = new EntityClientPlayerMP(client);
        mc.field_71462_r = null;
        // The open tests treat 100 as the due time: world time 99 does not open and 100 does. The
        // landing test expects this 100 to reach the twin as unlockTime.
        drop = new EntityAirDrop(server, 6000L, 100L);
        // Starts 1.0 above the floor. The first tick gives 0.8, and five more bring the drop to
        // the ground.
        drop.field_70163_u = 1.0;
        server.func_72838_d(drop);
        twin = new EntityAirDrop(client);
        // Shares the server drop's entity id so the twin can be found by id in the client world.
        twin.func_145769_d(drop.func_145782_y());
        client.func_72838_d(twin);
    }

    @Test
    void fallsTwoTenthsATickUntilTheFloor() {
        drop.func_70071_h_();
        assertEquals(0.8, drop.field_70163_u, 1e-6);
        assertFalse(drop.field_70122_E);
        for (int i = 0; i < 5; i++) {
            drop.func_70071_h_();
        }
        // Exact 0.0 rather than a tolerance: the drop ends on the floor, not at a rounding
        // remainder of repeated 0.2 steps.
        assertEquals(0.0, drop.field_70163_u);
        assertTrue(drop.field_70122_E);
    }

    @Test
    void collisionBoxIsNarrowerThanTheDropAndStaysSoOnEveryQuery() {
        // Queried three times, so a box that changed with each query would show. Its width stays
        // 1.0 while the entity's own box is 2.0 wide.
        for (int i = 0; i < 3; i++) {
            AxisAlignedBB box = drop.func_70046_E();
            assertEquals(1.0, box.field_72336_d - box.field_72340_a, 1e-9);
        }
        assertEquals(2.0, drop.field_70121_D.field_72336_d - drop.field_70121_D.field_72340_a, 1e-9);
    }

    @Test
    void holdsLootUnderTheInventoryRules() {
        ItemStack first = new ItemStack(item, 5);
        drop.func_70299_a(0, first);
        // The 6-stack of the same item goes to slot 1 rather than merging with the 5 in slot 0.
        drop.addItemStack(new ItemStack(item, 6));
        assertEquals(6, drop.func_70301_a(1).field_77994_a);
        for (int i = 2; i < 45; i++) {
            drop.addItemStack(new ItemStack(item, 1));
        }
        // After the 43 single adds, a further 9-stack changes neither the stack object in slot 0
        // nor the count in slot 1.
        drop.addItemStack(new ItemStack(item, 9));
        assertSame(first, drop.func_70301_a(0));
        assertEquals(6, drop.func_70301_a(1).field_77994_a);

        ItemStack big = new ItemStack(item, 100);
        drop.func_70299_a(2, big);
        // Setting a slot cuts the given stack itself down to 64.
        assertEquals(64, big.field_77994_a);

        // Taking 14 splits off a new 14-stack and leaves 50. Taking all 50 hands back the slot's
        // own stack and empties the slot. An empty slot gives null.
        ItemStack part = drop.func_70298_a(2, 14);
        assertEquals(14, part.field_77994_a);
        assertEquals(50, drop.func_70301_a(2).field_77994_a);
        assertSame(big, drop.func_70298_a(2, 50));
        assertNull(drop.func_70301_a(2));
        assertNull(drop.func_70298_a(2, 1));

        // Neither the drop's per-slot check nor a SlotAirDrop accepts a stack, even one the drop
        // already holds.
        assertFalse(drop.func_94041_b(0, first));
        assertFalse(new SlotAirDrop(drop, 0, 0, 0).func_75214_a(first));
    }

    @Test
    void isUsableOnlyWithinEightBlocksWhileAlive() {
        // Reach is measured from the drop at y 1.0: 9.0 is exactly eight blocks away and passes,
        // while 9.1 fails. After func_70106_y the check fails even in reach.
        player.field_70163_u = 9.0;
        assertTrue(drop.func_70300_a(player));
        player.field_70163_u = 9.1;
        assertFalse(drop.func_70300_a(player));
        player.field_70163_u = 1.0;
        drop.func_70106_y();
        assertFalse(drop.func_70300_a(player));
    }

    @Test
    void landingUnlocksTheDropOnServerAndClient() {
        // After one tick the drop is still falling and both copies stay locked. The landing tick
        // unlocks the server drop and the twin, and the twin also receives the unlock time.
        drop.func_70071_h_();
        assertTrue(drop.isLock());
        assertTrue(twin.isLock());
        for (int i = 0; i < 5; i++) {
            drop.func_70071_h_();
        }
        assertFalse(drop.isLock());
        assertFalse(twin.isLock());
        assertEquals(100L, twin.unlockTime);
    }

    @Test
    void unlockPacketForAnotherEntityChangesNothing() {
        // First the packet names a real client entity that is not an air drop, then an id no
        // entity has. The twin must stay locked with unlockTime 0.
        EntityM18 grenade = new EntityM18(client);
        client.func_72838_d(grenade);
        new PacketUnlockDrop(grenade.func_145782_y(), 5L).sendToPlayer(player);
        new PacketUnlockDrop(-1, 5L).sendToPlayer(player);
        assertTrue(twin.isLock());
        assertEquals(0L, twin.unlockTime);
    }

    @Test
    void dueUnlockedDropOpensAsAChestOnBothSides() {
        // Unlocked by hand, and the world time is set to the due tick.
        drop.lock = false;
        server.setTotalWorldTime(100L);

        assertTrue(drop.func_130002_c(player));

        // The player's window counter moves to 1, and the server and client containers both carry
        // window id 1. The client shows a GuiChest over the twin's inventory.
        assertEquals(1, player.field_71139_cq);
        assertTrue(player.field_71070_bA instanceof ContainerAirDrop);
        assertEquals(1, player.field_71070_bA.field_75152_c);
        GuiChest screen = (GuiChest) mc.field_71462_r;
        assertSame(twin, screen.lowerChestInventory);
        assertSame(screen.inventorySlots, mc.field_71439_g.field_71070_bA);
        assertEquals(1, mc.field_71439_g.field_71070_bA.field_75152_c);
    }

    @Test
    void lockedOrNotYetDueDropDoesNotOpen() {
        // Both conditions are needed: a locked drop at the due time does not open, and neither
        // does an unlocked drop one tick early. Either way the player keeps its own inventory
        // container and no screen opens.
        server.setTotalWorldTime(100L);
        assertFalse(drop.func_130002_c(player));
        drop.lock = false;
        server.setTotalWorldTime(99L);
        assertFalse(drop.func_130002_c(player));

        assertSame(player.field_71069_bz, player.field_71070_bA);
        assertNull(mc.field_71462_r);
    }

    @Test
    void shiftClickMovesDropStacksToTheInventoryLastSlotsFirst() {
        drop.lock = false;
        server.setTotalWorldTime(100L);
        drop.func_70299_a(0, new ItemStack(item, 10));
        drop.func_130002_c(player);
        ContainerAirDrop container = (ContainerAirDrop) player.field_71070_bA;

        // Shift-clicking drop slot 0 returns the moved 10-stack and places it in player inventory
        // slot 8.
        assertEquals(10, container.func_82846_b(player, 0).field_77994_a);
        assertNull(drop.func_70301_a(0));
        assertEquals(10, player.field_71071_by.func_70301_a(8).field_77994_a);
        // Shift-clicking the last container slot returns null and leaves those 10 items where they
        // are.
        assertNull(container.func_82846_b(player, 80));
        assertEquals(10, player.field_71071_by.func_70301_a(8).field_77994_a);
    }
}
