/*
 * Ad formats; each layout picks its size and view from this value.
 */
package com.elrinix;

public enum AdType
{
    BANNER,
    SQUARE,
    SMARTBANNER
}
