package com.elrinix;

import android.content.Intent;

/**
 * The game's application: it starts the engine and hands it its parameters. The engine calls the
 * hooks below.
 */
public abstract class Application extends android.app.Application
{
	public abstract Parameters getParameters();

	@Override
	public void onCreate()
	{
		super.onCreate();
		Engine.onApplicationCreate(this);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		Engine.onApplicationLowMemory();
	}

	@Override
	public void onTerminate()
	{
		Engine.onApplicationTerminate();
		super.onTerminate();
	}

	/**
	 * The engine is set up and the resources can be loaded.
	 */
	public void onEngineInitialize()
	{
	}

	/**
	 * The engine's threads have stopped; the process ends next.
	 */
	public void onEngineTerminate()
	{
	}

	/**
	 * The first start after the installation.
	 */
	public void onFirstUse()
	{
	}

	/**
	 * A debug-tool message that the engine does not handle itself.
	 */
	public void onReceiveDebugMessage(Intent intent)
	{
	}
}
