/*
 * Loads each sound-effect pack entry once and caches its Sound by key. A sound is loaded from the
 * pack asset's file descriptor at the entry's offset and length; a negative key or an unknown
 * entry gives null.
 */
package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.util.SparseArray;

/**
 * Диспетчер управления звуковыми эффектами.
 * 
 */
public final class SoundManager
{
	private static SparseArray<Sound> array = null;
	private static int total = 0;

	public static final Sound get(int k)
	{
		if (k < 0)
			return null;

		Sound s;

		if (array == null)
			array = new SparseArray<Sound>();

		s = array.get(k);

		if (s == null)
		{
			Item item;
			item = Engine.pack.get(k);

			if (item != null)
			{
				try
				{
					s = new Sound();
					AssetFileDescriptor afd = Engine.application.getAssets().openFd(item.pack.getAsset());
					try
					{
						// The slice starts at the asset's offset in its file plus the entry
						// offset, e.g. 1000 + 200 = 1200, and spans item.size bytes.
						s.handle = Engine.soundPool.load(afd.getFileDescriptor(), afd.getStartOffset() + item.offset, item.size, 1);
					}
					finally
					{
						afd.close();
					}
					array.put(k, s);
					SoundManager.total++;
				}
				catch (Exception e)
				{
					// Any load failure becomes a RuntimeException whose message carries only the
					// key.
					throw new RuntimeException("Can't load sound " + k);
				}
			}
		}
		return s;
	}
}
