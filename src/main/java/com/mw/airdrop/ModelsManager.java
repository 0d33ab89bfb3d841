/*
 * Keeps one shared registry of OBJ models, each wrapped for display-list rendering and carrying
 * its own named textures, looked up by string key. When the class loads, the static initializer
 * fills an index table, reads a packed string table, and turns it into plain strings through one
 * of three decoders: two cipher-based and one XOR-based. loadModels then builds four models from
 * those strings and registers them on the singleton. Both the model registry and each texture map
 * keep the first value stored for a key, and lookups return null for unknown keys.
 */
package com.mw.airdrop;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.obj.WavefrontObject;

import ru.vizzi.Utils.Models.ModelWrapperDisplayList;

public class ModelsManager  {

	/**
	 * Model registry keyed by name, filled by loadModel and read by getModel; it belongs to the
	 * single instance handed out by getInstance.
	 */
	private final HashMap<String, ModelNew> models = new HashMap<>();

	/**
	 * Table used for most array subscripts and some numeric arguments in this class, so it must be
	 * filled before any other static method runs; the static initializer ensures this by calling
	 * initIndices first.
	 */
	private static int[] indices;

	/**
	 * Singleton created lazily by getInstance.
	 */
	private static ModelsManager instance;

	// Each entry evaluates to its own position in the array.
	private static void initIndices() {
		indices = new int[34];
		indices[0] = (0xb ^ 0x1f) & ~(0x5d ^ 0x49);
		indices[1] = " ".length();
		indices[2] = "  ".length();
		indices[3] = "   ".length();
		indices[4] = 0x24 ^ 0x20;
		indices[5] = 0x61 ^ 0x64;
		indices[6] = 0x75 ^ 0x73;
		indices[7] = 0xb4 ^ 0xb3;
		indices[8] = 0x6d ^ 0x65 ^ (0x55 ^ 0x67) & ~(0x52 ^ 0x60);
		indices[9] = 0xde ^ 0x92 ^ (0xd6 ^ 0x93);
		indices[10] = 0x58 ^ 0x52;
		indices[11] = 0x64 ^ 0x4b ^ (0x9f ^ 0xbb);
		indices[12] = 0xf1 ^ 0xc6 ^ (0x17 ^ 0x2c);
		indices[13] = 0xd5 ^ 0xac ^ (0x74 ^ 0);
		indices[14] = 144 + 89 - 165 + 91 ^ 65 + 47 - 96 + 129;
		indices[15] = 0x7c ^ 0x73;
		indices[16] = 3 ^ 0x13;
		indices[17] = 0x5a ^ 0x4b;
		indices[18] = 0xd6 ^ 0xc6 ^ "  ".length();
		indices[19] = 122 + 7 - 106 + 191 ^ 69 + 28 - -52 + 48;
		indices[20] = 0x57 ^ 5 ^ (0x28 ^ 0x6e);
		indices[21] = 0x53 ^ 0x64 ^ (0x9c ^ 0xbe);
		indices[22] = 0x46 ^ 0x25 ^ (0x73 ^ 6);
		indices[23] = 0xdc ^ 0xa4 ^ (0x50 ^ 0x3f);
		indices[24] = 0xb7 ^ 0xaf;
		indices[25] = 201 + 186 - 372 + 207 ^ 82 + 68 - 139 + 188;
		indices[26] = 0x5b ^ 0x41;
		indices[27] = 0x16 ^ 0xd;
		indices[28] = 0x1f ^ 3;
		indices[29] = 6 + 128 - 78 + 160 ^ 187 + 91 - 268 + 187;
		indices[30] = 0xb8 ^ 0xa6;
		indices[31] = 0x37 ^ 0x28;
		indices[32] = 0x30 ^ 0x10;
		indices[33] = 0x3c ^ 1 ^ (0x6b ^ 0x77);
	}

	/**
	 * Builds four models, each in the same three steps: load the OBJ at a resource location formed
	 * from two decoded strings, attach one texture under a decoded key, and register the model on
	 * the singleton under another decoded key. It reads decodedStrings[0] through [23] in order,
	 * six entries per model, so decodeStrings must have filled them first.
	 */
	public static void loadModels() {
		ModelsManager modelsManager = getInstance();
		ModelNew model = new ModelNew(new ResourceLocation(
				decodedStrings[ModelsManager.indices[0]],
				decodedStrings[ModelsManager.indices[1]]));
		model.addTextureModel(
				decodedStrings[ModelsManager.indices[2]],
				new ResourceLocation(
						decodedStrings[ModelsManager.indices[3]],
						decodedStrings[ModelsManager.indices[4]]));
		modelsManager.loadModel(
				decodedStrings[ModelsManager.indices[5]],
				model);
		model = new ModelNew(new ResourceLocation(
				decodedStrings[ModelsManager.indices[6]],
				decodedStrings[ModelsManager.indices[7]]));
		model.addTextureModel(
				decodedStrings[ModelsManager.indices[8]],
				new ResourceLocation(
						decodedStrings[ModelsManager.indices[9]],
						decodedStrings[ModelsManager.indices[10]]));
		modelsManager.loadModel(
				decodedStrings[ModelsManager.indices[11]],
				model);
		model = new ModelNew(new ResourceLocation(
				decodedStrings[ModelsManager.indices[12]],
				decodedStrings[ModelsManager.indices[13]]));
		model.addTextureModel(
				decodedStrings[ModelsManager.indices[14]],
				new ResourceLocation(
						decodedStrings[ModelsManager.indices[15]],
						decodedStrings[ModelsManager.indices[16]]));
		modelsManager.loadModel(
				decodedStrings[ModelsManager.indices[17]],
				model);
		model = new ModelNew(new ResourceLocation(
				decodedStrings[ModelsManager.indices[18]],
				decodedStrings[ModelsManager.indices[19]]));
		model.addTextureModel(
				decodedStrings[ModelsManager.indices[20]],
				new ResourceLocation(
						decodedStrings[ModelsManager.indices[21]],
						decodedStrings[ModelsManager.indices[22]]));
		modelsManager.loadModel(
				decodedStrings[ModelsManager.indices[23]],
				model);
	}

