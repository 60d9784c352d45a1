/*
 * Builds market: links to a package's details page and to a fixed publisher search, and reports
 * the store name "Google Play".
 */
package com.elrinix;

public final class MarketGooglePlay extends MarketWrapper
{
	public MarketGooglePlay()
	{
		super();
	}

	@Override
	public String getCurrentGameUrl()
	{
		return "market://details?id=" + Engine.getPackageName();
	}
	
	@Override
	public String getGameUrl(String packageName)
	{
		return "market://details?id=" + packageName;
	}
	
	@Override
	public String getName()
	{
		return "Google Play";
	}
	
	@Override
	public String getPublisherUrl()
	{
		return "market://search?q=pub:\"Sample Games\"";
	}
}
