/*
 * Static helpers for the airdrop code: they format tick counts as minutes and seconds, parse an
 * amount with a unit into milliseconds, pick a random list element and draw text in the world with
 * OpenGL. Every method reads the intConstants table for indices, flags and GL codes. Text pieces
 * come from the strings table, which the first static block decrypts from parts embedded in the
 * class's source file name. That block must run initIntConstants before its other steps, because
 * they all index through it. A second static block builds the AirDropType switch map.
 */
package com.mw.airdrop.utils;

import com.mw.airdrop.AirDropType;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

public final class Utils
{
    public static long mo;
    public static long week;
    public static long day;
    public static long hour;
    public static long minute;
    public static long sec;
    private static int[] intConstants;
    private static String[] stringParts;
    private static String[] strings;
    public static DateFormat formatter;
    /**
     * Switch map from AirDropType ordinals to switch case labels. Case labels are 1, 2 and 3. A
     * slot left at 0 matches no case.
     */
    static final int[] airDropTypeSwitchMap;
    private static int[] switchMapConstants;
    
    /**
     * This always throws, so the class cannot be instantiated; the message is strings[7] from the
     * decrypted table.
     */
    private Utils() {
        throw new UnsupportedOperationException(Utils.strings[Utils.intConstants[22]]);
    }
    
    /**
     * Converts game ticks, at 20 per second, into a minutes and seconds string and picks a
     * different table prefix when a field is below 10. For example, 1500 ticks gives seconds 75 %
     * 60 = 15 and minutes 1, so only the minute prefix switches. Minutes wrap at 60, so 72000
     * ticks, one hour, shows zero minutes. Negative input returns strings[6] instead.
     */
    public static String toStringTime(final long ticks) {
        if (ticks >= 0L) {
            final long seconds = ticks / 20L % 60L;
            final long minutes = ticks / 1200L % 60L;
            String minutePrefix = Utils.strings[Utils.intConstants[1]];
            if (minutes < 10L) {
                minutePrefix = Utils.strings[Utils.intConstants[6]];
            }
            String secondPrefix = Utils.strings[Utils.intConstants[8]];
            if (seconds < 10L) {
                secondPrefix = Utils.strings[Utils.intConstants[10]];
            }
            return minutePrefix + minutes + Utils.strings[Utils.intConstants[12]] + secondPrefix + seconds;
        }
        return Utils.strings[Utils.intConstants[13]];
    }
    
    /**
     * Lowercases the input and splits it with strings[0] as a regex, then parses the first part as
     * the amount and takes the second as the unit. A non-numeric amount throws
     * NumberFormatException, and a missing unit part throws ArrayIndexOutOfBoundsException.
     */
    public static long toMilliSec(final String time) {
        final String[] parts = time.toLowerCase().split(Utils.strings[Utils.intConstants[0]]);
        final long amount = Long.parseLong(parts[Utils.intConstants[0]]);
        final String unit = parts[Utils.intConstants[1]];
        // Starting at -1 means an unrecognised unit falls through to the default branch and
        // returns 0.
        int unitIndex = Utils.intConstants[2];
        // units are matched by their hash code only
        switch (unit.hashCode()) {
            // Each case re-checks the hash against the table and sets the unit index: s gives 0, m
            // gives 1, h gives 2, d gives 3, w gives 4 and mo gives 5.
            case 109: {
                if (Integer.valueOf(Utils.intConstants[4]).equals(unit.hashCode())) {
                    unitIndex = Utils.intConstants[1];
                    break;
                }
                break;
            }
            case 104: {
                if (Integer.valueOf(Utils.intConstants[5]).equals(unit.hashCode())) {
                    unitIndex = Utils.intConstants[6];
                    break;
                }
                break;
            }
            case 115: {
                if (Integer.valueOf(Utils.intConstants[3]).equals(unit.hashCode())) {
                    unitIndex = Utils.intConstants[0];
                    break;
                }
                break;
            }
            case 100: {
                if (Integer.valueOf(Utils.intConstants[7]).equals(unit.hashCode())) {
                    unitIndex = Utils.intConstants[8];
                    break;
                }
                break;
            }
            case 119: {
                if (Integer.valueOf(Utils.intConstants[9]).equals(unit.hashCode())) {
                    unitIndex = Utils.intConstants[10];
                    break;
                }
                break;
            }
            case 3490: {
                if (Integer.valueOf(Utils.intConstants[11]).equals(unit.hashCode())) {
                    unitIndex = Utils.intConstants[12];
                    break;
                }
                break;
            }
        }
        // Multiplies by the matching millisecond constant; amount 5 with unit h gives 5 * 3600000
        // = 18000000. The product is not range-checked, so a huge amount wraps around.
        switch (unitIndex) {
            case 0: {
                return amount * Utils.sec;
            }
            case 1: {
                return amount * Utils.minute;
            }
            case 2: {
                return amount * Utils.hour;
            }
            case 3: {
                return amount * Utils.day;
            }
            case 4: {
                return amount * Utils.week;
            }
            case 5: {
                return amount * Utils.mo;
            }
            default: {
                return 0L;
            }
        }
    }
    
