package com.elrinix;

import java.util.ArrayList;

public final class MusicsManager
{
	/**
	 * Created in the static block, so it is non-null from class load.
	 */
	protected static ArrayList<Music> musics;
	
	private MusicsManager()
	{
		// Only static use is allowed. Constructing it always throws.
		throw new RuntimeException();
	}
	
	protected static void add(Music m)
	{
		// Null and duplicate entries are ignored.
		if (musics != null && m != null)
		{
			if (!musics.contains(m))
			{
				musics.add(m);
			}
		}
	}
	
	protected static void onPause()
	{
		if (musics != null)
		{
			int size = musics.size();
			
			// The size is read once before the loop, and entries are visited in insertion order.
			for (int i = 0; i < size; i++)
			{
				musics.get(i).innerPause();
			}
		}
	}
	
	protected final static void onQuit()
	{
	}
	
	protected static void onResume()
	{
		if (musics != null)
		{
			int size = musics.size();
			
			for (int i = 0; i < size; i++)
			{
				musics.get(i).innerResume();
			}
		}
	}
	
	protected static void remove(Music m)
	{
		if (musics != null && m != null)
		{
			if (musics.contains(m))
			{
				musics.remove(m);
			}
		}
	}
	
	static
	{
		musics = new ArrayList<Music>();
	}
}
