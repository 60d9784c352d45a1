/*
 * Builds store links for Amazon's app store: one for the current game, one for any package name,
 * and a show-all listing keyed by this app's package.
 */
package com.elrinix;

public class MarketAmazon extends MarketWrapper
{
	@Override
	public String getCurrentGameUrl()
	{
		return "http://www.amazon.com/gp/mas/dl/android?p=" + Engine.getPackageName();
	}
	
	@Override
	public String getGameUrl(String packageName)
	{
		return "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
	}
	
	@Override
	public String getName()
	{
		return "Amazon";
	}
	
	@Override
	public String getPublisherUrl()
	{
		return "http://www.amazon.com/gp/mas/dl/android?showAll=1&p=" + Engine.getPackageName();
	}
}
