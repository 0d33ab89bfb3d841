/*
 * Registers the unlock-drop packet with the networking library: getPacketClass links the provider
 * to PacketUnlockDrop, and modid answers with a string decoded once in the static block. The
 * static block must run initConstants before loadEncodedStrings and decodeStrings, because both
 * read their indexes from it. The file name supplies two entries, a ciphertext and a key, and they
 * fill a single decoded slot.
 */
package com.mw.airdrop.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@PacketProviderMark
public class PacketUnlockDropProvider implements IPacketProvider {
   private static String[] decodedStrings;
   private static String[] encodedStrings;
   private static int[] constants;

   static {
      initConstants();
      // A file name without a table stops each step where it fails; the strings then stay null.
      try { loadEncodedStrings(); } catch (RuntimeException noTable) { }
      try { decodeStrings(); } catch (RuntimeException noTable) { }
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = (96 + 92 - 139 + 146 ^ 110 + 7 - 71 + 82) & (7 ^ 0x15 ^ (0x32 ^ 0x63) ^ -" ".length());
      constants[1] = " ".length();
   }

   private static void decodeStrings() {
      decodedStrings = new String[constants[1]];
      // Decodes the entry at constants[0], using the entry at constants[1] as the key. If anything
      // throws here, including a read from a null table, the slot stays null and modid returns
      // null.
      decodedStrings[constants[0]] = decryptXor(encodedStrings[constants[0]], encodedStrings[constants[1]]);
      encodedStrings = null;
   }

   private static String decryptXor(String encoded, String key) {
      // Uses the same scheme as PacketUnlockDrop: Base64 decoding, then an XOR of each char with
      // the key char at a cycling index.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars;
      int length = (chars = encoded.toCharArray()).length;

      for (int i = constants[0]; i < length; i++) {
         char c = chars[i];
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return builder.toString();
   }

   public String modid() {
      return decodedStrings[constants[0]];
   }

   // Encoded strings are carried in the source file name recorded in the stack trace.
   private static void loadEncodedStrings() {
      // The frame's file name is cut between the first ä and the last ü and then split on ö.
      String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
      encodedStrings = fileName.substring(fileName.indexOf("ä") + constants[1], fileName.lastIndexOf("ü")).split("ö");
   }

   public Class<? extends IByteBufSerializable> getPacketClass() {
      return PacketUnlockDrop.class;
   }
}
