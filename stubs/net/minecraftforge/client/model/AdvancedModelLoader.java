// Stand-in for Forge's AdvancedModelLoader (Forge for Minecraft 1.7.10 cannot be had here): it reads
// no file and keeps each model it hands out, with the location asked for.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class AdvancedModelLoader {
    public static final List<WavefrontObject> models = new ArrayList<>();

    public static IModelCustom loadModel(ResourceLocation location) {
        WavefrontObject model = new WavefrontObject(location);
        models.add(model);
        return model;
    }
}
