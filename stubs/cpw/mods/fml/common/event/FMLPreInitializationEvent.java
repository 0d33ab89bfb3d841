// Stand-in for FML's FMLPreInitializationEvent (Forge for Minecraft 1.7.10 cannot be had here).
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {
}