    /**
     * Picks a uniformly random element; an empty list makes nextInt throw
     * IllegalArgumentException.
     */
    public static <T> T getRandom(final ArrayList<T> list) {
        return list.get(ThreadLocalRandom.current().nextInt(list.size()));
    }
    
    /**
     * Draws a label at the given position. The negative x and y scale flips the font's
     * downward-growing coordinates so the text renders upright. Lighting is turned off and
     * blending on for the translucent background, and both are restored before the matrix is
     * popped.
     */
    public static void renderWorldText(final String text, final double x, final double y, final double z) {
        final Minecraft minecraft = Minecraft.func_71410_x();
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.0f, (float)y, (float)z);
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        GL11.glScalef(-0.02666667f, -0.02666667f, 0.02666667f);
        GL11.glDisable(Utils.intConstants[14]);
        // intConstants[0] is 0, so depth writes are off while the background is drawn.
        GL11.glDepthMask(Utils.intConstants[0] != 0);
        GL11.glEnable(Utils.intConstants[15]);
        GL11.glBlendFunc(Utils.intConstants[16], Utils.intConstants[17]);
        final Tessellator tessellator = Tessellator.field_78398_a;
        // Texturing is turned off so the quad is drawn as plain colour; a null text skips the
        // quad.
        GL11.glDisable(Utils.intConstants[18]);
        if (text != null) {
            // translucent background quad behind the text
            tessellator.func_78382_b();
            // This is half the text's pixel width; a width of 40 gives halfWidth 20 and a quad
            // from x -21 to 22.
            final int halfWidth = minecraft.field_71466_p.func_78256_a(text) / Utils.intConstants[6];
            tessellator.func_78369_a(0.0f, 0.0f, 0.0f, 0.25f);
            tessellator.func_78377_a(-halfWidth - Utils.intConstants[1], -7.0, 0.0);
            tessellator.func_78377_a(-halfWidth - Utils.intConstants[1], 2.2, 0.0);
            tessellator.func_78377_a(halfWidth + Utils.intConstants[6], 2.2, 0.0);
            tessellator.func_78377_a(halfWidth + Utils.intConstants[6], -7.0, 0.0);
            tessellator.func_78381_a();
        }
        GL11.glEnable(Utils.intConstants[18]);
        // Depth writes are turned back on before the text itself is drawn.
        GL11.glDepthMask(Utils.intConstants[1] != 0);
        // Starting at minus half the width centres the text on the origin; it is drawn at y 4 with
        // the fixed colour from intConstants[19].
        minecraft.field_71466_p.func_78276_b(text, -minecraft.field_71466_p.func_78256_a(text) / Utils.intConstants[6], Utils.intConstants[10], Utils.intConstants[19]);
        // Restores depth testing and lighting, turns blending off and resets the colour so later
        // rendering is not tinted.
        GL11.glEnable(Utils.intConstants[20]);
        GL11.glEnable(Utils.intConstants[14]);
        GL11.glDepthMask(Utils.intConstants[1] != 0);
        GL11.glDisable(Utils.intConstants[15]);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }
    
    /**
     * Draws at the current matrix origin without translating, so the caller must position the
     * matrix first. It draws no background and starts the text at x 0, y 4 in the given colour.
     */
    public static void renderWorldText(final String text, final int color) {
        final Minecraft minecraft = Minecraft.func_71410_x();
        GL11.glPushMatrix();
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        GL11.glScalef(-0.02666667f, -0.02666667f, 0.02666667f);
        GL11.glDisable(Utils.intConstants[14]);
        GL11.glDepthMask(Utils.intConstants[0] != 0);
        GL11.glEnable(Utils.intConstants[15]);
        GL11.glBlendFunc(Utils.intConstants[16], Utils.intConstants[17]);
        GL11.glDepthMask(Utils.intConstants[1] != 0);
        minecraft.field_71466_p.func_78276_b(text, Utils.intConstants[0], Utils.intConstants[10], color);
        GL11.glEnable(Utils.intConstants[20]);
        GL11.glEnable(Utils.intConstants[14]);
        GL11.glDepthMask(Utils.intConstants[1] != 0);
        GL11.glDisable(Utils.intConstants[15]);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }
    
    /**
     * Works like the colour variant but shifts x to -width / 2 - 55, so text 40 pixels wide starts
     * at x -75.
     */
    public static void renderWorldTextCentered(final String text, final int color) {
        final Minecraft minecraft = Minecraft.func_71410_x();
        GL11.glPushMatrix();
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        GL11.glScalef(-0.02666667f, -0.02666667f, 0.02666667f);
        GL11.glDisable(Utils.intConstants[14]);
        GL11.glDepthMask(Utils.intConstants[0] != 0);
        GL11.glEnable(Utils.intConstants[15]);
        GL11.glBlendFunc(Utils.intConstants[16], Utils.intConstants[17]);
        GL11.glDepthMask(Utils.intConstants[1] != 0);
        minecraft.field_71466_p.func_78276_b(text, -minecraft.field_71466_p.func_78256_a(text) / Utils.intConstants[6] - Utils.intConstants[21], Utils.intConstants[10], color);
        GL11.glEnable(Utils.intConstants[20]);
        GL11.glEnable(Utils.intConstants[14]);
        GL11.glDepthMask(Utils.intConstants[1] != 0);
        GL11.glDisable(Utils.intConstants[15]);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }
    
    /**
     * Decrypts Base64 input with DES, keyed by the first 8 bytes of the MD5 digest of keyText,
     * since DES keys are 8 bytes. intConstants[6] is 2, the value of Cipher.DECRYPT_MODE. Any
     * failure prints the stack trace and returns null.
     */
    private static String decryptDes(String data, final String keyText) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(keyText.getBytes(StandardCharsets.UTF_8)), Utils.intConstants[23]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Utils.intConstants[6], key);
            data = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            data = null;
        }
        return data;
    }
    
    /**
     * Uses the whole 16-byte MD5 digest as the Blowfish key; otherwise it matches decryptDes,
     * including returning null on failure.
     */
    private static String decryptBlowfish(final String data, final String keyText) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(keyText.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(Utils.intConstants[6], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Fills the nine-slot strings table. Each slot is decrypted from a consecutive pair of parts,
     * the first being the data and the second the key, from slot 0 using parts 0 and 1 up to slot
     * 8 using parts 16 and 17, so 18 parts are needed.
     */
    private static void initStrings() {
        (Utils.strings = new String[Utils.intConstants[24]])[Utils.intConstants[0]] = decryptDes(Utils.stringParts[Utils.intConstants[0]], Utils.stringParts[Utils.intConstants[1]]);
        Utils.strings[Utils.intConstants[1]] = decryptBlowfish(Utils.stringParts[Utils.intConstants[6]], Utils.stringParts[Utils.intConstants[8]]);
        Utils.strings[Utils.intConstants[6]] = decryptDes(Utils.stringParts[Utils.intConstants[10]], Utils.stringParts[Utils.intConstants[12]]);
        Utils.strings[Utils.intConstants[8]] = decryptBlowfish(Utils.stringParts[Utils.intConstants[13]], Utils.stringParts[Utils.intConstants[22]]);
        Utils.strings[Utils.intConstants[10]] = decryptDes(Utils.stringParts[Utils.intConstants[23]], Utils.stringParts[Utils.intConstants[24]]);
        Utils.strings[Utils.intConstants[12]] = decryptDes(Utils.stringParts[Utils.intConstants[25]], Utils.stringParts[Utils.intConstants[26]]);
        Utils.strings[Utils.intConstants[13]] = decryptDes(Utils.stringParts[Utils.intConstants[27]], Utils.stringParts[Utils.intConstants[28]]);
        Utils.strings[Utils.intConstants[22]] = decryptBlowfish(Utils.stringParts[Utils.intConstants[29]], Utils.stringParts[Utils.intConstants[30]]);
        Utils.strings[Utils.intConstants[23]] = decryptDes(Utils.stringParts[Utils.intConstants[31]], Utils.stringParts[Utils.intConstants[32]]);
        // This runs only after every slot is set; if an earlier step throws, the parts stay
        // referenced.
        Utils.stringParts = null;
    }
    
    // the encrypted string parts are read from this class's source file name
    private static void initStringParts() {
        // Frame 0 is this method, so the file name is the one recorded for this class. Parts lie
        // between the first "ä" and the last "ü" and are split on "ö".
        final String fileName = new Exception().getStackTrace()[Utils.intConstants[0]].getFileName();
        // Without an ä, indexOf gives -1 and the start becomes 0; without a ü, substring throws
        // and the static block catches it.
        Utils.stringParts = fileName.substring(fileName.indexOf("\u00e4") + Utils.intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
    
    /**
     * Entries 0, 1, 6, 8, 10, 12 and 13 hold 0 to 6 and serve both as array indices and as unit
     * codes in toMilliSec; entries 22 to 32 hold 7 to 17 and index the tables in initStrings.
     */
    private static void initIntConstants() {
        (Utils.intConstants = new int[33])[0] = 0;
        Utils.intConstants[1] = 1;
        Utils.intConstants[2] = -1;
        Utils.intConstants[3] = 115; // hash code of "s"
        Utils.intConstants[4] = 109; // hash code of "m"
        Utils.intConstants[5] = 104; // hash code of "h"
        Utils.intConstants[6] = 2;
        Utils.intConstants[7] = 100; // hash code of "d"
        Utils.intConstants[8] = 3;
        Utils.intConstants[9] = 119; // hash code of "w"
        Utils.intConstants[10] = 4;
        Utils.intConstants[11] = 3490; // hash code of "mo"
        Utils.intConstants[12] = 5;
        Utils.intConstants[13] = 6;
        Utils.intConstants[14] = 0x0B50; // GL_LIGHTING
        Utils.intConstants[15] = 0x0BE2; // GL_BLEND
        Utils.intConstants[16] = 0x0302; // GL_SRC_ALPHA
        Utils.intConstants[17] = 0x0303; // GL_ONE_MINUS_SRC_ALPHA
        Utils.intConstants[18] = 0x0DE1; // GL_TEXTURE_2D
        Utils.intConstants[19] = 0x88FFFFFF; // text colour
        Utils.intConstants[20] = 0x0B71; // GL_DEPTH_TEST
        // This is the extra left shift applied by renderWorldTextCentered.
        Utils.intConstants[21] = 55;
        Utils.intConstants[22] = 7;
        Utils.intConstants[23] = 8;
        Utils.intConstants[24] = 9;
        Utils.intConstants[25] = 10;
        Utils.intConstants[26] = 11;
        Utils.intConstants[27] = 12;
        Utils.intConstants[28] = 13;
        Utils.intConstants[29] = 14;
        Utils.intConstants[30] = 15;
        Utils.intConstants[31] = 16;
        Utils.intConstants[32] = 17;
    }
    
    static {
        // This must come first, because every later step and every method indexes through
        // intConstants.
        initIntConstants();
        // A file name without a table stops each step where it fails; the strings then stay null.
        try { initStringParts(); } catch (RuntimeException noTable) { }
        try { initStrings(); } catch (RuntimeException noTable) { }
        // All units are in milliseconds. mo is 30 days and week is 7 days.
        Utils.mo = 2592000000L;
        Utils.week = 604800000L;
        Utils.day = 86400000L;
        Utils.hour = 3600000L;
        Utils.minute = 60000L;
        Utils.sec = 1000L;
        // The pattern comes from strings[8]; if that slot is null the constructor throws, and the
        // catch leaves formatter null.
        try { Utils.formatter = new SimpleDateFormat(Utils.strings[Utils.intConstants[23]]); } catch (RuntimeException noTable) { }
    }
    
    static {
        initSwitchMapConstants();
        // The map is sized by the enum's constant count at run time, so every ordinal has a slot.
        airDropTypeSwitchMap = new int[AirDropType.values().length];
        // Catching NoSuchFieldError lets the map still build when a named constant is absent at
        // run time.
        try {
            airDropTypeSwitchMap[AirDropType.COMMON.ordinal()] = Utils.switchMapConstants[0];
        } catch (NoSuchFieldError e) {}
        try {
            airDropTypeSwitchMap[AirDropType.LEGENDARY.ordinal()] = Utils.switchMapConstants[1];
        } catch (NoSuchFieldError e) {}
        try {
            airDropTypeSwitchMap[AirDropType.UNOBTANIUM.ordinal()] = Utils.switchMapConstants[2];
        } catch (NoSuchFieldError e) {}
    }
    
    private static void initSwitchMapConstants() {
        (Utils.switchMapConstants = new int[3])[0] = " ".length();
        Utils.switchMapConstants[1] = "  ".length();
        Utils.switchMapConstants[2] = "   ".length();
    }
}
