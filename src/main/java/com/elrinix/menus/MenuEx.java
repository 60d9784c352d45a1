package com.elrinix.menus;

import android.view.Menu;

/**
 * The options menu as the engine's activity hands it on.
 */
public class MenuEx
{
	private final Menu menu;

	public MenuEx(Menu menu)
	{
		this.menu = menu;
	}

	public MenuItemEx add(int groupId, int itemId, int order, int titleRes)
	{
		return new MenuItemEx(menu.add(groupId, itemId, order, titleRes));
	}

	public MenuItemEx add(int groupId, int itemId, int order, CharSequence title)
	{
		return new MenuItemEx(menu.add(groupId, itemId, order, title));
	}

	/**
	 * By position, in the order the items were added.
	 */
	public MenuItemEx getItem(int index)
	{
		return new MenuItemEx(menu.getItem(index));
	}
}
