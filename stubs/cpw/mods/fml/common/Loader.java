// Example start, kept with the stand-ins: it plays FML's part in starting a mod on one side, and no
// more, since Forge for Minecraft 1.7.10 cannot be had here. Run: Loader server|client
package cpw.mods.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.client.model.AdvancedModelLoader;

public class Loader {
    private static final List<Object> mods = new ArrayList<>();

    public static List<Object> getMods() {
        return mods;
    }

    /**
     * Sets the side, builds the @Mod class, fills its @Mod.Instance field and its @SidedProxy field
     * with that side's proxy, then sends the three start events to its @Mod.EventHandler methods.
     */
    public static Object start(Side side, Class<?> modClass) throws Exception {
        FMLCommonHandler.instance().setSide(side);
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.set(mod, mod);
            } else if (proxy != null) {
                field.set(mod, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
            }
        }
        mods.add(mod);
        for (Object event : new Object[] {new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLPostInitializationEvent()}) {
            for (Method handler : modClass.getDeclaredMethods()) {
                if (handler.isAnnotationPresent(Mod.EventHandler.class) && handler.getParameterTypes()[0].isInstance(event)) {
                    handler.invoke(mod, event);
                }
            }
        }
        return mod;
    }

    public static void main(String[] args) throws Exception {
        Side side = Side.valueOf(args[0].toUpperCase(Locale.ROOT));
        Class<?> modClass = Class.forName("com.mw.airdrop.Main");
        start(side, modClass);
        System.out.println(modClass.getAnnotation(Mod.class).name() + " started on the " + side + " side");
        for (EntityRegistry.ModEntity entity : EntityRegistry.modEntities) {
            System.out.println("entity " + entity);
        }
        RenderingRegistry.renderers.forEach((entity, renderer) -> System.out.println("renderer " + renderer.getClass().getName() + " for " + entity.getName()));
        AdvancedModelLoader.models.forEach(model -> System.out.println("model loaded from " + model.location));
    }
}
