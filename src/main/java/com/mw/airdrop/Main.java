/*
 * Serves as the mod's entry point. At class load it decodes three strings from six encoded parts
 * held in this class's source file name and stores them as VERSION, MODNAME and MODID. Two are
 * Base64 text XORed with a repeating key, and one is DES-decrypted with an MD5-derived key. The
 * constructor records whether this side is client or server. The preInit, Init and postInit
 * handlers then forward to the sided proxy, and postInit also loads models on the client.
 */
package com.mw.airdrop;

import com.mw.airdrop.common.CommonProxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ru.justagod.cutter.invoke.Invoke;

@Mod(modid = "airdrop", name = "AirDrop", version = "1.0.0", dependencies = "required-after:librariescore")
public class Main {

    /**
     * VERSION, MODNAME and MODID are assigned only in the static block, from decodedStrings slots
     * 0, 1 and 2.
     */
    public static final String VERSION;
    public static final String MODNAME;
    private static int[] intConstants;
    /**
     * Six parts taken as (text, key) pairs by decodeStrings, then cleared.
     */
    private static String[] embeddedParts;
    private final boolean isClient;
    private final boolean isServer;
    private static String[] decodedStrings;

    @Mod.Instance("airdrop")
    public static Main airDrop;
    @SidedProxy(clientSide = "com.mw.airdrop.client.ClientProxy", serverSide = "com.mw.airdrop.common.CommonProxy")
    public static CommonProxy proxy;
    public static final String MODID;

    static {
        // Must run first, because every later static step indexes into this table.
        initConstants();
        // A file name without a table stops each step where it fails; the strings then stay null.
        try { readEmbeddedParts(); } catch (RuntimeException noTable) { }
        try { decodeStrings(); } catch (RuntimeException noTable) { }
        VERSION = Main.decodedStrings[Main.intConstants[0]];
        MODNAME = Main.decodedStrings[Main.intConstants[1]];
        MODID = Main.decodedStrings[Main.intConstants[2]];
    }

    @Mod.EventHandler
    public void preInit(final FMLPreInitializationEvent event) {
        Invoke.server(() -> {});
        Main.proxy.preInit(event);
        if (this.isClient) {}
    }

    private static String decryptDes(final String encrypted, final String key) {
        try {
            // The 16-byte MD5 digest is cut to its first 8 bytes, the key size DES requires.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), Main.intConstants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(Main.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // The encoded strings are stored in the class's source file name, between the 'ä' and 'ü' markers and separated by 'ö'.
    private static void readEmbeddedParts() {
        // Frame 0 is readEmbeddedParts itself, so this is the source file name recorded for Main.
        final String fileName = new Exception().getStackTrace()[Main.intConstants[0]].getFileName();
        Main.embeddedParts = fileName.substring(fileName.indexOf('ä') + Main.intConstants[1], fileName.lastIndexOf('ü')).split("ö");
    }

    private static void decodeStrings() {
        // Three slots: slot 0 = XOR(part 0, key part 1), slot 1 = DES(part 2, key part 3), slot 2
        // = XOR(part 4, key part 5).
        decodedStrings = new String[ Main.intConstants[3] ];
        Main.decodedStrings[ Main.intConstants[0] ] = xorDecode(embeddedParts[ Main.intConstants[0] ], embeddedParts[ Main.intConstants[1] ]);
        Main.decodedStrings[ Main.intConstants[1] ] = decryptDes(embeddedParts[ Main.intConstants[2] ], embeddedParts[ Main.intConstants[3] ]);
        Main.decodedStrings[ Main.intConstants[2] ] = xorDecode(embeddedParts[ Main.intConstants[4] ], embeddedParts[ Main.intConstants[5] ]);
        Main.embeddedParts = null;
    }

    private static String xorDecode(String encoded, final String keyText) {
        // The Base64 bytes are read back as UTF-8 text, so the XOR works on chars, not bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] key = keyText.toCharArray();
        // The key index wraps modulo the key length; with a 3-char key, char 3 uses key[0] again.
        // An empty key makes the modulo throw ArithmeticException, which the static block's catch
        // absorbs.
        int index = Main.intConstants[0];
        for (final char value : encoded.toCharArray()) {
            decoded.append((char)(value ^ key[index % key.length]));
            ++index;
        }
        return decoded.toString();
    }

    @Mod.EventHandler
    public void Init(final FMLInitializationEvent event) {
        Main.proxy.init();
        if (this.isClient) {}
    }

    @Mod.EventHandler
    public void postInit(final FMLPostInitializationEvent event) {
        // The isClient check inside the callback gates the model loading.
        Invoke.client(() -> {
            if (this.isClient) {
                ModelsManager.loadModels();
            }
        });
        // Runs on both sides, after the client-only model step above.
        Main.proxy.postInit();
    }

    public Main() {
        // Both flags are fixed once, from the FML side at construction.
        this.isClient = FMLCommonHandler.instance().getSide().isClient();
        this.isServer = FMLCommonHandler.instance().getSide().isServer();
    }

    private static void initConstants() {
        intConstants = new int[7];
        Main.intConstants[0] = 0;
        Main.intConstants[1] = " ".length();
        Main.intConstants[2] = "  ".length();
        Main.intConstants[3] = "   ".length();
        Main.intConstants[4] = 4;
        Main.intConstants[5] = 5;
        Main.intConstants[6] = 8;
    }
}
