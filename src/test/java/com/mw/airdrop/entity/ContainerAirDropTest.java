/*
 * Checks the slot layout of a ContainerAirDrop built from a player inventory and an EntityAirDrop.
 * It expects 45 drop slots in five rows, then 27 main-inventory slots and 9 hotbar slots, each 18
 * pixels apart and starting at x = 8.
 */
package com.mw.airdrop.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Slot;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class ContainerAirDropTest {
    private final World world = new World(false);
    private final EntityAirDrop drop = new EntityAirDrop(world);
    private final EntityPlayerMP player = new EntityPlayerMP(world);

    @Test
    void laysOutDropInventoryAndHotbarAsAChest() {
        ContainerAirDrop container = new ContainerAirDrop(player.field_71071_by, drop);

        assertEquals(45 + 27 + 9, container.field_75151_b.size());
        for (int i = 0; i < 81; i++) {
            Slot slot = container.field_75151_b.get(i);
            int col = i % 9;
            int row = i / 9;
            // Index 45 is the first slot that belongs to the player inventory.
            assertSame(i < 45 ? drop : player.field_71071_by, slot.field_75224_c);
            assertEquals(8 + 18 * col, slot.field_75223_e);
            if (i < 45) {
                assertEquals(18 + 18 * row, slot.field_75221_f);
            } else if (i < 72) {
                // Player rows start below the five drop rows. For i = 45, row 5 gives y = 103 + 0
                // + 18 = 121.
                assertEquals(103 + 18 * (row - 5) + 18, slot.field_75221_f);
            } else {
                // Every hotbar slot, i from 72 to 80, sits on the single row y = 179.
                assertEquals(161 + 18, slot.field_75221_f);
            }
        }
    }
}
