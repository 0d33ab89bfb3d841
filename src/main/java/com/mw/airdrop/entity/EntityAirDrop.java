/*
 * A falling supply drop that is also its own 45-slot inventory. Each tick it sinks by 0.2 until on
 * ground; on the server, the first tick on ground while locked clears lock and sends every player
 * in the world a PacketUnlockDrop with unlockTime. A player interaction then opens the drop's
 * container through the proxy once lock is off and world time has reached unlockTime. Slot
 * contents, liveTime, unlockTime and lock are saved in NBT under keys taken from a static string
 * table, which the static initializer builds from the int constants, the source file name and one
 * decoding step per entry.
 */
package com.mw.airdrop.entity;

import com.mw.airdrop.Main;
import com.mw.airdrop.packets.PacketUnlockDrop;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

import ru.justagod.cutter.invoke.Invoke;

public class EntityAirDrop extends Entity implements IInventory {
	private static String[] encodedStrings;
	/**
	 * One entry per slot, 45 in all; null marks an empty slot.
	 */
	public ItemStack[] mainItemsStored;
	private static int[] intConstants;
	public long startTime;
	/**
	 * Set true by every constructor, since intConstants[1] is 1, and cleared by the landing check
	 * or by loading from NBT.
	 */
	public boolean lock;
	private static String[] decodedStrings;
	/**
	 * Compared with world total time in func_130002_c; the drop opens only once that time has
	 * reached this value.
	 */
	public long unlockTime;
	public long liveTime;

	/**
	 * This constructor leaves liveTime and unlockTime at 0, so once such a drop has landed it is
	 * not held back by time.
	 */
	public EntityAirDrop(final World world) {
		super(world);
		this.mainItemsStored = new ItemStack[EntityAirDrop.intConstants[0]];
		this.func_70105_a(2.0f, 1.4f);
		this.lock = (EntityAirDrop.intConstants[1] != 0);
	}

	public EntityAirDrop(World world, long liveTime) {
		super(world);
		this.mainItemsStored = new ItemStack[EntityAirDrop.intConstants[0]];
		this.func_70105_a(2.0f, 1.4f);
		this.liveTime = liveTime;
		this.lock = (EntityAirDrop.intConstants[1] != 0);
	}

	public EntityAirDrop(World world, long liveTime, long unlocktime) {
		super(world);
		this.mainItemsStored = new ItemStack[EntityAirDrop.intConstants[0]];
		this.func_70105_a(2.0f, 1.4f);
		this.liveTime = liveTime;
		this.lock = (EntityAirDrop.intConstants[1] != 0);
		this.unlockTime = unlocktime;
	}

	public double func_70042_X() {
		return 0.0;
	}

	public int func_70297_j_() {
		// A cap of 64 per slot, applied to incoming stacks by func_70299_a.
		return EntityAirDrop.intConstants[12];
	}

	public void func_70030_z() {
		super.func_70030_z();
		// Motion is zeroed after each base update, so outside pushes do not carry the drop; its
		// fall comes only from the direct move in func_70071_h_.
		this.field_70159_w = 0.0;
		this.field_70181_x = 0.0;
		this.field_70179_y = 0.0;
	}

	public void func_70071_h_() {
		if (!this.field_70122_E) {
			// Moves 0.2 block straight down per tick while not on ground; from 20 blocks up it
			// lands after about 100 ticks.
			this.func_70091_d(0.0, -0.20000000298023224, 0.0);
		}
		// Only the server runs the unlock check, so the unlock packets come from a single side.
		if (!this.field_70170_p.field_72995_K) Invoke.server(() -> {
			// Landing unlocks the drop, and every player in its world is told when it opens.
			if (this.field_70122_E && this.lock) {
				this.lock = false;
				for (final Object player : this.field_70170_p.field_73010_i) {
					// The cast assumes every entry in the world's player list is a server player.
					new PacketUnlockDrop(this.func_145782_y(), this.unlockTime).sendToPlayer((EntityPlayerMP) player);
				}
			}
		});
	}

	/**
	 * On the server, an unlocked drop whose unlock time has come opens for the player.
	 */
	public boolean func_130002_c(final EntityPlayer player) {
		// Client-side calls, a locked drop, or a world time still before unlockTime all return
		// false without opening anything.
		if (this.field_70170_p.field_72995_K || this.lock || this.field_70170_p.func_82737_E() < this.unlockTime) {
			return false;
		}
		// Id 0 is the only GUI id either proxy acts on.
		Main.proxy.openGuiEntity(0, player, this);
		return true;
	}

	public AxisAlignedBB func_70046_E() {
		// A copy of the box, shrunk by 0.5 on each x side; the expand changes the box it is called on.
		return this.field_70121_D.func_72329_c().func_72314_b(-0.5, 0.0, 0.0);
	}

	// the encoded string table is carried in the class's source file name
	private static void loadStringData() {
		final String fileName = new Exception().getStackTrace()[intConstants[2]].getFileName();
		// The text between the first "ä" and the last "ü" is split on "ö". A missing "ü" throws.
		EntityAirDrop.encodedStrings = fileName.substring(fileName.indexOf("ä") + EntityAirDrop.intConstants[1], fileName.lastIndexOf("ü")).split("ö");
	}

