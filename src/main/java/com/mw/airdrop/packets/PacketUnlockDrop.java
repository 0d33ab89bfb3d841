/*
 * Carries an entity ID and a time from server to client and, on receipt, writes them into the
 * matching EntityAirDrop on the client thread. The static block runs initConstants first, because
 * loadEncodedStrings and decodeStrings take every index, size and cipher mode from the constants
 * table. decodeStrings then turns pairs of encoded entries into the decodedStrings that toString
 * uses. equals and hashCode both depend only on entityID and time.
 */
package com.mw.airdrop.packets;

import com.mw.airdrop.entity.EntityAirDrop;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;

import ru.justagod.cutter.invoke.Invoke;

@ElegantPacket
public final class PacketUnlockDrop implements ServerToClientPacket {
   /**
    * Filled from the file name by loadEncodedStrings; decodeStrings reads it and then sets it to
    * null.
    */
   private static String[] encodedStrings;
   private final int entityID;
   private static String[] decodedStrings;
   /**
    * Index and flag values that must be set before any other static step runs.
    */
   private static int[] constants;
   private final long time;

   static {
      initConstants();
      // A file name without a table stops each step where it fails; the strings then stay null.
      try { loadEncodedStrings(); } catch (RuntimeException noTable) { }
      try { decodeStrings(); } catch (RuntimeException noTable) { }
   }

   @Override
   public int hashCode() {
      // The long time is folded into an int by XORing its high and low 32 bits. For entityID 5 and
      // time 0 the result is (1*59+5)*59+0 = 3776.
      int result = 1;
      result = result * 59 + this.getEntityID();
      long timeValue = this.getTime();
      result = result * 59 + (int)(timeValue >>> 32 ^ timeValue);
      return result;
   }

   public int getEntityID() {
      return this.entityID;
   }

   private static void decodeStrings() {
      // Each slot is built from two encoded entries: the first is Base64-decoded and deciphered,
      // and the second is used as the key. Each slot uses a different decoder. If encodedStrings
      // is null, the first read throws and the array is left full of nulls.
      decodedStrings = new String[constants[5]];
      decodedStrings[constants[1]] = decryptBlowfish(encodedStrings[constants[1]], encodedStrings[constants[0]]);
      decodedStrings[constants[0]] = decryptXor(encodedStrings[constants[4]], encodedStrings[constants[5]]);
      decodedStrings[constants[4]] = decryptDes(encodedStrings[constants[6]], encodedStrings[constants[7]]);
      // After this, calling decodeStrings again would throw on the null table.
      encodedStrings = null;
   }

   private static void initConstants() {
      constants = new int[9];
      constants[0] = " ".length();
      constants[1] = (0x18 ^ 0x24) & ~(0x7e ^ 0x42);
      constants[2] = 0x1b ^ 0x20;
      constants[3] = 9 + 62 - -30 + 34 ^ 95 + 101 - 79 + 50;
      constants[4] = "  ".length();
      constants[5] = "   ".length();
      constants[6] = 8 ^ 0x5a ^ (0x93 ^ 0xc5);
      constants[7] = 0x6b ^ 0x2e ^ (0xff ^ 0xbf);
      constants[8] = 0x15 ^ 0x1d;
   }

   public PacketUnlockDrop(int entityID, long time) {
      this.entityID = entityID;
      this.time = time;
   }

   @Override
   public String toString() {
      // Slots that failed to decode are null, and string concatenation appends them as the text
      // null.
      return decodedStrings[constants[1]]
         + this.getEntityID()
         + decodedStrings[constants[0]]
         + this.getTime()
         + decodedStrings[constants[4]];
   }

   private static String decryptXor(String encoded, String key) {
      // After Base64 decoding, each char is XORed with the key char at keyIndex modulo the key
      // length, so a 3-char key repeats every 3 chars. An empty key makes the modulo throw
      // ArithmeticException.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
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

   // Encoded strings are carried in the source file name recorded in the stack trace.
   private static void loadEncodedStrings() {
      // Takes the file name from frame constants[1] of a fresh exception's trace. The text between
      // the first ä and the last ü is split on ö into entries, so no entry can contain ö.
      String fileName = new Exception().getStackTrace()[constants[1]].getFileName();
      encodedStrings = fileName.substring(fileName.indexOf("ä") + constants[0], fileName.lastIndexOf("ü")).split("ö");
   }

   public long getTime() {
      return this.time;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         // Each answer comes from testing a constants entry against zero. One entry answers both
         // the identical-object case and the case where both fields match. Another entry answers
         // every mismatch.
         return constants[0] != 0;
      } else if (!(other instanceof PacketUnlockDrop)) {
         return constants[1] != 0;
      } else {
         PacketUnlockDrop packet = (PacketUnlockDrop)other;
         if (this.getEntityID() != packet.getEntityID()) {
            return constants[1] != 0;
         } else {
            return this.getTime() != packet.getTime() ? constants[1] != 0 : constants[0] != 0;
         }
      }
   }

   private static String decryptBlowfish(String encoded, String key) {
      try {
         // The key is the 16-byte MD5 digest of the key text. Any failure, such as bad Base64 or
         // bad padding, is printed and returns null, which leaves that decoded slot null.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public void onReceive(Minecraft minecraft) {
      // The entity lookup runs inside the task handed to Invoke.client. IDs that resolve to no
      // entity, or to an entity of another type, are ignored.
      Invoke.client(() -> {
         Entity entity = minecraft.field_71441_e.func_73045_a(this.entityID);
         if (entity instanceof EntityAirDrop) {
            EntityAirDrop drop = (EntityAirDrop)entity;
            // lock is set from a constants flag, and unlockTime is copied as sent. RenderAirDrop
            // subtracts the world time from unlockTime to get its countdown.
            drop.lock = constants[1] != 0;
            drop.unlockTime = this.time;
         }
      });
   }

   private static String decryptDes(String encoded, String key) {
      try {
         // Unlike decryptBlowfish, this cuts the MD5 digest to constants[8] bytes with
         // Arrays.copyOf before using it as the DES key. Failures are printed and return null.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
