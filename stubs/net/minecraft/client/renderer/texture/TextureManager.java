// Stand-in for Minecraft 1.7.10's TextureManager (the host game cannot be had here): it reads no
// file and keeps the texture last bound.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public ResourceLocation bound;

    public void func_110577_a(ResourceLocation location) {
        this.bound = location;
    }
}
