/*
 * Each life-cycle, focus, configuration and attach callback is passed to the static Engine. On the
 * way up (create, start, resume) super runs first, and on the way down (pause, stop, destroy) the
 * engine runs first, so the engine acts while the activity is still in its earlier state. The
 * options-menu callbacks are sealed and wrap the platform objects for overloads that subclasses
 * override.
 */
package com.elrinix;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.elrinix.menus.MenuEx;
import com.elrinix.menus.MenuItemEx;

/**
 * The game's activity: it hands its life cycle, its keys and its options menu to the engine.
 */
public class Activity extends android.app.Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Engine.onActivityCreate(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Engine.onActivityStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Engine.onActivityResume();
	}

	@Override
	protected void onPause()
	{
		Engine.onActivityPause();
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		Engine.onActivityStop();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		Engine.onActivityDestroy();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		Engine.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Engine.onConfigurationChanged(newConfig);
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		Engine.onAttachedToWindow();
	}

	/**
	 * The engine gets each key first; only a key it declines with false reaches the platform's
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return Engine.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return Engine.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	/**
	 * Final so subclasses work only with the MenuEx overloads below; a new wrapper is made on each
	 * call.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		return onCreateOptionsMenu(new MenuEx(menu));
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu)
	{
		return onPrepareOptionsMenu(new MenuEx(menu));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		return onOptionsItemSelected(new MenuItemEx(item));
	}

	/**
	 * Returning true lets the platform show the menu; false keeps it hidden.
	 */
	public boolean onCreateOptionsMenu(MenuEx menu)
	{
		return true;
	}

	public boolean onPrepareOptionsMenu(MenuEx menu)
	{
		return true;
	}

	/**
	 * False by default, so the platform goes on with its usual handling of the item.
	 */
	public boolean onOptionsItemSelected(MenuItemEx item)
	{
		return false;
	}

	/**
	 * The engine opens the options menu on the menu key.
	 */
	public void showOptionsMenu()
	{
		openOptionsMenu();
	}

	/**
	 * A rewarded video was closed.
	 */
	public void onUnityAds_Hide()
	{
	}

	public void onUnityAds_VideoCompleted(String itemKey, boolean skipped)
	{
	}
}
