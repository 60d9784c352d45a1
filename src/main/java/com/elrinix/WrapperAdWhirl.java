/*
 * Holds a static check on Parameters whose body is empty, so calling it has no effect.
 */
package com.elrinix;

final class WrapperAdWhirl
{
	protected static final void check(final Parameters parameters)
	{
	}
}
