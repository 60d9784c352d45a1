/*
 * Stand-in for the device's OpenGL ES driver: the test runner that lets the engine's GL renderer
 * run in Robolectric. Robolectric never loads javax.* in its sandbox, so EGLContext.getEGL() would
 * reach the real native EGLImpl; this runner has the sandbox load javax.microedition.khronos and
 * instrument com.google.android.gles_jni, whose natives then do nothing, and ShadowEGLImpl answers
 * the EGL calls. Nothing is drawn.
 */
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class GLRunner extends RobolectricTestRunner {
	public GLRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		b.addInstrumentedPackage("com.google.android.gles_jni");
		return new GLConfiguration(b);
	}

	/**
	 * Kept apart from the plain runner's configuration, since Robolectric keeps one sandbox per
	 * configuration.
	 */
	static final class GLConfiguration extends InstrumentationConfiguration {
		GLConfiguration(Builder b) {
			super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
					b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
					b.classesToNotInstrumentRegex);
		}

		@Override
		public boolean shouldAcquire(String name) {
			return name.startsWith("javax.microedition.khronos.") || super.shouldAcquire(name);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof GLConfiguration && super.equals(o);
		}

		@Override
		public int hashCode() {
			return super.hashCode() + 1;
		}
	}
}
