/*
 * Stand-in for the error of an Amazon ad that failed to load.
 */
package com.amazon.device.ads;

public class AdError {
}
