/*
 * Checks EntityM18's tick physics, its client-only smoke and the velocity a thrower gives it, with
 * the mod started once on the client side. effects is the particle list of the Minecraft
 * singleton, which the smoke test clears before counting.
 */
package com.mw.airdrop.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mw.airdrop.Main;
import com.mw.airdrop.utils.TestFX;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EntityM18Test {
    private final List<EntityFX> effects = Minecraft.func_71410_x().field_71452_i.effects;

    @BeforeAll
    static void startMod() throws Exception {
        Loader.start(Side.CLIENT, Main.class);
    }

    @Test
    void gravityComesBeforeTheMoveAndTheGroundDampsMotion() {
        EntityM18 grenade = new EntityM18(new World(false), 0.0, 10.0, 0.0);
        grenade.func_70071_h_();
        // From rest at y 10, one tick applies gravity first: motion Y becomes -0.04, and the same
        // tick moves the grenade by it, to 9.96.
        assertEquals(-0.04, grenade.field_70181_x, 1e-6);
        assertEquals(10.0 - 0.04, grenade.field_70163_u, 1e-6);
        assertFalse(grenade.field_70122_E);

        // On the floor with horizontal motion 1.0, a tick leaves the grenade on the ground with X
        // and Z scaled to 0.6. That tick's -0.04 of gravity is halved to -0.02.
        grenade.field_70163_u = 0.0;
        grenade.field_70159_w = 1.0;
        grenade.field_70179_y = 1.0;
        grenade.field_70181_x = 0.0;
        grenade.func_70071_h_();
        assertTrue(grenade.field_70122_E);
        assertEquals(0.6, grenade.field_70159_w, 1e-6);
        assertEquals(0.6, grenade.field_70179_y, 1e-6);
        assertEquals(-0.04 * 0.5, grenade.field_70181_x, 1e-6);
    }

    @Test
    void smokesEveryTickOfTheFuseOnTheClientOnly() {
        EntityM18 grenade = new EntityM18(new World(true), 0.0, 10.0, 0.0);
        // A three-tick fuse gives one TestFX smoke per tick, 0.15 above the grenade, and none
        // after the fuse ends.
        grenade.timeMaxFuse = 3;
        effects.clear();
        for (int tick = 1; tick <= 3; tick++) {
            grenade.func_70071_h_();
            assertEquals(tick, effects.size());
            EntityFX smoke = effects.get(tick - 1);
            assertTrue(smoke instanceof TestFX);
            assertEquals(grenade.field_70163_u + 0.15, smoke.field_70163_u, 1e-9);
        }
        grenade.func_70071_h_();
        grenade.func_70071_h_();
        assertEquals(3, effects.size());

        // The same tick on a server world adds no particle.
        EntityM18 onServer = new EntityM18(new World(false), 0.0, 10.0, 0.0);
        onServer.func_70071_h_();
        assertEquals(3, effects.size());
    }

    @Test
    void throwerSendsItOffAtElevenTenthsOfMaximumVelocity() {
        World world = new World(false);
        EntityPlayerMP thrower = new EntityPlayerMP(world);
        // The thrower stands at x 5, y 3 with yaw 90, and the last argument 2.0 is the maximum
        // velocity. The grenade starts at the thrower's position and moves along -X at 1.1 × 2.0 =
        // 2.2, with no Y or Z motion.
        thrower.field_70165_t = 5.0;
        thrower.field_70163_u = 3.0;
        thrower.field_70177_z = 90.0F;
        EntityM18 grenade = new EntityM18(world, thrower, 0.5F, 2.0F);

        assertEquals(5.0, grenade.field_70165_t);
        assertEquals(3.0, grenade.field_70163_u);
        assertEquals(-2.2, grenade.field_70159_w, 1e-6);
        assertEquals(0.0, grenade.field_70181_x, 1e-6);
        assertEquals(0.0, grenade.field_70179_y, 1e-6);
    }
}
