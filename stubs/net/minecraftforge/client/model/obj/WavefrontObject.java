// Stand-in for Forge's WavefrontObject, an .obj model (Forge for Minecraft 1.7.10 cannot be had
// here): it reads no file, draws nothing and counts how often it is drawn.
package net.minecraftforge.client.model.obj;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;

public class WavefrontObject implements IModelCustom {
    public final ResourceLocation location;
    public int renders;

    public WavefrontObject(ResourceLocation location) {
        this.location = location;
    }

    public void renderAll() {
        this.renders++;
    }
}
