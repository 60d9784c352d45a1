/*
 * Stand-in for an Amazon ad, as its listener receives it.
 */
package com.amazon.device.ads;

public interface Ad {
}
