/*
 * Draws an air-drop entity as two models plus floating text. Every model name, texture key and
 * text line comes from a decoded string table rather than literals. The static initializer runs
 * once: setIntConstants fills the index table, setStringParts cuts encoded pairs out of the
 * class's source file name, and setDecodedStrings turns each pair into one entry of decodedStrings
 * through Blowfish or XOR. func_76986_a then reads decodedStrings only through intConstants, so
 * both tables must be filled before the first render call.
 */
package com.mw.airdrop.render;

import com.mw.airdrop.ModelsManager;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderCrate extends Render{
    ModelsManager modelsManager;
    /**
     * Encoded texts and their keys alternate here; set back to null once decoding ends.
     */
    private static String[] stringParts;
    /**
     * Eight decoded entries: slots 0 and 1 are the crate model and its texture key, 2 to 5 the
     * four text lines, 6 and 7 the second model and its texture key.
     */
    private static String[] decodedStrings;
    /**
     * Indices and GL values that every other method reads through; intConstants[k] for k from 1 to
     * 3 equals k - 1, and intConstants[10] is 8.
     */
    private static int[] intConstants;

    public RenderCrate() {
        this.modelsManager = ModelsManager.getInstance();
    }

    /**
     * Returns null; func_76986_a binds each texture itself through the inherited func_110776_a.
     */
    protected ResourceLocation func_110775_a(final Entity p_110775_1_) {
        return null;
    }

    /**
     * The translates, scales and rotates between the pushes compound, so every text offset is
     * relative to the previous line, not to the crate.
     */
    public void func_76986_a(final Entity entity, final double x, final double y, final double z, final float yaw, final float pitch) {
        final ModelsManager manager = ModelsManager.getInstance();
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        // Face culling (GL11 capability 2884) stays off for both models and is enabled again just
        // before the final pop.
        GL11.glDisable(RenderCrate.intConstants[0]);
        final EntityAirDrop airDrop = (EntityAirDrop)entity;
        // Slot 0 names the crate model; a null result skips the crate, the four text lines and the
        // timer.
        final ModelsManager.ModelNew crateModel = manager.getModel(RenderCrate.decodedStrings[RenderCrate.intConstants[1]]);
        // A locked drop hides the crate and its text, but the second model below is still drawn.
        if (crateModel != null && !airDrop.lock) {
            GL11.glPushMatrix();
            // Raised 1.4, then halved and turned 90 degrees about Y; the texture key is slot 1.
            GL11.glTranslated(0.0, 1.399999976158142, 0.0);
            GL11.glScalef(0.5f, 0.5f, 0.5f);
            GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
            this.func_110776_a(crateModel.getTexture(RenderCrate.decodedStrings[RenderCrate.intConstants[2]]));
            crateModel.getModel().renderAll();
            // After this 180-degree turn and the 0.6 scale, the text draws at 0.5 * 0.6 = 0.3 of
            // entity scale.
            GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
            GL11.glTranslated(0.15000000596046448, 1.5, 0.6200000047683716);
            GL11.glScalef(0.6f, 0.6f, 0.6f);
            // The four lines read slots 2, 3, 4 and 5, each with the value 16777215 from
            // intConstants[4].
            Utils.renderWorldTextCentered(RenderCrate.decodedStrings[RenderCrate.intConstants[3]], RenderCrate.intConstants[4]);
            // Offsets stack: the second line sits 0.11 right of and 0.2 below the first, the third
            // at 0.11 - 0.24 = -0.13 and 0.4 below, all in 0.3-scaled space.
            GL11.glTranslated(0.10999999940395355, -0.20000000298023224, 0.0);
            Utils.renderWorldTextCentered(RenderCrate.decodedStrings[RenderCrate.intConstants[5]], RenderCrate.intConstants[4]);
            GL11.glTranslated(-0.23999999463558197, -0.20000000298023224, 0.0);
            Utils.renderWorldTextCentered(RenderCrate.decodedStrings[RenderCrate.intConstants[6]], RenderCrate.intConstants[4]);
            GL11.glTranslated(0.10000000149011612, -0.4000000059604645, 0.0);
            Utils.renderWorldTextCentered(RenderCrate.decodedStrings[RenderCrate.intConstants[7]], RenderCrate.intConstants[4]);
            // The timer scale is 0.3 * 2.5 = 0.75; its text is airDrop.unlockTime minus the
            // world's func_82737_E() value, formatted by Utils.toStringTime.
            GL11.glTranslated(1.100000023841858, -0.10000000149011612, 0.0);
            GL11.glScalef(2.5f, 2.5f, 2.5f);
            Utils.renderWorldText(Utils.toStringTime(airDrop.unlockTime - entity.field_70170_p.func_82737_E()), RenderCrate.intConstants[4]);
            GL11.glPopMatrix();
        }
        // Drawn regardless of the lock, in the entity frame at 0.075 scale, which holds until the
        // final pop.
        final ModelsManager.ModelNew otherModel = manager.getModel(RenderCrate.decodedStrings[RenderCrate.intConstants[8]]);
        if (otherModel != null) {
            GL11.glScalef(0.075f, 0.075f, 0.075f);
            this.func_110776_a(otherModel.getTexture(RenderCrate.decodedStrings[RenderCrate.intConstants[9]]));
            otherModel.getModel().renderAll();
        }
        GL11.glEnable(RenderCrate.intConstants[0]);
        GL11.glPopMatrix();
    }

    private static void setDecodedStrings() {
        // Fills slots 0 to 7 from 16 string parts taken in pairs of (encoded text, key). With
        // fewer than 16 parts it stops at the first missing one, and the slots left stay null.
        RenderCrate.decodedStrings = new String[RenderCrate.intConstants[10]];
        // Slot k takes part 2k as text and part 2k+1 as key; for example slot 2 XOR-decodes part 4
        // with part 5. Slots 2 and 7 use XOR, and the others use Blowfish.
        decodedStrings[intConstants[1]] = blowfishDecrypt(stringParts[intConstants[1]], stringParts[intConstants[2]]);
        decodedStrings[intConstants[2]] = blowfishDecrypt(stringParts[intConstants[3]], stringParts[intConstants[5]]);
        decodedStrings[intConstants[3]] = xorDecrypt(stringParts[intConstants[6]], stringParts[intConstants[7]]);
        decodedStrings[intConstants[5]] = blowfishDecrypt(stringParts[intConstants[8]], stringParts[intConstants[9]]);
        decodedStrings[intConstants[6]] = blowfishDecrypt(stringParts[intConstants[10]], stringParts[intConstants[11]]);
        decodedStrings[intConstants[7]] = blowfishDecrypt(stringParts[intConstants[12]], stringParts[intConstants[13]]);
        decodedStrings[intConstants[8]] = blowfishDecrypt(stringParts[intConstants[14]], stringParts[intConstants[15]]);
        decodedStrings[intConstants[9]] = xorDecrypt(stringParts[intConstants[16]], stringParts[intConstants[17]]);
        // A second call without setStringParts first would throw NullPointerException here.
        stringParts = null;
    }

    /**
     * Base64-decodes the text as UTF-8, then XORs each char with the key's chars in turn from
     * index 0; with a 3-char key the fourth char uses keys[0] again.
     */
    private static String xorDecrypt(String decryptString, final String key) {
        decryptString = new String(Base64.getDecoder().decode(decryptString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] keys = key.toCharArray();
        int i = intConstants[1];
        for (final char c : decryptString.toCharArray()) {
            stringBuilder.append((char) (c ^ keys[i % keys.length]));
            ++i;
        }
        return stringBuilder.toString();
    }

    // The encoded string table is carried in the class's source file name attribute.
    private static void setStringParts() {
        // Frame 0 is this method itself, so getFileName gives this class's own file name
        // attribute.
        final String fileName = new Exception().getStackTrace()[intConstants[1]].getFileName();
        // Takes the text after the first ä up to the last ü and splits it on ö; without the
        // closing ü, substring throws, and the static block swallows that.
        RenderCrate.stringParts = fileName.substring(fileName.indexOf("\u00e4") + RenderCrate.intConstants[2], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static String blowfishDecrypt(final String decryptString, final String key) {
        try {
            // The 16-byte MD5 digest of key is the Blowfish key, and mode 2 is
            // Cipher.DECRYPT_MODE; a failure prints the trace and leaves that slot null.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(RenderCrate.intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(decryptString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void setIntConstants() {
        (RenderCrate.intConstants = new int[18])[0] = (0xFFFFFFFF & 0x549B) ^ 0x5FDF; //2884
        RenderCrate.intConstants[1] = (0x64 ^ 0x5F) & ~(0x11 ^ 0x2A); //0
        RenderCrate.intConstants[2] = " ".length(); //1
        RenderCrate.intConstants[3] = "  ".length(); //2
        RenderCrate.intConstants[4] = (0xFFFFFFFF & 0xFFFFFF) & -" ".length(); //16777215
        RenderCrate.intConstants[5] = "   ".length(); //3
        RenderCrate.intConstants[6] = 0x51 ^ 0x55; //4
        RenderCrate.intConstants[7] = 160 + 161 - 243 + 90 ^ 33 + 88 - -27 + 25; //5
        RenderCrate.intConstants[8] = 0x20 ^ 0x26; //6
        RenderCrate.intConstants[9] = 0x17 ^ 0x10; //7
        RenderCrate.intConstants[10] = 7 ^ 0xF; //8
        RenderCrate.intConstants[11] = 0x48 ^ 0x41; //9
        RenderCrate.intConstants[12] = 105 + 98 - 177 + 123 ^ 24 + 132 - 48 + 51; //10
        RenderCrate.intConstants[13] = 0x80 ^ 0x8B; //11
        RenderCrate.intConstants[14] = 130 + 100 - 204 + 109 ^ 58 + 2 - -23 + 56; //12
        RenderCrate.intConstants[15] = 0x97 ^ 0x9A; //13
        RenderCrate.intConstants[16] = 0xDC ^ 0xA5 ^ (0xF2 ^ 0x85); //14
        RenderCrate.intConstants[17] = 0x55 ^ 0x62 ^ (0x25 ^ 0x1D); //15
    }

    static {
        // Both later steps index through intConstants, so this must run first.
        setIntConstants();
        // A file name without a table stops each step where it fails; the strings then stay null.
        try { setStringParts(); } catch (RuntimeException noTable) { }
        try { setDecodedStrings(); } catch (RuntimeException noTable) { }
    }
}
