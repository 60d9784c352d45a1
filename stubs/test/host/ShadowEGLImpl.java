/*
 * Stand-in for the device's EGL (with GLRunner): one display with one RGB 565 configuration, and a
 * context and window surface that always make current and swap. The GL calls behind them do
 * nothing, so nothing is drawn.
 */
package host;

import com.google.android.gles_jni.EGLSurfaceImpl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Every EGL call succeeds with one RGB 565 configuration, unlike the real binding, which asks the
 * device's driver.
 */
@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEGLImpl {
	private static final EGLConfig CONFIG = new EGLConfig() {
	};

	@Implementation
	protected long _eglGetDisplay(Object displayId) {
		return 1;
	}

	@Implementation
	protected boolean eglInitialize(EGLDisplay display, int[] version) {
		// Leaves the version array unset, unlike the real call, which writes major and minor.
		return true;
	}

	@Implementation
	protected boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
		if (count != null)
			count[0] = 1;
		if (configs != null && size > 0)
			configs[0] = CONFIG;
		return true;
	}

	@Implementation
	protected boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		value[0] = attribute == EGL10.EGL_RED_SIZE || attribute == EGL10.EGL_BLUE_SIZE ? 5
				: attribute == EGL10.EGL_GREEN_SIZE ? 6 : 0;
		return true;
	}

	@Implementation
	protected long _eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes) {
		return 1;
	}

	@Implementation
	protected EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes) {
		return new EGLSurfaceImpl(1);
	}

	@Implementation
	protected boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return true;
	}

	@Implementation
	protected boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Implementation
	protected int eglGetError() {
		return EGL10.EGL_SUCCESS;
	}
}
