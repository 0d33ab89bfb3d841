/*
 * Defines a short-lived red particle that drifts upward, slows down and steps through texture
 * indices as it ages. The constructor adds random jitter to the given velocity and picks a random
 * size. Each update saves the old position, ages the particle, moves it and damps its velocity.
 * Both methods read the static constants table, which the static initializer fills before any
 * instance exists.
 */
package com.mw.airdrop.utils;

import net.minecraft.client.particle.EntityFX;
import net.minecraft.world.World;

public class TestFX extends EntityFX
{
    private static int[] constants;
    
    public TestFX(final World world, final double x, final double y, final double z, final double motionX, final double motionY, final double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        // Each velocity component gets a random offset in [-0.05, 0.05), so particles spawned with
        // the same motion spread apart.
        this.field_70159_w = motionX + (float)(Math.random() * 2.0 - 1.0) * 0.05f;
        this.field_70181_x = motionY + (float)(Math.random() * 2.0 - 1.0) * 0.05f;
        this.field_70179_y = motionZ + (float)(Math.random() * 2.0 - 1.0) * 0.05f;
        this.func_70538_b(255.0f, 0.0f, 0.0f);
        // Multiplying two uniform floats, then scaling by 6 and adding 1, gives a size in [1, 7)
        // that leans toward small values.
        this.field_70544_f = this.field_70146_Z.nextFloat() * this.field_70146_Z.nextFloat() * 6.0f + 1.0f;
        this.field_70547_e = TestFX.constants[0];
    }
    
    public void func_70071_h_() {
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;
        // The post-increment compares the age before the step, so with a maximum of 500 the
        // particle is marked dead on the tick its age goes from 500 to 501; the rest of the update
        // still runs that tick.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_70106_y();
        }
        // Integer arithmetic gives 7 - age * 8 / 500, which counts down as the particle ages: age
        // 0 gives 7 and age 250 gives 3.
        this.func_70536_a(TestFX.constants[2] - this.field_70546_d * TestFX.constants[3] / this.field_70547_e);
        this.field_70181_x += 0.004;
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        this.field_70159_w *= 0.8999999761581421;
        this.field_70181_x *= 0.8999999761581421;
        this.field_70179_y *= 0.8999999761581421;
        if (this.field_70122_E) {
            this.field_70159_w *= 0.699999988079071;
            this.field_70179_y *= 0.699999988079071;
        }
    }
    
    // [0] max age, [1] age step, [2] and [3] texture index base and scale
    private static void initConstants() {
        (TestFX.constants = new int[4])[0] = 500;
        TestFX.constants[1] = 1;
        TestFX.constants[2] = 7;
        TestFX.constants[3] = 8;
    }
    
    static {
        initConstants();
    }
}