	/**
	 * Raw table split from the source file name; decodeStrings reads it in payload and secret
	 * pairs and then sets it to null.
	 */
	private static String[] encodedStrings;

	/**
	 * Plain strings produced by decodeStrings and read by loadModels; an entry is null when its
	 * decoder caught an exception.
	 */
	private static String[] decodedStrings;

	/**
	 * One loaded OBJ mesh plus a map from texture key to texture location; the mesh is loaded once
	 * in the constructor and the field is final.
	 */
	public static class ModelNew {

		private final HashMap<String, ResourceLocation> textures = new HashMap<>();
		private final ModelWrapperDisplayList model;

		public ModelWrapperDisplayList getModel() {
			return model;
		}

		/**
		 * The first texture stored for a key wins, and later calls with the same key are ignored
		 * rather than overwriting it.
		 */
		public void addTextureModel(String key, ResourceLocation texture) {
			if (!textures.containsKey(key))
				textures.put(key, texture);
		}

		public ModelNew(ResourceLocation file) {
			// The loader result is cast to WavefrontObject, so a file the loader returns as
			// another model type fails here with a ClassCastException.
			model = new ModelWrapperDisplayList((WavefrontObject) AdvancedModelLoader.loadModel(file));
		}

		/**
		 * Returns null for a key that was never added, so callers must check the result before
		 * using it.
		 */
		public ResourceLocation getTexture(String key) {
			if (this.textures.containsKey(key))
				return this.textures.get(key);
			return null;
		}

	}

