package com.elrinix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * A store: the addresses of its pages, and the calls that open them. When nothing can open a
 * page, the user is told R.string.market_not_found and the call returns false.
 */
public abstract class MarketWrapper
{
	public abstract String getName();

	public abstract String getCurrentGameUrl();

	public abstract String getGameUrl(String packageName);

	public abstract String getPublisherUrl();

	public boolean showGame(String packageName)
	{
		return open(getGameUrl(packageName));
	}

	/**
	 * The referrer is appended to the game's address as it is, e.g. "&referrer=...".
	 */
	public boolean showGame(String packageName, String referrer)
	{
		return open(getGameUrl(packageName) + referrer);
	}

	public boolean showPublisher()
	{
		return open(getPublisherUrl());
	}

	public boolean showCurrentGame()
	{
		return open(getCurrentGameUrl());
	}

	protected boolean open(String url)
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Engine.getContext().startActivity(intent);
			return true;
		}
		catch (ActivityNotFoundException e)
		{
			// Toasts need the main thread, and the scenes call this from the action thread.
			Engine.postRunnable(new Runnable()
			{
				public void run()
				{
					Toast.makeText(Engine.getContext(), Engine.getRString("market_not_found"), Toast.LENGTH_LONG).show();
				}
			});
			return false;
		}
	}
}
