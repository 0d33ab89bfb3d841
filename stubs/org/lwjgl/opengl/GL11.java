// Stand-in for LWJGL 2's GL11 (it needs a GL context and x86 natives): every call draws nothing.
package org.lwjgl.opengl;

/**
 * Calls keep no matrix or colour state, unlike LWJGL, which sends each to the current GL context.
 */
public final class GL11 {
    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glTranslated(double x, double y, double z) {
    }

    public static void glTranslatef(float x, float y, float z) {
    }

    public static void glRotatef(float angle, float x, float y, float z) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glScaled(double x, double y, double z) {
    }

    public static void glNormal3f(float x, float y, float z) {
    }

    public static void glEnable(int capability) {
    }

    public static void glDisable(int capability) {
    }

    public static void glDepthMask(boolean flag) {
    }

    public static void glBlendFunc(int source, int destination) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }
}
