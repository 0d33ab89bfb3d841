// Stand-in for Minecraft 1.7.10's ResourceLocation (the host game cannot be had here): it keeps the
// domain and path as given and reads no file.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public String toString() {
        return this.domain + ":" + this.path;
    }
}