	protected void func_70088_a() {
	}

	public long getStartTime() {
		return this.startTime;
	}

	public int func_70302_i_() {
		return this.mainItemsStored.length;
	}

	public ItemStack func_70301_a(final int p_70301_1_) {
		// No bounds check: an index outside 0 to 44 throws.
		return this.mainItemsStored[p_70301_1_];
	}

	public ItemStack func_70298_a(final int slot, final int amount) {
		if (this.mainItemsStored[slot] == null) {
			return null;
		}
		ItemStack stack;
		// A stack no larger than the request is taken whole; otherwise func_77979_a splits it, so
		// 10 items with amount 4 returns 4 and leaves 6.
		if (this.mainItemsStored[slot].field_77994_a <= amount) {
			stack = this.mainItemsStored[slot];
			this.mainItemsStored[slot] = null;
		} else {
			stack = this.mainItemsStored[slot].func_77979_a(amount);
			if (this.mainItemsStored[slot].field_77994_a == 0) {
				this.mainItemsStored[slot] = null;
			}
		}
		this.func_70296_d();
		return stack;
	}

	public ItemStack func_70304_b(final int p_70304_1_) {
		// Empties the slot and hands back its stack, without the func_70296_d call the other
		// mutators make.
		if (this.mainItemsStored[p_70304_1_] != null) {
			final ItemStack itemstack = this.mainItemsStored[p_70304_1_];
			this.mainItemsStored[p_70304_1_] = null;
			return itemstack;
		}
		return null;
	}

	public void func_70299_a(final int p_70299_1_, final ItemStack p_70299_2_) {
		this.mainItemsStored[p_70299_1_] = p_70299_2_;
		// The stored object itself is capped: a stack of 100 stored here becomes 64, which also
		// changes the caller's stack.
		if (p_70299_2_ != null && p_70299_2_.field_77994_a > this.func_70297_j_()) {
			p_70299_2_.field_77994_a = this.func_70297_j_();
		}
		this.func_70296_d();
	}

	public String func_145825_b() {
		// The name is entry 10 of the decoded table, and is null if that entry failed to decode.
		return EntityAirDrop.decodedStrings[intConstants[8]];
	}

	public boolean func_145818_k_() {
		return EntityAirDrop.intConstants[2] != 0;
	}

	public void func_70296_d() {
	}

	public boolean func_70300_a(final EntityPlayer p_70300_1_) {
		if (this.field_70128_L) {
			return EntityAirDrop.intConstants[2] != 0;
		}
		// func_70068_e gives squared distance, so 64 means a reach of 8 blocks.
		if (p_70300_1_.func_70068_e(this) <= 64.0) {
			return EntityAirDrop.intConstants[1] != 0;
		}
		return EntityAirDrop.intConstants[2] != 0;
	}

	public boolean isLock() {
		return this.lock;
	}

	public boolean func_70067_L() {
		// Returns true, which lets players target the drop and interact with it.
		return EntityAirDrop.intConstants[1] != 0;
	}

	public void func_70295_k_() {
	}

	public void func_70305_f() {
	}

	public boolean func_94041_b(final int p_94041_1_, final ItemStack p_94041_2_) {
		return EntityAirDrop.intConstants[2] != 0;
	}

	public void func_70106_y() {
		super.func_70106_y();
	}

	public void func_70014_b(final NBTTagCompound tag) {
		final NBTTagList nbttaglist = new NBTTagList();
		// Every slot writes a compound, empty ones included, so list position equals slot index
		// when the list is read back.
		for (final ItemStack stack : this.mainItemsStored) {
			final NBTTagCompound itemTag = new NBTTagCompound();
			if (stack != null) {
				stack.func_77955_b(itemTag);
			}
			nbttaglist.func_74742_a(itemTag);
		}
		tag.func_74782_a(EntityAirDrop.decodedStrings[intConstants[2]], nbttaglist);
		tag.func_74772_a(EntityAirDrop.decodedStrings[intConstants[1]], this.liveTime);
		tag.func_74772_a(EntityAirDrop.decodedStrings[intConstants[3]], this.unlockTime);
		tag.func_74757_a(EntityAirDrop.decodedStrings[intConstants[4]], this.lock);
	}

