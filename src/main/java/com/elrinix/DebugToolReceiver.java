/*
 * Acts on debug broadcasts by their integer "tag" extra. Tags can switch the renderer's atlas view
 * on or off, step which atlas page it shows, set the action or render rate to a preset, or quit.
 * Any other tag goes to the application. Nothing happens before Engine.application is set.
 */
package com.elrinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DebugToolReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        if ((Engine.application != null) && (intent != null)) {
            // A missing tag reads as 0, which matches no case and goes to the application.
            int tag = intent.getIntExtra("tag", 0);

            String pname = intent.getStringExtra("pname");
            // Handle messages without a target package or addressed to this one
            if ((pname == null) || (pname.equals("")) || (pname.equals(Engine.packageName))) {
                if (tag == 11000002) {
                    RendererOpenGL.drawAtlasMode = false;
                    RendererOpenGL.drawAtlasIndex = 0;
                } else if (tag == 11000001) {
                    RendererOpenGL.drawAtlasMode = true;
                    RendererOpenGL.drawAtlasIndex = 0;
                } else if (tag == 11000003) {
                    // Stepping has no bound here, and leaves the view mode unchanged.
                    RendererOpenGL.drawAtlasIndex += 1;
                } else if (tag == 11000004) {
                    RendererOpenGL.drawAtlasIndex -= 1;
                } else if (tag == 12100001) {
                    Engine.getActionRate().setType(CycleRate.FASTEST);
                } else if (tag == 12100002) {
                    Engine.getActionRate().setType(CycleRate.SLOW);
                } else if (tag == 12100003) {
                    Engine.getActionRate().setType(CycleRate.SLOWEST);
                } else if (tag == 12200001) {
                    Engine.getRenderRate().setType(CycleRate.FASTEST);
                } else if (tag == 12200002) {
                    Engine.getRenderRate().setType(CycleRate.SLOW);
                } else if (tag == 12200003) {
                    Engine.getRenderRate().setType(CycleRate.SLOWEST);
                } else if (tag == 10000001) {
                    Engine.Quit();
                } else {
                    Engine.application.onReceiveDebugMessage(intent);
                }
            }

        }
    }
}
