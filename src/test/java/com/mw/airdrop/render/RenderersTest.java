/*
 * Renders each mod entity through the renderer the client start registered. Model draws are
 * counted as the rise in the loaded models' render counters. Text goes to the font renderer's
 * drawn list, which render clears first, so each check sees only that render's text.
 */
package com.mw.airdrop.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mw.airdrop.Main;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityCrate;
import com.mw.airdrop.entity.EntityM18;
import com.mw.airdrop.utils.Utils;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Through the renderers the client start registered, with the models it loaded. */
class RenderersTest {
    private final Minecraft mc = Minecraft.func_71410_x();
    private final List<FontRenderer.Drawn> drawn = mc.field_71466_p.drawn;
    private final World world = new World(true);

    @BeforeAll
    static void startMod() throws Exception {
        Loader.start(Side.CLIENT, Main.class);
    }

    /** How many models one render of the entity draws; its text lands in drawn. */
    private int render(Entity entity) {
        drawn.clear();
        int before = AdvancedModelLoader.models.stream().mapToInt(model -> model.renders).sum();
        Render renderer = RenderingRegistry.renderers.get(entity.getClass());
        renderer.func_76986_a(entity, 0.0, 0.0, 0.0, 0.0F, 0.0F);
        return AdvancedModelLoader.models.stream().mapToInt(model -> model.renders).sum() - before;
    }

    @Test
    void airDropDrawsParachuteWhileFallingAndItsCountdownOnceUnlocked() {
        EntityAirDrop drop = new EntityAirDrop(world, 6000L, 1500L);
        // While not on the ground the drop draws two models. Once on the ground it draws one. It
        // draws no text while locked.
        assertEquals(2, render(drop));
        assertTrue(drawn.isEmpty());

        drop.field_70122_E = true;
        assertEquals(1, render(drop));
        assertTrue(drawn.isEmpty());

        // Unlocked, with unlockTime 1500 at world time 300, the last text drawn is the 1200 ticks
        // remaining, in colour 0xC03D33.
        drop.lock = false;
        world.setTotalWorldTime(300L);
        render(drop);
        FontRenderer.Drawn time = drawn.get(drawn.size() - 1);
        assertEquals(Utils.toStringTime(1200L), time.text);
        assertEquals(0xC03D33, time.colour);

        // At the due time the render draws two texts, both green 0x00FF00.
        world.setTotalWorldTime(1500L);
        render(drop);
        assertEquals(2, drawn.size());
        assertTrue(drawn.stream().allMatch(text -> text.colour == 0x00FF00));
    }

    @Test
    void crateDrawsItsModelAndCountdownOnlyWhileUnlocked() {
        // A locked crate draws only its model. Unlocked, it draws two models and the countdown of
        // 1500 − 300 = 1200 ticks.
        EntityCrate crate = new EntityCrate(world, 6000L, 1500L);
        world.setTotalWorldTime(300L);
        assertEquals(1, render(crate));
        assertTrue(drawn.isEmpty());

        crate.lock = false;
        assertEquals(2, render(crate));
        assertEquals(Utils.toStringTime(1200L), drawn.get(drawn.size() - 1).text);
    }

    @Test
    void grenadeBindsItsTextureAndDrawsItsModel() {
        // Clearing bound first shows that rendering the grenade binds a texture itself.
        mc.field_71446_o.bound = null;
        assertEquals(1, render(new EntityM18(world)));
        assertNotNull(mc.field_71446_o.bound);
    }
}
