package com.elrinix;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class MusicsManager
{
	/**
	 * Created in the static block, so it is non-null from class load. It holds the musics weakly,
	 * so a discarded one can still be finalized, which releases its player.
	 */
	protected static Set<Music> musics;
	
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
			for (Music m : musics)
			{
				m.innerPause();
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
			for (Music m : musics)
			{
				m.innerResume();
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
		musics = Collections.newSetFromMap(new WeakHashMap<Music, Boolean>());
	}
}
