// Stand-in for Forge's IModelCustom (Forge for Minecraft 1.7.10 cannot be had here).
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();
}
