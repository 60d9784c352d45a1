/*
 * Defines the sound-pool calls the engine makes, with one volume value for playback instead of
 * separate left and right levels.
 */
package com.elrinix;

import java.io.FileDescriptor;

/**
 * Интерфейс взаимодействия со звуковым пулом.
 * 
 */
interface SoundPoolIf
{
	public int load(FileDescriptor fd, long offs, long len, int prio);

	public void pause(int stream);

	public int play(int sound, float volume);

	public void release();

	public void resume(int stream);

	public void stop(int stream);
}
