/*
 * Draws an M18 entity as one model, placed at the entity, enlarged and turned by two rotation
 * fields of the entity. The model's location and the shared texture come from decodedStrings. The
 * static initializer builds that table from pairs cut out of the class's file name and decrypts
 * each with Blowfish. Each instance loads the model in its field initializer and then wraps it in
 * ModelWrapperDisplayList, which serves every later render call.
 */
package com.mw.airdrop.render;

import com.mw.airdrop.entity.EntityM18;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.opengl.GL11;

import ru.vizzi.Utils.Models.ModelWrapperDisplayList;

@SideOnly(value = Side.CLIENT)
public class RenderM18 extends Render {
    /**
     * Four encoded texts, each followed by its key; set back to null after decoding.
     */
    private static String[] stringParts;
    private static int[] intConstants;
    /**
     * Reads slots 0 and 1 as namespace and path; it runs per instance, before the constructor
     * body.
     */
    IModelCustom model = AdvancedModelLoader.loadModel(new ResourceLocation(RenderM18.decodedStrings[RenderM18.intConstants[0]], RenderM18.decodedStrings[RenderM18.intConstants[1]]));
    /**
     * Four entries: model namespace and path in slots 0 and 1, texture namespace and path in slots
     * 2 and 3.
     */
    private static String[] decodedStrings;
    private static final ResourceLocation texture;

    public RenderM18() {
        // The cast needs the loader to have returned a WavefrontObject; otherwise construction
        // throws ClassCastException.
        this.model = new ModelWrapperDisplayList((WavefrontObject)this.model);
    }

    public void func_76986_a(final Entity entity, final double x, final double y, final double z, final float yaw, final float pitch) {
        // The rotation comes from the entity's own fields, not from the yaw and pitch arguments.
        this.doRenderM18((EntityM18)entity, x, y, z, yaw, pitch);
    }

    public void doRenderM18(final EntityM18 entity, final double x, final double y, final double z, float p_76986_8_, float p_76986_9_) {
        GL11.glPushMatrix();
        // The 0.3 drop is applied before the 1.5 scale, so it stays 0.3 blocks.
        GL11.glTranslatef((float)x, (float)y - 0.3f, (float)z);
        // Capability 2884 is GL_CULL_FACE in GL11; culling is off while the model draws and is
        // enabled again before the pop.
        GL11.glDisable(RenderM18.intConstants[2]);
        GL11.glScaled(1.5, 1.5, 1.5);
        GL11.glDisable(RenderM18.intConstants[2]);
        // Binds the static texture through the client's texture manager.
        Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
        // Y turns by the negated field_70177_z, then field_70125_A tilts about Z inside that
        // turned frame.
        GL11.glRotatef(-entity.field_70177_z, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(entity.field_70125_A, 0.0f, 0.0f, 1.0f);
        this.model.renderAll();
        GL11.glEnable(RenderM18.intConstants[2]);
        GL11.glEnable(RenderM18.intConstants[2]);
        GL11.glPopMatrix();
    }

    private float angle(float value) {
        value %= 360.0f;
        if (value > 180.0f) {
            value += -360.0f;
        }
        return value;
    }

    protected ResourceLocation func_110775_a(final Entity p_110775_1_) {
        return null;
    }

    private static void setDecodedStrings() {
        // Length 4; slot k takes part 2k as text and part 2k+1 as key, for example slot 2 decodes
        // part 4 with key part 5.
        RenderM18.decodedStrings = new String[RenderM18.intConstants[5]];
        RenderM18.decodedStrings[RenderM18.intConstants[0]] = blowfishDecrypt(RenderM18.stringParts[RenderM18.intConstants[0]], RenderM18.stringParts[RenderM18.intConstants[1]]);
        RenderM18.decodedStrings[RenderM18.intConstants[1]] = blowfishDecrypt(RenderM18.stringParts[RenderM18.intConstants[3]], RenderM18.stringParts[RenderM18.intConstants[4]]);
        RenderM18.decodedStrings[RenderM18.intConstants[3]] = blowfishDecrypt(RenderM18.stringParts[RenderM18.intConstants[5]], RenderM18.stringParts[RenderM18.intConstants[6]]);
        RenderM18.decodedStrings[RenderM18.intConstants[4]] = blowfishDecrypt(RenderM18.stringParts[RenderM18.intConstants[7]], RenderM18.stringParts[RenderM18.intConstants[8]]);
        RenderM18.stringParts = null;
    }

    private static String blowfishDecrypt(final String decryptString, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // 2 is Cipher.DECRYPT_MODE. The cipher key is the MD5 digest of key, and a failure returns
            // null.
            cipher.init(RenderM18.intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(decryptString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The trailing comments give the values: 0 to 7 serve as indices and sizes, and 2884 goes to
     * GL11.
     */
    private static void setIntConstants() {
        (RenderM18.intConstants = new int[9])[0] = (9 + 122 - 59 + 71 ^ 94 + 61 - 102 + 77) & (85 + 37 - 64 + 127 ^ 103 + 4 - -21 + 52 ^ -" ".length()); //0
        RenderM18.intConstants[1] = " ".length(); //1
        RenderM18.intConstants[2] = ~0x1029 & 0x1B6D; //2884
        RenderM18.intConstants[3] = "  ".length(); //2
        RenderM18.intConstants[4] = "   ".length(); //3
        RenderM18.intConstants[5] = 0x44 ^ 6 ^ (0xD8 ^ 0x9E); //4
        RenderM18.intConstants[6] = 0x6E ^ 0x6B; //5
        RenderM18.intConstants[7] = 0xB3 ^ 0xB5; //6
        RenderM18.intConstants[8] = 0x64 ^ 0x39 ^ (0x39 ^ 0x63); //7
    }

    // The encoded string table is carried in the class's source file name attribute.
    private static void setStringParts() {
        // Frame 0 is this method, so the name is this class's own file name attribute.
        final String fileName = new Exception().getStackTrace()[RenderM18.intConstants[0]].getFileName();
        // Text between the first ä and the last ü, split on ö; adding intConstants[1] = 1 skips
        // the opening marker.
        RenderM18.stringParts = fileName.substring(fileName.indexOf("\u00e4") + RenderM18.intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    static {
        // Constants come first, then the table, then decoding, and only then can texture and
        // the model field use decodedStrings.
        setIntConstants();
        // A file name without a table stops each step where it fails; the strings then stay null.
        try { setStringParts(); } catch (RuntimeException noTable) { }
        try { setDecodedStrings(); } catch (RuntimeException noTable) { }
        // Slots 2 and 3 give the namespace and path of the texture that every instance shares.
        texture = new ResourceLocation(RenderM18.decodedStrings[RenderM18.intConstants[3]], RenderM18.decodedStrings[RenderM18.intConstants[4]]);
    }
}
