/*
 * Passes each SoundPoolIf call to an Android SoundPool. play uses the single volume for both
 * channels, priority 0, no loop and normal rate; after release the pool is null, so any further
 * call throws NullPointerException.
 */
package com.elrinix;

import android.media.SoundPool;

import java.io.FileDescriptor;

final class SoundPoolJava implements SoundPoolIf
{
	private SoundPool pool;

	public SoundPoolJava(int maxStreams, int streamType, int srcQuality)
	{
		pool = new SoundPool(maxStreams, streamType, srcQuality);
	}

	@Override
	public int load(FileDescriptor fd, long offset, long length, int priority)
	{
		return pool.load(fd, offset, length, priority);
	}

	@Override
	public void pause(int stream)
	{
		pool.pause(stream);
	}

	@Override
	public int play(int sound, float volume)
	{
		return pool.play(sound, volume, volume, 0, 0, 1.0f);
	}

	@Override
	public void release()
	{
		pool.release();
		pool = null;
	}

	@Override
	public void resume(int stream)
	{
		pool.resume(stream);
	}

	@Override
	public void stop(int stream)
	{
		pool.stop(stream);
	}
}
