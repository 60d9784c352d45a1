/*
 * Keeps a static list of interstitial ad slots, where each slot's id is its position in the list.
 * onInitialize must run first, because add does nothing while the list is null. onTerminate drops
 * every slot. Engine.isAmazon() decides which ad network backs each new slot. preload and show
 * ignore ids outside the list.
 */
package com.elrinix;

import java.util.ArrayList;

class AdInterstitial {
    private static ArrayList<AdInterstitialSlot> slots;

    private AdInterstitial() {
    }

    protected static final void add(String key, AdInterstitialListener listener) {
        if (slots != null) {
            if (Engine.isAmazon()) {
                // The size is read before the add, so the first slot gets id 0, the second gets id
                // 1, and so on.
                slots.add(new AdInterstitialSlot_Amazon(key, slots.size(), listener));
            } else
                slots.add(new AdInterstitialSlot_AdMob(key, slots.size(), listener));
        }
    }

    protected static final void onInitialize() {
        slots = new ArrayList<AdInterstitialSlot>();
    }

    protected static final void onTerminate() {
        slots = null;
    }

    protected static final void preload(int id) {
        if (slots != null && id >= 0 && id < slots.size())
            slots.get(id).load();
    }

    protected static final void show(int id) {
        if (slots != null && id >= 0 && id < slots.size())
            slots.get(id).show();
    }
}
