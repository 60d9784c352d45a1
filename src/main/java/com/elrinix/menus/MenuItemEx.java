/*
 * Wraps one platform menu item; the setters return this, so calls chain, as in
 * add(...).setIcon(r).setVisible(false).
 */
package com.elrinix.menus;

import android.view.MenuItem;

public class MenuItemEx
{
	private final MenuItem item;

	public MenuItemEx(MenuItem item)
	{
		this.item = item;
	}

	public int getItemId()
	{
		return item.getItemId();
	}

	public MenuItemEx setIcon(int iconRes)
	{
		item.setIcon(iconRes);
		return this;
	}

	public MenuItemEx setVisible(boolean visible)
	{
		item.setVisible(visible);
		return this;
	}
}
