/*
 * Defines the session and tracking hooks an analytics implementation can override; every default
 * body is empty, so subclasses override only what they need.
 */
package com.elrinix.tracker;

import android.content.Context;

public abstract class GoogleAnalytics_base
{
   public void Application_OnCreate(Context context)
   {
   }

   public void Application_OnTerminate()
   {
   }

   public void endSession()
   {
   }

   public void startSession(String apiKey)
   {
   }

   public void track(String page)
   {
   }

   public void trackAndDispatch(String page)
   {
   }
}
