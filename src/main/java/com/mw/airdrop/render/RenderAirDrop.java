/*
 * Draws an air drop entity in three parts: an optional airborne model above the crate, the crate
 * model, and, when the drop is not locked, text on the crate's face. That text is either four
 * labels plus a countdown, or two other lines. Model names, texture names and text come from
 * decodedStrings, which the static block fills after initConstants. The GL capability and the
 * other numeric arguments come from constants. The countdown is unlockTime, set by
 * PacketUnlockDrop on receipt, minus the current world time.
 */
package com.mw.airdrop.render;

import com.mw.airdrop.ModelsManager;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderAirDrop extends Render {
   ModelsManager modelsManager = ModelsManager.getInstance();
   private static int[] constants;
   private static String[] encodedStrings;
   private static String[] decodedStrings;

   static {
      initConstants();
      // A file name without a table stops each step where it fails; the strings then stay null.
      try { loadEncodedStrings(); } catch (RuntimeException noTable) { }
      try { decodeStrings(); } catch (RuntimeException noTable) { }
   }

   /**
    * Textures are bound in func_76986_a from each model's getTexture, not through this method.
    */
   protected ResourceLocation func_110775_a(Entity entity) {
      return null;
   }

   private static String decryptXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // keyIndex starts equal to i and both advance together, so char n uses key char n modulo the
      // key length.
      int keyIndex = constants[1];
      char[] chars;
      int length = (chars = encoded.toCharArray()).length;

      for (int i = constants[1]; i < length; i++) {
         char c = chars[i];
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return builder.toString();
   }

   private static String decryptDes(String encoded, String key) {
      try {
         // The DES key is the MD5 digest cut to constants[12] bytes. On failure the trace is
         // printed and null is returned.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[12]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initConstants() {
      constants = new int[25];
      constants[0] = -(~0x164 & 0x51fd) & (~0x2023 & 0x7bff);
      constants[1] = (116 + 0 - 70 + 104 ^ 39 + 104 - -15 + 13) & (33 + 11 - -69 + 32 ^ 11 + 93 - 72 + 140 ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = "  ".length();
      constants[4] = "   ".length();
      constants[5] = 0x35 ^ 0x31;
      constants[6] = ~0 & 0xffffff;
      constants[7] = 0x3f ^ 0x7e ^ (0x7e ^ 0x3a);
      constants[8] = 0x6a ^ 0x6e ^ "  ".length();
      constants[9] = 0x43 ^ 0x44;
      constants[10] = -(~0x1540 & 0x5de5) & (~0x108 & 0x43ffed);
      constants[11] = -(0x7b ^ 0x76) & (~0x40 & 0xc03d7f);
      constants[12] = 0x9b ^ 0x93;
      constants[13] = ~0xd6 & 0xffd6;
      constants[14] = 0x5a ^ 0x53;
      constants[15] = 1 ^ 0x1d ^ (0x90 ^ 0x86);
      constants[16] = 0x5e ^ 0x55;
      constants[17] = 47 + 38 - 19 + 121 ^ 142 + 59 - 23 + 5;
      constants[18] = 0xf ^ 0x39 ^ (0xa7 ^ 0x9c);
      constants[19] = 0x9f ^ 0x91;
      constants[20] = 0x75 ^ 0x56 ^ (0x5f ^ 0x73);
      constants[21] = 99 + 141 - 122 + 24 ^ 38 + 51 - -26 + 43;
      constants[22] = 0x6f ^ 0x7e;
      constants[23] = 26 + 43 - -66 + 17 ^ 27 + 8 - 4 + 107;
      constants[24] = 0x50 ^ 0x43;
   }

   private static void decodeStrings() {
      // Fills ten slots, each from a ciphertext entry and a key entry, using a mix of XOR, DES and
      // Blowfish. A slot whose decoder fails stays null, and that null is then passed on to
      // getModel, getTexture or the text calls.
      decodedStrings = new String[constants[15]];
      decodedStrings[constants[1]] = decryptXor(encodedStrings[constants[1]], encodedStrings[constants[2]]);
      decodedStrings[constants[2]] = decryptXor(encodedStrings[constants[3]], encodedStrings[constants[4]]);
      decodedStrings[constants[3]] = decryptXor(encodedStrings[constants[5]], encodedStrings[constants[7]]);
      decodedStrings[constants[4]] = decryptDes(encodedStrings[constants[8]], encodedStrings[constants[9]]);
      decodedStrings[constants[5]] = decryptXor(encodedStrings[constants[12]], encodedStrings[constants[14]]);
      decodedStrings[constants[7]] = decryptBlowfish(encodedStrings[constants[15]], encodedStrings[constants[16]]);
      decodedStrings[constants[8]] = decryptBlowfish(encodedStrings[constants[17]], encodedStrings[constants[18]]);
      decodedStrings[constants[9]] = decryptDes(encodedStrings[constants[19]], encodedStrings[constants[20]]);
      decodedStrings[constants[12]] = decryptXor(encodedStrings[constants[21]], encodedStrings[constants[22]]);
      decodedStrings[constants[14]] = decryptXor(encodedStrings[constants[23]], encodedStrings[constants[24]]);
      encodedStrings = null;
   }

   // Encoded strings are carried in the source file name recorded in the stack trace.
   private static void loadEncodedStrings() {
      // Takes the file name from frame constants[1], cuts it between the first ä and the last ü,
      // and splits it on ö.
      String fileName = new Exception().getStackTrace()[constants[1]].getFileName();
      encodedStrings = fileName.substring(fileName.indexOf("ä") + constants[2], fileName.lastIndexOf("ü")).split("ö");
   }

   public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      ModelsManager manager = ModelsManager.getInstance();
      // This outer push is matched by the final pop, so the translation does not leak into other
      // renders. Each inner push below has its own pop.
      GL11.glPushMatrix();
      GL11.glTranslated(x, y, z);
      // Capability constants[0] is turned off for the whole draw and turned back on before the
      // final pop.
      GL11.glDisable(constants[0]);
      EntityAirDrop drop = (EntityAirDrop)entity;
      ModelsManager.ModelNew airborneModel = manager.getModel(decodedStrings[constants[1]]);
      // The airborne model is drawn only if getModel found it and field_70122_E is false. It sits
      // 4.5 units above the entity at 0.8 scale.
      if (airborneModel != null && !drop.field_70122_E) {
         GL11.glPushMatrix();
         GL11.glTranslated(0.0, 4.5, 0.0);
         GL11.glScalef(0.8F, 0.8F, 0.8F);
         this.func_110776_a(airborneModel.getTexture(decodedStrings[constants[2]]));
         airborneModel.getModel().renderAll();
         GL11.glPopMatrix();
      }

      ModelsManager.ModelNew dropModel = manager.getModel(decodedStrings[constants[3]]);
      if (dropModel != null) {
         GL11.glPushMatrix();
         // The scale comes before the translate, so the 0.4 offset is in scaled units: 0.4 × 2.075
         // ≈ 0.83 world units up.
         GL11.glScalef(2.075F, 2.075F, 2.075F);
         GL11.glTranslated(0.0, 0.4000000059604645, 0.0);
         this.func_110776_a(dropModel.getTexture(decodedStrings[constants[4]]));
         dropModel.getModel().renderAll();
         // Text is drawn only when isLock is false. It stays inside the crate's scaled matrix, so
         // it moves with the model.
         if (!drop.isLock()) {
            long worldTime = drop.field_70170_p.func_82737_E();
            // A positive value means time is left. With unlockTime 1200 and world time 1000,
            // Utils.toStringTime receives 200. At 0 or below, the other branch runs.
            long remaining = drop.unlockTime - worldTime;
            GL11.glPushMatrix();
            GL11.glRotatef(0.0F, 0.0F, 1.0F, 0.0F);
            if (remaining > 0L) {
               // The offsets accumulate: after the 0.15 scale, each translate places the next
               // label relative to the previous one, in units of 0.15 crate-model units.
               GL11.glTranslated(-0.18000000715255737, 0.25, -0.5270000100135803);
               GL11.glScalef(0.15F, 0.15F, 0.15F);
               Utils.renderWorldTextCentered(decodedStrings[constants[5]], constants[6]);
               GL11.glTranslated(0.20999999344348907, -0.30000001192092896, 0.0);
               Utils.renderWorldTextCentered(decodedStrings[constants[7]], constants[6]);
               GL11.glTranslated(-0.3499999940395355, -0.30000001192092896, 0.0);
               Utils.renderWorldTextCentered(decodedStrings[constants[8]], constants[6]);
               GL11.glTranslated(0.33000001311302185, -0.41999998688697815, 0.0);
               Utils.renderWorldTextCentered(decodedStrings[constants[9]], constants[10]);
               GL11.glTranslated(1.7999999523162842, -0.5, 0.0);
               // The extra 2.5 scale draws the countdown at 0.15 × 2.5 = 0.375 of the crate-model
               // scale.
               GL11.glScalef(2.5F, 2.5F, 2.5F);
               Utils.renderWorldText(Utils.toStringTime(remaining), constants[11]);
            } else {
               // When time is up, one 0.5 scale is applied and two lines are drawn 0.2 apart, both
               // passing constants[13].
               GL11.glTranslated(-0.75, 0.20000000298023224, -0.5270000100135803);
               GL11.glScalef(0.5F, 0.5F, 0.5F);
               Utils.renderWorldTextCentered(decodedStrings[constants[12]], constants[13]);
               GL11.glTranslated(0.0, -0.20000000298023224, 0.0);
               Utils.renderWorldTextCentered(decodedStrings[constants[14]], constants[13]);
            }

            GL11.glPopMatrix();
         }

         GL11.glPopMatrix();
      }

      GL11.glEnable(constants[0]);
      GL11.glPopMatrix();
   }

   private static String decryptBlowfish(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // The mode comes from constants[3], and the key is the full 16-byte MD5 digest. On
         // failure the trace is printed and null is returned.
         cipher.init(constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
