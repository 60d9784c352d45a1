/*
 * Overrides every hook with an empty body, so on devices below the SDK threshold all tracking
 * calls are accepted and ignored.
 */
package com.elrinix.tracker;

import android.content.Context;

public final class GoogleAnalytics_dummy extends GoogleAnalytics_base
{
   @Override
   public void Application_OnCreate(Context context)
   {
   }

   @Override
   public void Application_OnTerminate()
   {
   }

   @Override
   public void endSession()
   {
   }

   @Override
   public void startSession(String apiKey)
   {
   }

   @Override
   public void track(String page)
   {
   }

   @Override
   public void trackAndDispatch(String page)
   {
   }
}
