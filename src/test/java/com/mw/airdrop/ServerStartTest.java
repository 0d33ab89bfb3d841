/*
 * Starts the mod on the server side through the stub Loader and checks the instance field, the
 * common proxy and the entity registrations. A server start must leave the renderer and model
 * registries empty. Its helper assertEntitiesRegistered is shared with ClientStartTest.
 */
package com.mw.airdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mw.airdrop.common.CommonProxy;
import com.mw.airdrop.entity.EntityAirDrop;
import com.mw.airdrop.entity.EntityCrate;
import com.mw.airdrop.entity.EntityM18;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.client.model.AdvancedModelLoader;

import org.junit.jupiter.api.Test;

class ServerStartTest {
    @Test
    void serverStartRegistersTheEntitiesAndNoRenderers() throws Exception {
        Object mod = Loader.start(Side.SERVER, Main.class);

        assertSame(mod, Main.airDrop);
        assertSame(CommonProxy.class, Main.proxy.getClass());
        assertEntitiesRegistered(mod);
        assertTrue(RenderingRegistry.renderers.isEmpty());
        assertTrue(AdvancedModelLoader.models.isEmpty());
    }

    /**
     * Expects the order airdrop, M18, crate, with mod ids 0, 1 and 2 matching the index and
     * tracking ranges 100, 30 and 100. Each entity must have update frequency 10 and velocity
     * updates on.
     */
    static void assertEntitiesRegistered(Object mod) {
        Class<?>[] classes = {EntityAirDrop.class, EntityM18.class, EntityCrate.class};
        int[] trackingRanges = {100, 30, 100};
        Set<String> names = new HashSet<>();
        assertEquals(3, EntityRegistry.modEntities.size());
        for (int i = 0; i < 3; i++) {
            EntityRegistry.ModEntity entity = EntityRegistry.modEntities.get(i);
            assertSame(classes[i], entity.entityClass);
            assertEquals(i, entity.id);
            assertSame(mod, entity.mod);
            assertEquals(trackingRanges[i], entity.trackingRange);
            assertEquals(10, entity.updateFrequency);
            assertTrue(entity.sendsVelocityUpdates);
            assertTrue(entity.name.endsWith(classes[i].getSimpleName()));
            // Set.add returns false on a repeat, so two entities under one name fail here.
            assertTrue(names.add(entity.name));
            // Ties each mod entity to its global registration: the class's global id must map back
            // to the same name.
            assertEquals(entity.name, EntityRegistry.globalNames.get(EntityRegistry.globalIds.get(classes[i])));
        }
    }
}
