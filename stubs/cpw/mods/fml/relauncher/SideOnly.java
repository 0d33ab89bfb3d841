// Stand-in for FML's @SideOnly (Forge for Minecraft 1.7.10 cannot be had here): in a real game FML
// strips what is marked from the other side; here it only marks.
package cpw.mods.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
