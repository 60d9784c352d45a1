/*
 * Holds the shared color and height of the band drawn across the bottom of the render buffer where
 * ads sit, and draws it; the ad layouts use its color as their background.
 */
package com.elrinix;

public final class AdMask
{
    private static int   color           = 0xDD000000;
    private static int   height          = Engine.isTablet() ? 90 : 50;
    /**
     * Fields initialize in order, so height is set before it is converted to pixels and then
     * buffer units, once at class load.
     */
    private static float bufferHeight    = Engine.Screen2BufferY(Engine.dpi(height));

    public static float getBufferHeight()
    {
        return bufferHeight;
    }

    public static int getColor()
    {
        return color;
    }

    public static int getHeight()
    {
        return height;
    }

    public static void onRender()
    {
        Engine.getRenderer().drawRect(0,
                Engine.getVirtualHeight() - (int) bufferHeight, Engine.getVirtualWidth(), (int) bufferHeight, color);
    }

    public static void setColor(int p_color)
    {
        AdMask.color = p_color;
    }
}
