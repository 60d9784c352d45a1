/*
 * Names the ad sources that can be chosen, including debug and self-promotion options.
 */
package com.elrinix;

public enum AdProvider
{
    DEBUG,
    AUTOPROMO,
    ADMOBMEDIATION,
    MOPUB,
    AMAZON
}
