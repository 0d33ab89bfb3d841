/*
 * Slot layout and shift-click rules for an airdrop's inventory screen. The constructor lays out
 * the drop's slots in rows of nine, then three rows of main player inventory and the hotbar,
 * moving the player part down by one 18-pixel row for each drop row beyond four. Shift-click only
 * moves stacks out of the drop, and the drop's open and close hooks run when the container is
 * built and when it is closed.
 */
package com.mw.airdrop.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerAirDrop extends Container {
	/**
	 * Drop size divided by nine, rounded down: 45 slots give 5 rows, and slots past the last full
	 * row get no on-screen slot.
	 */
	private final int numRows;
	private final IInventory lowerChestInventory;
	// slot grid layout values (columns, sizes and pixel offsets)
	private static int[] layoutConstants;

	static {
		initConstants();
	}

	public ContainerAirDrop(IInventory playerInventory, IInventory chestInventory) {
		lowerChestInventory = chestInventory;
		numRows = (chestInventory.func_70302_i_() /
				ContainerAirDrop.layoutConstants[0]);
		chestInventory.func_70295_k_();
		// With 5 rows the offset is (5 - 4) * 18 = 18 pixels; fewer than four rows gives a
		// negative offset that lifts the player slots.
		int playerInvOffset = (numRows - ContainerAirDrop.layoutConstants[1]) *
				ContainerAirDrop.layoutConstants[2];
		int row = ContainerAirDrop.layoutConstants[3];
		while (row < numRows) {
			int col = ContainerAirDrop.layoutConstants[3];
			while (col < ContainerAirDrop.layoutConstants[0]) {
				// Drop slot index is col + row * 9 at x = 8 + col * 18, y = 18 + row * 18; for
				// example row 2, col 3 is index 21 at (62, 54).
				func_75146_a(
						new SlotAirDrop(chestInventory, col + row *
								ContainerAirDrop.layoutConstants[0],
								ContainerAirDrop.layoutConstants[4] + col *
										ContainerAirDrop.layoutConstants[2],
								ContainerAirDrop.layoutConstants[2] + row *
										ContainerAirDrop.layoutConstants[2]));
				++col;
			}
			++row;
		}
		for (int invRow = ContainerAirDrop.layoutConstants[3]; invRow <
				ContainerAirDrop.layoutConstants[5]; ++invRow) {
			for (int invCol = ContainerAirDrop.layoutConstants[3]; invCol <
					ContainerAirDrop.layoutConstants[0]; ++invCol) {
				// Player inventory indices 9 to 35 in three rows; row 1, col 0 is index 18 at y =
				// 103 + 18 + offset.
				func_75146_a(new Slot(playerInventory, invCol + invRow *
						ContainerAirDrop.layoutConstants[0] + ContainerAirDrop.layoutConstants[0],
						ContainerAirDrop.layoutConstants[4] + invCol *
								ContainerAirDrop.layoutConstants[2], ContainerAirDrop.layoutConstants[6] + invRow *
						ContainerAirDrop.layoutConstants[2] + playerInvOffset));
			}
		}
		for (int hotbarCol = ContainerAirDrop.layoutConstants[3]; hotbarCol <
				ContainerAirDrop.layoutConstants[0]; ++hotbarCol) {
			// Hotbar indices 0 to 8 share one row at y = 161 plus the same offset.
			func_75146_a(new Slot(playerInventory, hotbarCol, ContainerAirDrop.layoutConstants[4] + hotbarCol *
					ContainerAirDrop.layoutConstants[2], ContainerAirDrop.layoutConstants[7] +
					playerInvOffset));
		}
	}

	public boolean func_75145_c(final EntityPlayer player) {
		// Whether the screen stays open follows the drop's own func_70300_a, so reach rules live
		// there.
		return lowerChestInventory.func_70300_a(player);
	}

	private static void initConstants() {
		 ContainerAirDrop.layoutConstants = new int[9];
		 ContainerAirDrop.layoutConstants[0] = 9;
		 ContainerAirDrop.layoutConstants[1] = 4;
		 ContainerAirDrop.layoutConstants[2] = 18;
		 ContainerAirDrop.layoutConstants[3] = 0;
		 ContainerAirDrop.layoutConstants[4] = 8;
		 ContainerAirDrop.layoutConstants[5] = "   ".length();
		 ContainerAirDrop.layoutConstants[6] = 103;
		 ContainerAirDrop.layoutConstants[7] = 161;
		 ContainerAirDrop.layoutConstants[8] = " ".length();
	}

	public ItemStack func_82846_b(final EntityPlayer player, int index) {
		ItemStack copy = null;
		final Slot slot = (Slot) field_75151_b.get(index);
		if (slot != null && slot.func_75216_d()) {
			final ItemStack itemStack = slot.func_75211_c();
			copy = itemStack.func_77946_l();
			// only stacks from the drop itself can be shift-clicked into the player's inventory
			if (index >= this.numRows * ContainerAirDrop.layoutConstants[0]) {
				return null;
			}
			// The target range runs from the first player slot (numRows * 9, which is 45 for a
			// full drop) to the end of the list; the flag is true because layoutConstants[8] is 1,
			// so the merge fills from the last slot, the hotbar, backward.
			if (!this.func_75135_a(itemStack, this.numRows * ContainerAirDrop.layoutConstants[0],
					this.field_75151_b.size(),
					ContainerAirDrop.layoutConstants[8] != 0)) {
				return null;
			}
			// A stack that moved completely ends at size 0 and its slot is emptied; a partial move
			// keeps the rest in place and marks the slot changed.
			if (itemStack.field_77994_a == 0) {
				slot.func_75215_d(null);
			} else {
				slot.func_75218_e();
			}
		}
		// The copy shows the stack as it was before the move; null comes back when the slot is
		// empty or nothing could move.
		return copy;
	}

	public void func_75134_a(final EntityPlayer player) {
		super.func_75134_a(player);
		// Pairs with the func_70295_k_ call made in the constructor.
		this.lowerChestInventory.func_70305_f();
	}
}
