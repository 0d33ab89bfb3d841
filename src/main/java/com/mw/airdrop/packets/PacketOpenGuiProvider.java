/*
 * Supplies a mod id for PacketOpenGui and returns PacketOpenGui.class as its packet class. modid
 * returns a string that the static block decrypts with Blowfish once per class load. The cipher
 * text and key for it are cut out of this class's source file name.
 */
package com.mw.airdrop.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@PacketProviderMark
public class PacketOpenGuiProvider implements IPacketProvider
{
    private static String[] strings;
    private static String[] encryptedParts;

    static {
        // A file name without a table stops each step where it fails; the strings then stay null.
        try { loadEncryptedParts(); } catch (RuntimeException noTable) { }
        try { decryptStrings(); } catch (RuntimeException noTable) { }
    }

    @Override
    public String modid() {
        // This is null when the file name held no usable table or decryption failed, because the
        // static block swallows those errors.
        return strings[0];
    }

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return PacketOpenGui.class;
    }

    // Encrypted string parts are carried in the class's source file name.
    private static void loadEncryptedParts() {
        String fileName = new Exception().getStackTrace()[0].getFileName();
        encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + 1, fileName.lastIndexOf("\u00fc"))
                .split("\u00f6");
    }

    private static void decryptStrings() {
        strings = new String[1];
        // Only the first two parts are read, as cipher text and then key; any further parts are
        // ignored.
        strings[0] = blowfishDecrypt(encryptedParts[0], encryptedParts[1]);
        encryptedParts = null;
    }

    private static String blowfishDecrypt(String data, String key) {
        try {
            // The full 16-byte MD5 digest of the key text serves as the Blowfish key.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
