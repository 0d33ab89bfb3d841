/*
 * Carries three ints, an entity id, a GUI id and a window id, as a ServerToClientPacket.
 * PacketOpenGuiSerializer writes and reads these ints, and PacketOpenGuiProvider pairs this class
 * with a mod id. On receipt, onReceive passes guiID, field_71439_g and the entity that
 * func_73045_a finds for entityID to Main.proxy.openGuiEntity, then stores windowID. The static
 * block decrypts four strings from the source file name, and toString places them around the ids.
 */
package com.mw.airdrop.packets;

import com.mw.airdrop.Main;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

import ru.justagod.cutter.invoke.Invoke;

@ElegantPacket
public final class PacketOpenGui implements ServerToClientPacket
{
    private static String[] strings;
    private static String[] encryptedParts;
    private final int entityID;
    private final int guiID;
    private final int windowID;

    static {
        // Order matters: decryptStrings reads the parts loaded here and then clears them.
        // A file name without a table stops each step where it fails; the strings then stay null.
        try { loadEncryptedParts(); } catch (RuntimeException noTable) { }
        try { decryptStrings(); } catch (RuntimeException noTable) { }
    }

    public PacketOpenGui(int entityID, int guiID, int windowID) {
        this.entityID = entityID;
        this.guiID = guiID;
        this.windowID = windowID;
    }

    public int getEntityID()
    {
        return entityID;
    }

    public int getGuiID()
    {
        return guiID;
    }

    public int getWindowID()
    {
        return windowID;
    }

    public String toString() {
        // If decryption failed, the null entries concatenate as the text "null", so ids 1, 2 and 3
        // give null1null2null3null.
        return strings[0] + this.getEntityID() + strings[1] + this.getGuiID() + strings[2] + this.getWindowID() + strings[3];
    }

    /**
     * Two packets are equal exactly when all three ids match; the decrypted strings play no part.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PacketOpenGui)) {
            return false;
        }
        final PacketOpenGui other = (PacketOpenGui)o;
        if (this.getEntityID() != other.getEntityID()) {
            return false;
        }
        if (this.getGuiID() != other.getGuiID()) {
            return false;
        }
        if (this.getWindowID() != other.getWindowID()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the ids with multiplier 59 from a start of 1, so ids 1, 2 and 3 give 60, then
        // 3542, then 208981. Int overflow wraps silently.
        final int prime = 59;
        int result = 1;
        result = result * prime + this.getEntityID();
        result = result * prime + this.getGuiID();
        result = result * prime + this.getWindowID();
        return result;
    }

    public void onReceive(Minecraft mc) {
        Invoke.client(() -> {
            // The entity lookup runs inside the Invoke.client block. windowID is set only after
            // openGuiEntity returns, so it goes to whatever field_71070_bA refers to at that
            // point.
            Main.proxy.openGuiEntity(this.guiID, mc.field_71439_g, mc.field_71441_e.func_73045_a(this.entityID));
            mc.field_71439_g.field_71070_bA.field_75152_c = this.windowID;
        });
    }

    // Encrypted string parts are carried in the class's source file name.
    private static void loadEncryptedParts() {
        String fileName = new Exception().getStackTrace()[0].getFileName();
        encryptedParts = fileName.substring(fileName.indexOf("\u00e4") + 1, fileName.lastIndexOf("\u00fc"))
                .split("\u00f6");
    }

    private static void decryptStrings() {
        strings = new String[4];
        // Eight parts form four cipher-text/key pairs: the first two pairs go to Blowfish and the
        // last two to XOR. A shorter list throws and leaves the later entries null.
        strings[0] = blowfishDecrypt(encryptedParts[0], encryptedParts[1]);
        strings[1] = blowfishDecrypt(encryptedParts[2], encryptedParts[3]);
        strings[2] = xorDecrypt(encryptedParts[4], encryptedParts[5]);
        strings[3] = xorDecrypt(encryptedParts[6], encryptedParts[7]);
        encryptedParts = null;
    }

    private static String xorDecrypt(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[index % keyChars.length]));
            index++;
        }
        return result.toString();
    }

    private static String blowfishDecrypt(String data, String key) {
        try {
            // The full 16-byte MD5 digest of the key text is used as a 128-bit Blowfish key.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are printed and give null, which leaves that entry null rather than
            // stopping class loading.
            e.printStackTrace();
            return null;
        }
    }
}
