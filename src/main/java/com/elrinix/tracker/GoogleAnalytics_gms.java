/*
 * Wraps a Google Play services analytics tracker. Application_OnCreate() builds a screen-name
 * prefix from the app version and opens the session, which gets the shared analytics instance and
 * creates a tracker for the stored key. track() then sets the prefixed screen name and sends an
 * app-view hit. endSession() only drops the tracker, so a later startSession() creates a new one.
 * Every exception is caught and ignored.
 */
package com.elrinix.tracker;

import android.content.Context;

import com.elrinix.Engine;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class GoogleAnalytics_gms extends GoogleAnalytics_base
{
   private String apiKey = null;
   private String screenPrefix = null;
   private Tracker tracker = null;
   private com.google.android.gms.analytics.GoogleAnalytics analyticsInstance = null;

   public GoogleAnalytics_gms(String apiKey)
   {
      this.apiKey = apiKey;
   }

   @Override
   public void Application_OnCreate(Context context)
   {
      try
      {
         // Example: version name 1.2 and page menu give the screen name /1.2/menu.
         screenPrefix = "/" + Engine.getAppVersionName() + "/";
         startSession(apiKey);
      }
      catch(Exception e)
      {
      }
   }

   @Override
   public void Application_OnTerminate()
   {
      endSession();
   }

   @Override
   public void endSession()
   {
      try
      {
         if(tracker != null)
            tracker = null;
      }
      catch(Exception e)
      {
      }
   }

   @Override
   public void startSession(String apiKey)
   {
      try
      {
         if(tracker == null)
         {
            analyticsInstance = com.google.android.gms.analytics.GoogleAnalytics.getInstance(Engine.getApplication());
            tracker = analyticsInstance.newTracker(apiKey);
         }
      }
      catch(Exception e)
      {
      }
   }

   @Override
   public void track(String page)
   {
      try
      {
         if(tracker != null)
         {
            tracker.setScreenName(screenPrefix + page);
            tracker.send(new HitBuilders.AppViewBuilder().build());
         }
      }
      catch(Exception e)
      {
      }
   }

   @Override
   public void trackAndDispatch(String page)
   {
      track(page);
   }
}
