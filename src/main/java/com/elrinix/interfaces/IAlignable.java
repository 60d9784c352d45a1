/*
 * Reads and sets a node's horizontal and vertical alignment codes.
 */
package com.elrinix.interfaces;

public interface IAlignable {
	public int getAlignHorizontal();

	public int getAlignVertical();

	public void setAlignHorizontal(int alignment);

	public void setAlignVertical(int alignment);
}
