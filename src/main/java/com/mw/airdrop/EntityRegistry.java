/*
 * Builds a name prefix at class load and registers three entity classes under it. The static block
 * fills an int table, reads two encoded strings from this class's source file name as recorded in
 * a stack trace, and decrypts the first using the second as key. It then sets the mod ID counter
 * to zero. registerEntity() gives each entity class a global ID and a consecutive mod-local ID
 * from nextAvailableID, named by the prefix plus its simple class name.
 */
package com.mw.airdrop;

import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityCrate;
import com.mw.airdrop.entity.EntityM18;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EntityRegistry {

    private static int[] intConstants;
    private static String[] entityNames;
    public static int modEntityID;
    private static String[] encodedParts;

    static {

        // Must run first, because every later static step indexes into this table.
        initIntConstants();
        // A file name without a table stops each step where it fails; the strings then stay null.
        try { readEmbeddedParts(); } catch (RuntimeException noTable) { }
        try { decryptNames(); } catch (RuntimeException noTable) { }
        // The counter starts at intConstants[3], which is 0.
        EntityRegistry.modEntityID = EntityRegistry.intConstants[3];

    }

    // The encoded strings are stored in the class's source file name, between the 'ä' and 'ü' markers and separated by 'ö'.
    private static void readEmbeddedParts() {

        // Frame 0 is readEmbeddedParts itself, so this yields the source file name recorded for
        // this class.
        String fileName = new Exception().getStackTrace()[intConstants[3]].getFileName();
        // Adding 1 skips the 'ä' marker, and lastIndexOf makes the last 'ü' end the table.
        EntityRegistry.encodedParts = fileName.substring(fileName.indexOf('ä') + EntityRegistry.intConstants[2], fileName.lastIndexOf('ü')).split("ö");

    }

    public static void registerEntity() {

        // The tracking range is 100 for the airdrop and crate and 30 for M18; each call takes one
        // mod ID, so this order assigns IDs 0, 1 and 2.
        registerEntity(EntityAirDrop.class, EntityRegistry.intConstants[0]);
        registerEntity(EntityM18.class, EntityRegistry.intConstants[1]);
        registerEntity(EntityCrate.class, EntityRegistry.intConstants[0]);

    }

    private static void decryptNames() {

        // One slot only, holding the part 0 ciphertext decrypted with part 1 as key.
        entityNames = new String[intConstants[2]];
        entityNames[EntityRegistry.intConstants[3]] = decryptBlowfish(EntityRegistry.encodedParts[EntityRegistry.intConstants[3]], EntityRegistry.encodedParts[EntityRegistry.intConstants[2]]);
        EntityRegistry.encodedParts = null;

    }

    private static String decryptBlowfish(String encrypted, String key) {

        try {

            // MD5 yields a 16-byte key, a length Blowfish accepts.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[5] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(EntityRegistry.intConstants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        }catch (Exception exception) {

            exception.printStackTrace();
            return null;

        }

    }

    private static void initIntConstants() {

        intConstants = new int[6];
        EntityRegistry.intConstants[0] = 100;
        EntityRegistry.intConstants[1] = 30;
        EntityRegistry.intConstants[2] = " ".length();
        EntityRegistry.intConstants[3] = 0;
        EntityRegistry.intConstants[4] = 10;
        EntityRegistry.intConstants[5] = "  ".length();

    }

    /**
     * Returns the current value, then advances it by 1; a counter at 0 returns 0 and is left at 1.
     */
    public static int nextAvailableID() {

        int next = EntityRegistry.modEntityID;
        EntityRegistry.modEntityID = (next + EntityRegistry.intConstants[2]);
        return next;

    }

    public static void registerEntity(final Class entityClass, final int trackRange) {

        // Appends the class's simple name to the decrypted prefix, e.g. prefix plus "EntityCrate".
        final String entName = (EntityRegistry.entityNames[EntityRegistry.intConstants[3]] + entityClass.getSimpleName());
        cpw.mods.fml.common.registry.EntityRegistry.registerGlobalEntityID(entityClass, entName, cpw.mods.fml.common.registry.EntityRegistry.findGlobalUniqueEntityId());
        // The update frequency is intConstants[4], which is 10, and velocity updates are on
        // because 1 != 0.
        cpw.mods.fml.common.registry.EntityRegistry.registerModEntity(entityClass, entName, nextAvailableID(), Main.airDrop, trackRange, EntityRegistry.intConstants[4], EntityRegistry.intConstants[2] != 0);

    }

}
