/*
 * Follows one TestFX smoke particle through its life, with the floor set far below so it never
 * lands. It checks the red colour, a scale from 1 up to 7, a 500-tick lifetime, rising motion
 * damped each tick, a texture index falling from 7, and death on the tick after age 500.
 */
package com.mw.airdrop.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class TestFXTest {
    @Test
    void redSmokeRisesSlowsAndDiesAfterFiveHundredTicks() {
        World world = new World(true);
        world.floorY = -1000.0;
        TestFX smoke = new TestFX(world, 0.0, 10.0, 0.0, 0.0, 0.0, 0.0);
        assertEquals(255.0F, smoke.particleRed);
        assertEquals(0.0F, smoke.particleGreen);
        assertEquals(0.0F, smoke.particleBlue);
        assertTrue(smoke.field_70544_f >= 1.0F && smoke.field_70544_f < 7.0F);
        assertEquals(500, smoke.field_70547_e);

        double motionX = smoke.field_70159_w;
        double motionY = smoke.field_70181_x;
        smoke.func_70071_h_();
        assertEquals(motionX * 0.9, smoke.field_70159_w, 1e-6);
        // Each tick adds 0.004 upward, then scales the motion by 0.9.
        assertEquals((motionY + 0.004) * 0.9, smoke.field_70181_x, 1e-6);
        assertEquals(7, smoke.particleTextureIndex);

        for (int age = 2; age <= 250; age++) {
            smoke.func_70071_h_();
        }
        // At age 250 the index is 7 − 250 · 8 / 500 = 3.
        assertEquals(7 - 250 * 8 / 500, smoke.particleTextureIndex);
        assertTrue(smoke.field_70163_u > 10.0);

        for (int age = 251; age <= 500; age++) {
            smoke.func_70071_h_();
        }
        // Still alive after 500 ticks; the 501st kills it.
        assertFalse(smoke.field_70128_L);
        smoke.func_70071_h_();
        assertTrue(smoke.field_70128_L);
    }
}
