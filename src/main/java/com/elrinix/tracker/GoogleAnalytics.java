/*
 * Sends page views to an analytics backend chosen by the Android SDK version: below
 * Android.SDK_2_3 an implementation that does nothing, otherwise one built on the Google Play
 * services analytics library. start() and track() both rebuild the implementation through
 * checkObject(), and track() then sends the page on a new background thread so the caller does not
 * block. stop() ends the session and drops the implementation. Failures are printed and not
 * rethrown.
 */
package com.elrinix.tracker;

import com.elrinix.Android;
import com.elrinix.Engine;
import com.elrinix.Tracker;

public final class GoogleAnalytics extends Tracker
{
   /**
    * Replaced on every checkObject() call and set to null by stop(); the tracking thread in
    * track() also reads it.
    */
   private GoogleAnalytics_base impl;
   protected String apiKey;

   public GoogleAnalytics(String apiKey)
   {
      this.apiKey = apiKey;
   }

   @Override
   public void setCustomVar(int index, String varName, String varValue, int varScope)
   {
      new Thread()
      {
         @Override
         public void run()
         {
         }
      }.start();
   }

   @Override
   public void start()
   {
      checkObject();
   }

   @Override
   public void stop()
   {
      try
      {
         if(impl != null)
         {
            impl.endSession();
            impl = null;
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   @Override
   public void track(final String page)
   {
      try
      {
         checkObject();

         if(impl != null)
         {
            new Thread()
            {
               @Override
               public void run()
               {
                  try
                  {
                     // impl is read again here, once, because stop() may null it before or while this
                     // thread runs.
                     GoogleAnalytics_base current = impl;
                     if(current != null) current.trackAndDispatch(page);
                  }
                  catch(Exception e)
                  {
                     e.printStackTrace();
                  }
               }
            }.start();
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   private void checkObject()
   {
      try
      {
         if(Engine.getAndroidSDKVersion() < Android.SDK_2_3)
            impl = new GoogleAnalytics_dummy();
         else
            impl = new GoogleAnalytics_gms(apiKey);
         
         impl.Application_OnCreate(Engine.getApplication());
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
}
