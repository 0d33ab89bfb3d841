/*
 * Starts the mod on the client side through the stub Loader and checks that the client proxy is
 * chosen, that the same entities as in a server start are registered, and that each of the three
 * entity classes gets its own renderer type.
 */
package com.mw.airdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mw.airdrop.client.ClientProxy;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityCrate;
import com.mw.airdrop.entity.EntityM18;
import com.mw.airdrop.render.RenderAirDrop;
import com.mw.airdrop.render.RenderCrate;
import com.mw.airdrop.render.RenderM18;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.client.model.AdvancedModelLoader;

import org.junit.jupiter.api.Test;

class ClientStartTest {
    @Test
    void clientStartAlsoRegistersRenderersAndLoadsModels() throws Exception {
        Object mod = Loader.start(Side.CLIENT, Main.class);

        assertSame(ClientProxy.class, Main.proxy.getClass());
        // Reuses the server test's check, so both sides must register the same three entities with
        // the same ids, ranges and names.
        ServerStartTest.assertEntitiesRegistered(mod);
        // Exactly three renderers: one for each entity class, and none for anything else.
        assertEquals(3, RenderingRegistry.renderers.size());
        assertSame(RenderAirDrop.class, RenderingRegistry.renderers.get(EntityAirDrop.class).getClass());
        assertSame(RenderCrate.class, RenderingRegistry.renderers.get(EntityCrate.class).getClass());
        assertSame(RenderM18.class, RenderingRegistry.renderers.get(EntityM18.class).getClass());
        // RenderM18 loads its model at init, ModelsManager its four at postInit
        assertEquals(1 + 4, AdvancedModelLoader.models.size());
    }
}