	public void func_70037_a(final NBTTagCompound tag) {
		// The list is read only when this key holds tag type 9, a list, and its elements are read
		// as type 10, compounds.
		if (tag.func_150297_b(EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[5]], intConstants[6])) {
			final NBTTagList nbttaglist = tag.func_150295_c(EntityAirDrop.decodedStrings[intConstants[7]], intConstants[8]);
			// The loop stops at the shorter of the slot array and the saved list, so extra saved
			// entries are ignored and slots beyond a short list keep what they held.
			for (int slot = EntityAirDrop.intConstants[2]; slot < this.mainItemsStored.length &&
					slot < nbttaglist.func_74745_c(); ++slot) {
				this.mainItemsStored[slot] = ItemStack.func_77949_a(nbttaglist.func_150305_b(slot));
			}
		}
		// Under standard NBT reads, missing long keys give 0 and a missing lock gives false.
		this.liveTime = tag.func_74763_f(EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[9]]);
		this.unlockTime = tag.func_74763_f(EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[10]]);
		this.lock = tag.func_74767_n(EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[11]]);
		// After reading, the key named by table entry 9 is removed from the passed tag.
		tag.func_82580_o(EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[6]]);
	}

	public void addItemStack(final ItemStack stack) {
		// The stack is stored through func_70299_a, so the 64 cap applies; when no slot is null
		// nothing is stored and the stack stays with the caller.
		int position = EntityAirDrop.intConstants[2];
		for (final ItemStack stored : this.mainItemsStored) {
			if (stored == null) {
				this.func_70299_a(position, stack);
				break;
			}
			++position;
		}
	}

	private static void initIntConstants() {
		 intConstants = new int[24];
		 intConstants[0] = 45;
		 intConstants[1] = " ".length();
		 intConstants[2] = (((138 + 23 - 155 + 148 ^ 49 + 76 - 7 + 28) ^ " ".length()) & (165 + 171 - 20 + 0 ^ 64 + 29 - 35 + 153 ^ -" ".length()));
		 intConstants[3] = "  ".length();
		 intConstants[4] = "   ".length();
		 intConstants[5] = 4;
		 intConstants[6] = 9;
		 intConstants[7] = 5;
		 intConstants[8] = 10;
		 intConstants[9] = 6;
		 intConstants[10] = 7;
		 intConstants[11] = 8;
		 intConstants[12] = 64;
		 intConstants[13] = 11;
		 intConstants[14] = 12;
		 intConstants[15] = 13;
		 intConstants[16] = 14;
		 intConstants[17] = 15;
		 intConstants[18] = 16;
		 intConstants[19] = 17;
		 intConstants[20] = 18;
		 intConstants[21] = 19;
		 intConstants[22] = 20;
		 intConstants[23] = 21;
	}

	private static String decodeXor(final String encoded, final String key) {
		// The Base64 text is decoded as UTF-8, then each char is XORed with the key char at count
		// % key length, so the key repeats; an empty key makes the modulo throw
		// ArithmeticException.
		final String decodedString = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder text = new StringBuilder();
		final char[] chars = key.toCharArray();
		int count = EntityAirDrop.intConstants[2];
		for (char cs : decodedString.toCharArray()) {
			cs = (char) (cs ^ chars[count % chars.length]);
			text.append(cs);
			++count;
		}
		return text.toString();
	}

	private static String decryptDes(final String encoded, final String key) {
		try {
			final MessageDigest hash = MessageDigest.getInstance("MD5");
			final byte[] md5 = hash.digest(key.getBytes(StandardCharsets.UTF_8));
			// The DES key is the first 8 bytes of the MD5 of the key text, since intConstants[11]
			// is 8; mode value 2 is Cipher.DECRYPT_MODE, and any failure prints its trace and
			// yields null.
			final SecretKeySpec secretkeySpec = new SecretKeySpec(Arrays.copyOf(md5, intConstants[11]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretkeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptBlowfish(final String encoded, final String key) {
		try {
			final MessageDigest hash = MessageDigest.getInstance("MD5");
			final byte[] md5 = hash.digest(key.getBytes(StandardCharsets.UTF_8));
			// Blowfish takes the full 16-byte MD5 digest as its key; the mode and the
			// null-on-failure behaviour match decryptDes.
			final SecretKeySpec secretkeySpec = new SecretKeySpec(md5, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[3], secretkeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void decodeStrings() {
		// An 11-entry table; each entry is decoded from one encoded entry, with another encoded
		// entry as its key, by one of three schemes. A failing entry is left null, and
		// encodedStrings is dropped at the end.
		EntityAirDrop.decodedStrings = new String[EntityAirDrop.intConstants[13]];
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[2]] = decodeXor(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[2]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[1]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[1]] = decryptBlowfish(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[3]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[4]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[3]] = decryptDes(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[5]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[7]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[4]] = decryptBlowfish(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[9]], EntityAirDrop.encodedStrings[intConstants[10]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[5]] = decryptDes(EntityAirDrop.encodedStrings[intConstants[11]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[6]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[7]] = decodeXor(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[8]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[13]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[9]] = decryptBlowfish(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[14]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[15]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[10]] = decryptDes(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[16]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[17]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[11]] = decryptDes(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[18]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[19]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[6]] = decodeXor(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[20]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[21]]);
		EntityAirDrop.decodedStrings[EntityAirDrop.intConstants[8]] = decryptDes(EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[22]], EntityAirDrop.encodedStrings[EntityAirDrop.intConstants[23]]);
		EntityAirDrop.encodedStrings = null;
	}

	static {
		// Must run first, because both later steps index into intConstants.
		initIntConstants();
		// A file name without a table stops each step where it fails; the strings then stay null.
		try { loadStringData(); } catch (RuntimeException noTable) { }
		try { decodeStrings(); } catch (RuntimeException noTable) { }
	}
}