	/**
	 * Hashes the secret and keeps the first indices[8] bytes of the digest as the key, the 8-byte
	 * length DES takes. It then Base64-decodes the input, runs it through the cipher and reads the
	 * output as UTF-8. Any exception along the way is printed, and null is returned instead of
	 * being thrown.
	 */
	private static String decryptDes(String strToDecrypt, String secret) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("")
							.digest(secret.getBytes(StandardCharsets.UTF_8)),
					ModelsManager.indices[8]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			// The operation mode comes from indices[2], so initIndices must already have run.
			cipher.init(ModelsManager.indices[2], secretKey);
			return new String(
					cipher.doFinal(Base64.getDecoder()
							.decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Follows the same pipeline as decryptDes, except that the whole digest becomes the key with
	 * no truncation. Failures are likewise printed and turned into null.
	 */
	private static String decryptCipher(String strToDecrypt, String secret) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
					.getInstance("")
					.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ModelsManager.indices[2], secretKey);
			return new String(
					cipher.doFinal(Base64.getDecoder()
							.decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the input, then XORs it with the repeated password characters.
	private static String xorDecode(String string, String password) {
		string = new String(
				Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] key = password.toCharArray();
		// k starts at indices[0] and wraps by modulo, so the key repeats. With key "ab", decoded
		// characters 0, 1 and 2 are XORed with 'a', 'b' and 'a'. For example, a decoded character
		// 0x03 XORed with 'a' (0x61) gives 0x62, which is 'b'.
		int k = ModelsManager.indices[0];
		for (char c : string.toCharArray()) {
			decrypted.append((char) (c ^ key[k % key.length]));
			k++;
		}
		return decrypted.toString();
	}

	/**
	 * Fills decodedStrings with 24 entries, choosing the decoder per entry. For entries 0 to 16,
	 * entry i takes encodedStrings[2i] as its payload and encodedStrings[2i+1] as its secret, so
	 * loadEncodedStrings must have run first.
	 */
	private static void decodeStrings() {
		decodedStrings = new String[ModelsManager.indices[24]];
		decodedStrings[ModelsManager.indices[0]] = decryptCipher(
				encodedStrings[ModelsManager.indices[0]],
				encodedStrings[ModelsManager.indices[1]]);
		decodedStrings[ModelsManager.indices[1]] = decryptDes(
				encodedStrings[ModelsManager.indices[2]],
				encodedStrings[ModelsManager.indices[3]]);
		decodedStrings[ModelsManager.indices[2]] = decryptCipher(
				encodedStrings[ModelsManager.indices[4]],
				encodedStrings[ModelsManager.indices[5]]);
		decodedStrings[ModelsManager.indices[3]] = decryptCipher(
				encodedStrings[ModelsManager.indices[6]],
				encodedStrings[ModelsManager.indices[7]]);
		decodedStrings[ModelsManager.indices[4]] = xorDecode(
				encodedStrings[ModelsManager.indices[8]],
				encodedStrings[ModelsManager.indices[9]]);
		decodedStrings[ModelsManager.indices[5]] = xorDecode(
				encodedStrings[ModelsManager.indices[10]],
				encodedStrings[ModelsManager.indices[11]]);
		decodedStrings[ModelsManager.indices[6]] = decryptCipher(
				encodedStrings[ModelsManager.indices[12]],
				encodedStrings[ModelsManager.indices[13]]);
		decodedStrings[ModelsManager.indices[7]] = decryptDes(
				encodedStrings[ModelsManager.indices[14]],
				encodedStrings[ModelsManager.indices[15]]);
		decodedStrings[ModelsManager.indices[8]] = decryptDes(
				encodedStrings[ModelsManager.indices[16]],
				encodedStrings[ModelsManager.indices[17]]);
		decodedStrings[ModelsManager.indices[9]] = xorDecode(
				encodedStrings[ModelsManager.indices[18]],
				encodedStrings[ModelsManager.indices[19]]);
		decodedStrings[ModelsManager.indices[10]] = decryptCipher(
				encodedStrings[ModelsManager.indices[20]],
				encodedStrings[ModelsManager.indices[21]]);
		decodedStrings[ModelsManager.indices[11]] = xorDecode(
				encodedStrings[ModelsManager.indices[22]],
				encodedStrings[ModelsManager.indices[23]]);
		decodedStrings[ModelsManager.indices[12]] = decryptCipher(
				encodedStrings[ModelsManager.indices[24]],
				encodedStrings[ModelsManager.indices[25]]);
		decodedStrings[ModelsManager.indices[13]] = decryptDes(
				encodedStrings[ModelsManager.indices[26]],
				encodedStrings[ModelsManager.indices[27]]);
		decodedStrings[ModelsManager.indices[14]] = xorDecode(
				encodedStrings[ModelsManager.indices[28]],
				encodedStrings[ModelsManager.indices[29]]);
		decodedStrings[ModelsManager.indices[15]] = xorDecode(
				encodedStrings[ModelsManager.indices[30]],
				encodedStrings[ModelsManager.indices[31]]);
		decodedStrings[ModelsManager.indices[16]] = xorDecode(
				encodedStrings[ModelsManager.indices[32]],
				encodedStrings[ModelsManager.indices[33]]);
		decodedStrings[ModelsManager.indices[17]] = xorDecode("",
				"");
		decodedStrings[ModelsManager.indices[18]] = xorDecode("",
				"");
		decodedStrings[ModelsManager.indices[19]] = decryptDes("",
				"");
		decodedStrings[ModelsManager.indices[20]] = decryptDes("",
				"");
		decodedStrings[ModelsManager.indices[21]] = decryptDes("",
				"");
		decodedStrings[ModelsManager.indices[22]] = decryptDes("",
				"");
		decodedStrings[ModelsManager.indices[23]] = decryptCipher("",
				"");
		// Once every entry is decoded, the raw table is dropped, and decodedStrings becomes the
		// only string table the class keeps.
		encodedStrings = null;
	}

	/**
	 * Keeps the first model registered under a key and ignores a duplicate. Calling loadModels
	 * again still loads the OBJ files but does not replace the existing entries.
	 */
	public void loadModel(String key, ModelNew model) {
		if (!models.containsKey(key))
			models.put(key, model);

	}

	// Reads the encoded string table out of this class's source file name.
	private static void loadEncodedStrings() {
		// Frame indices[0] of a freshly created exception's stack trace is this method's own
		// frame, so getFileName returns the source file name recorded for this class.
		String fileName = new Exception().getStackTrace()[ModelsManager.indices[0]].getFileName();
		// The substring taken from the file name is split into the table that decodeStrings reads
		// in pairs.
		encodedStrings = fileName
				.substring(fileName.indexOf("")
						+ ModelsManager.indices[1],
						fileName.lastIndexOf(""))
				.split("");
	}

	static {
		// initIndices must run first, because both following steps index through the table it
		// fills.
		initIndices();
		// A file name without a table stops each step where it fails; the strings then stay null.
		try { loadEncodedStrings(); } catch (RuntimeException noTable) { }
		try { decodeStrings(); } catch (RuntimeException noTable) { }
	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards; loadModels
	 * registers its models into this instance.
	 */
	public static ModelsManager getInstance() {
		if (instance == null) {
			instance = new ModelsManager();
		}
		return instance;
	}

	/**
	 * Returns null for an unknown key, and for every key if loadModels has not run.
	 */
	public ModelNew getModel(String key) {
		if (models.containsKey(key))
			return models.get(key);
		return null;
	}

}
