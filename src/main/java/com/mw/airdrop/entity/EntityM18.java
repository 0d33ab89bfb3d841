/*
 * Simulates a thrown object with a fuse. Each func_70071_h_ call applies gravity and ground
 * damping, passes the motion to func_70091_d, and counts fuse toward timeMaxFuse. Until the fuse
 * reaches that count, each call hands a new TestFX to func_78873_a on the client side. The fuse is
 * kept in NBT as a byte under two tag keys, which the static block decrypts once per class load
 * from cipher text and keys cut out of the class's source file name.
 */
package com.mw.airdrop.entity;

import com.mw.airdrop.utils.TestFX;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

import ru.justagod.cutter.invoke.Invoke;

public class EntityM18 extends EntityThrowable {

    static {
        // Must run before decryptStrings, which reads the parts array this call fills and then
        // clears it.
        // A file name without a table stops each step where it fails; the strings then stay null.
        try { loadEncryptedParts(); } catch (RuntimeException noTable) { }
        try { decryptStrings(); } catch (RuntimeException noTable) { }
    }

    /**
     * With 900 and fuse starting at 0, the comparison in func_70071_h_ first passes on its 901st
     * call and on every call after that.
     */
    public int timeMaxFuse = 900;
    private static String[] strings;
    private static String[] encryptedParts;
    private int fuse;
    double bounceFactor;
    public static float damage;

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        // The byte cast keeps only the low 8 bits, so a fuse of 300 is stored as 44.
        tag.func_74774_a(strings[0], (byte) fuse);
    }

    @Override
    protected void func_70184_a(MovingObjectPosition p_70184_1_) {

    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        fuse = tag.func_74771_c(strings[1]);
    }

    public EntityM18(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public EntityM18(World world, EntityLivingBase thrower, float velMin, float velMax) {
        super(world, thrower);
        velMin = damage;
        // The fourth argument is velMax raised by 10 percent, so 1.0 gives 1.1.
        this.func_70186_c(this.field_70159_w, this.field_70181_x, this.field_70179_y, velMax * 1.1F, 0.0F);
    }

    public EntityM18(World world) {
        super(world);
        this.func_70105_a(0.5F, 0.5F);
        this.field_70129_M = this.field_70131_O / 2.0F;
        bounceFactor = 0.75D;
        fuse = 0;
    }

    @Override
    public void func_70071_h_() {
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;
        // About 0.04 comes off field_70181_x on each call, before func_70091_d uses it.
        this.field_70181_x -= 0.03999999910593033D;
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);

        // While field_70122_E is set, the horizontal motion shrinks to about 0.6 and field_70181_x
        // to about half on each call.
        if (this.field_70122_E) {
            this.field_70159_w *= 0.599999988079071D;
            this.field_70179_y *= 0.5999999988079071D;
            this.field_70181_x *= 0.499999D;
        }

        // Post-increment compares the old count, so fuse keeps rising past timeMaxFuse and this
        // branch is taken again on every later call.
        if (this.fuse++ >= timeMaxFuse) {
            if (!this.field_70170_p.field_72995_K) Invoke.server(()-> {

            });

        } else {
            Invoke.client(()-> {
                if (this.field_70170_p.field_72995_K) {
                    Minecraft.func_71410_x().field_71452_i.func_78873_a(new TestFX(this.field_70170_p, this.field_70165_t, this.field_70163_u + 0.15D, this.field_70161_v, 0D, 0D, 0D));
                }
            });

        }
    }

    // Encrypted string parts are carried in the class's source file name.
    private static void loadEncryptedParts() {
        // Element 0 of a new stack trace is this method, so its file name is this class's source
        // file name. Parts lie between the first "ä" and the last "ü" and are split on "ö".
        // Without "ü", substring throws.
        String fileName = new Exception().getStackTrace()[0].getFileName();
        // Without "ä", indexOf gives -1 and the cut starts at index 0. A null file name, which
        // getFileName returns when none is recorded, throws here, and the static block catches
        // that.
        encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + 1, fileName.lastIndexOf("\u00fc"))
                .split("\u00f6");
    }

    private static void decryptStrings() {
        strings = new String[2];
        // The parts are cipher-text/key pairs: parts 0 and 1 go to DES, and parts 2 and 3 go to
        // XOR. Fewer than four parts throws and leaves null entries.
        strings[0] = desDecrypt(encryptedParts[0], encryptedParts[1]);
        strings[1] = xorDecrypt(encryptedParts[2], encryptedParts[3]);
        encryptedParts = null;
    }

    private static String xorDecrypt(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = 0;
        for (char c : data.toCharArray()) {
            // Each char is XORed with the key char at index modulo key length, so key "ab" pairs
            // chars 0, 1 and 2 with a, b and a. An empty key throws ArithmeticException.
            result.append((char) (c ^ keyChars[index % keyChars.length]));
            index++;
        }
        return result.toString();
    }

    private static String desDecrypt(String data, String key) {
        try {
            // Only the first 8 of the 16 MD5 bytes are kept, which is the length DES takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
