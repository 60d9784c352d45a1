package com.elrinix;

import java.io.FileDescriptor;

/**
 * The sound pool of the native library "opensl-soundpool". Engine.createSoundPool only builds it
 * once that library is loaded.
 */
final class SoundPoolOpenSL implements SoundPoolIf
{
	public SoundPoolOpenSL(int maxStreams, int channels, int rate, int quality)
	{
		init(maxStreams, channels, rate, quality);
	}

	private native void init(int maxStreams, int channels, int rate, int quality);

	@Override
	public native int load(FileDescriptor fd, long offs, long len, int prio);

	@Override
	public native void pause(int stream);

	@Override
	public native int play(int sound, float volume);

	@Override
	public native void release();

	@Override
	public native void resume(int stream);

	@Override
	public native void stop(int stream);
}
