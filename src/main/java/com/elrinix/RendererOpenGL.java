/*
 * Implements the engine's Renderer on OpenGL ES 1.x through EGL, keeping all GL, EGL, atlas and
 * scratch state in static fields shared by every instance. The lifecycle runs onInitialize
 * (display, config, context, scratch buffers), then onSurfaceCreate (window surface, make current,
 * fixed GL state, projection); each frame uses onClear, draw and transform calls, then onBlast to
 * swap; onSurfaceDestroy and onTerminate tear things down. Drawing and transform calls do nothing
 * while canDraw is false, which holds outside the span from a finished onSurfaceCreate to the next
 * surface destroy or terminate. Textured polygons are drawn from the atlas referenced by the
 * layer's node, and atlasMngr holds the shared atlases.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrinix.utils.BufferUtils;
import com.elrinix.utils.ColorUtils;
import com.elrinix.utils.MathUtils;

import java.io.InputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Рендерер OpenGL ES 1.1.
 * 
 */
public final class RendererOpenGL extends Renderer
{
	/**
	 * True only after onSurfaceCreate has made the context current; cleared first in
	 * onSurfaceDestroy and in onTerminate, so guarded GL calls never run without a current
	 * surface.
	 */
	protected static boolean canDraw = false;

	// Временные переменные
	protected static ColorUtils.RGBA rgba;
	/**
	 * Scratch vertex buffer of 12 ints reused by drawColor, drawLine and drawRect; it and rgba are
	 * allocated in onInitialize, so those methods need onInitialize to have run and must not be
	 * called from two threads at once.
	 */
	protected static IntBuffer vert;
	protected static IntBuffer vertexes;

	// OpenGL ES 1.1
	protected static GL mGl;
	protected static GL10 mGl10;
	/**
	 * One-slot output array that eglGetConfigAttrib writes into; findConfigAttrib reuses it for
	 * every query.
	 */
	private static int[] mValue;
	protected static GL11 mGl11;
	protected static EGL10 mEgl;
	protected static EGLConfig mEglConfig;
	protected static EGLContext mEglContext;
	protected static EGLDisplay mEglDisplay;
	protected static EGLSurface mEglSurface;

	/**
	 * Set at the end of onInitialize and cleared by onTerminate; onSurfaceCreate uses it to
	 * initialize lazily.
	 */
	protected static boolean loaded = false;

	/**
	 * Id of the last texture passed to bindTexture, reset to 0 in onInitialize.
	 */
	protected static int texture;
	/**
	 * Read from Engine parameters when the class is loaded, so those parameters must exist before
	 * this class is first touched.
	 */
	protected static int atlasWidth = Engine.getParameters().getAtlasWidth();
	protected static int atlasHeight = Engine.getParameters().getAtlasHeight();
	protected static int atlasColor = 0;
	/**
	 * Pixel count of one atlas, e.g. 1024 x 1024 gives 1048576 ints in atlasPixels.
	 */
	protected static int atlasIntSize = atlasWidth * atlasHeight;

	protected static IntBuffer atlasPixels = IntBuffer.allocate(atlasIntSize);

	/**
	 * Built at class load and built again in onInitialize, because onTerminate sets it to null.
	 */
	protected static AtlasManager atlasMngr = new AtlasManager(atlasWidth, atlasHeight);
	protected static int drawAtlasIndex = 0;
	/**
	 * When true, onBlast replaces the frame with atlas drawAtlasIndex just before swapping.
	 */
	protected static boolean drawAtlasMode = false;

	/**
	 * Standard alpha blending: result = src * srcAlpha + dst * (1 - srcAlpha), installed by
	 * onSurfaceCreate.
	 */
	protected final static int DALPHA = GL10.GL_ONE_MINUS_SRC_ALPHA;
	protected final static int SALPHA = GL10.GL_SRC_ALPHA;
	protected final static int ATLAS_MARGIN = 4;

	/**
	 * Если atlasColor != 0, атлас заливается этим цветом, иначе фон остаётся прозрачным.
	 */
	static
	{
		// Fills every pixel with atlasColor, then rewinds to position 0 so later readers of the
		// buffer start at the first pixel.
		if (atlasColor != 0)
		{
			atlasPixels.position(0);

			for (int i = 0; i < atlasIntSize; i++)
				atlasPixels.put(atlasColor);

			atlasPixels.position(0);
		}
		mValue = new int[1];
	}

	protected static void bindTexture(int tex)
	{
		// Skips glBindTexture when the id is already bound; the cache stays right only if every
		// bind goes through this method.
		if (texture != tex)
		{
			texture = tex;
			mGl10.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		}
	}

	protected static int createTextureHandle()
	{
		int[] handle;
		handle = new int[1];
		// Asks GL for one unused texture name; needs a current context, so it only works after
		// onSurfaceCreate.
		mGl10.glGenTextures(1, handle, 0);
		return handle[0];
	}

	protected static void deleteTextureHandle(int txt)
	{
		int[] handle = new int[] {txt};
		mGl10.glDeleteTextures(1, handle, 0);
	}

	/**
	 * Отрисовать на экране уложенные в атлас слои.
	 * 
	 * @param index
	 *            индекс атласа.
	 */
	public static void drawAtlas(int index)
	{
		// Clears the colour buffer first so the atlas image is shown alone rather than over the
		// frame.
		mGl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
		atlasMngr.draw(mGl10, index);
	}

	private static EGLConfig findConfig(EGL10 eg, EGLDisplay disp, EGLConfig[] all)
	{
		EGLConfig egl;

		// Tries four attribute sets in order and keeps the first match: 5-6-5 before 8-8-8, each
		// first with the EGL_NATIVE_RENDERABLE check, then without it; alpha must be 0 in all
		// four. Null means none matched, and onInitialize then throws.
		if ((egl = findConfig(eg, disp, all, 5, 6, 5, 0, true)) != null)
		{
			Engine.pixelFormat = Engine.PIXEL_FORMAT_888;
		}
		else if ((egl = findConfig(eg, disp, all, 8, 8, 8, 0, true)) != null)
		{
			Engine.pixelFormat = Engine.PIXEL_FORMAT_888;
		}
		else if ((egl = findConfig(eg, disp, all, 5, 6, 5, 0, false)) != null)
		{
			Engine.pixelFormat = Engine.PIXEL_FORMAT_888;
		}
		else if ((egl = findConfig(eg, disp, all, 8, 8, 8, 0, false)) != null)
		{
			Engine.pixelFormat = Engine.PIXEL_FORMAT_888;
		}
		else
		{
			return null;
		}
		return egl;
	}

	private static EGLConfig findConfig(EGL10 eg, EGLDisplay disp, EGLConfig[] all, int r, int g, int b, int a, boolean s)
	{
		// Returns the first config in the driver's list that matches, so list order decides
		// between equal candidates.
		for (int i = 0, n = all.length; i < n; i++)
		{
			if (findConfig(eg, disp, all[i], r, g, b, a, s))
			{
				return all[i];
			}
		}
		return null;
	}

	private static boolean findConfig(EGL10 eg, EGLDisplay disp, EGLConfig config, int r, int g, int b, int a, boolean s)
	{
		// With s true, a config must also report EGL_NATIVE_RENDERABLE as 0. A failed attribute
		// query reads as 0, so it passes that check and the alpha check but never a red size of 5
		// or 8.
		return ((!s || findConfigAttrib(eg, disp, config, EGL10.EGL_NATIVE_RENDERABLE, 0) == 0)
				&& findConfigAttrib(eg, disp, config, EGL10.EGL_RED_SIZE, 0) == r
				&& findConfigAttrib(eg, disp, config, EGL10.EGL_GREEN_SIZE, 0) == g
				&& findConfigAttrib(eg, disp, config, EGL10.EGL_BLUE_SIZE, 0) == b && findConfigAttrib(eg, disp, config, EGL10.EGL_ALPHA_SIZE, 0) == a);
	}

	private static int findConfigAttrib(EGL10 eg, EGLDisplay disp, EGLConfig config, int attr, int def)
	{
		// Returns def when eglGetConfigAttrib reports failure, otherwise the value it wrote into
		// the shared mValue.
		return (eg.eglGetConfigAttrib(disp, config, attr, mValue) ? mValue[0] : def);
	}

	public static int getAtlasHeight()
	{
		return atlasHeight;
	}

	public static int getAtlasWidth()
	{
		return atlasWidth;
	}

	/**
	 * @return GL.
	 */
	public static GL getGl()
	{
		return mGl;
	}

	/**
	 * @return GL10.
	 */
	public static GL10 getGl10()
	{
		return mGl10;
	}

	/**
	 * @return GL11.
	 */
	public static GL11 getGl11()
	{
		return mGl11;
	}

	/**
	 * @return GL11Ext.
	 */
	public static GL11Ext getGl11Ext()
	{
		// Casts the current GL object, so it is null before the first onSurfaceCreate and throws
		// ClassCastException if the driver's GL lacks the extension interface.
		return (GL11Ext) mGl;
	}

	@Override
	public void clearLayers()
	{
		if (atlasMngr != null)
			atlasMngr.clear();
	}

	@Override
	public void clipClear()
	{
		if (canDraw)
		{
			// Resets the scissor box to the whole virtual area before disabling, so a later
			// clipRect-free enable would not keep an old box.
			mGl10.glScissor(0, 0, Engine.virtualWidth, Engine.virtualHeight);
			mGl10.glDisable(GL10.GL_SCISSOR_TEST);
		}
	}

	@Override
	public void clipRect(int x, int y, int w, int h)
	{
		if (canDraw)
		{
			// x and y reach GL unchanged, so they are window pixels counted from the bottom-left
			// corner, not the top-left virtual coordinates set by the projection.
			mGl10.glEnable(GL10.GL_SCISSOR_TEST);
			mGl10.glScissor(x, y, w, h);
		}
	}

	@Override
	public Layer createLayer(int w, int h)
	{
		LayerOpenGL layer;
		layer = new LayerOpenGL();
		layer.bitmap = null;
		layer.width = w;
		layer.height = h;
		// Centre is half the size rounded down, e.g. width 65 gives centerX 32.
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		layer.insert();
		return layer;
	}

	@Override
	protected Layer createLayerFromAssets(String file)
	{
		LayerOpenGL layer;
		try
		{
			layer = new LayerOpenGL();
			InputStream is = Engine.application.getAssets().open(file);
			// decodeStream returns null when the data cannot be decoded, so getWidth then fails
			// and the catch rethrows it, like a missing asset, as a RuntimeException.
			layer.bitmap = BitmapFactory.decodeStream(is, null, Engine.getBitmapOptions());
			is.close();
			layer.width = layer.bitmap.getWidth();
			layer.height = layer.bitmap.getHeight();
			layer.centerX = layer.width >> 1;
			layer.centerY = layer.height >> 1;
			layer.insert();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		return layer;
	}

	@Override
	protected Layer createLayerFromBitmap(Bitmap b)
	{
		LayerOpenGL layer;
		layer = new LayerOpenGL();
		layer.bitmap = b;
		layer.width = b.getWidth();
		layer.height = b.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		layer.insert();
		return layer;
	}

	@Override
	protected Layer createLayerFromK(int k)
	{
		LayerOpenGL layer;
		layer = new LayerOpenGL();
		layer.bitmap = Engine.pack.get(k).getBitmap(Engine.getBitmapOptions());
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		// Storing the pack id lets reloadLayerFromK rebuild this layer's bitmap later.
		layer.k = k;
		layer.insert();
		return layer;
	}

	@Override
	protected Layer createLayerFromRes(int id)
	{
		LayerOpenGL layer;
		layer = new LayerOpenGL();
		layer.bitmap = BitmapFactory.decodeResource(Engine.application.getResources(), id, Engine.getBitmapOptions());
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		layer.insert();
		return layer;
	}

	@Override
	protected Text createText()
	{
		return new TextOpenGL();
	}

	/**
	 * Создать из pack k без интеграции в атлас.
	 * 
	 * @param k
	 *            id layer.
	 */
	@Override
	protected Layer createUniqueLayerFromK(int k)
	{
		LayerOpenGL layer;
		layer = new LayerOpenGL();
		layer.bitmap = Engine.pack.get(k).getBitmap(Engine.getBitmapOptions());
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;

		// Both sides must be powers of two, e.g. 64 x 48 passes the width test and throws on the
		// height.
		if (!MathUtils.isPowerOfTwo(layer.width))
			throw new RuntimeException("Layer width must be Power of 2");
		else if (!MathUtils.isPowerOfTwo(layer.height))
			throw new RuntimeException("Layer height must be Power of 2");

		layer.k = k;
		layer.pow2 = true;
		layer.insert();
		return layer;
	}

	@Override
	public void drawCircle(int x, int y, int r, int color)
	{
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void drawColor(int color)
	{
		if (canDraw)
		{
			// Covers the whole virtual screen with a four-vertex strip in flat colour.
			BufferUtils.setBuffer(vert, 0, 0, Engine.virtualWidth, Engine.virtualHeight);
			ColorUtils.decompose(rgba, color);
			mGl10.glColor4f(rgba.r, rgba.g, rgba.b, rgba.a);
			// Texturing and the texture-coordinate array are switched off for the untextured quad
			// and switched back on afterwards, since onSurfaceCreate leaves both enabled as the
			// default for textured draws.
			mGl10.glDisable(GL10.GL_TEXTURE_2D);
			mGl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glVertexPointer(2, GL10.GL_FIXED, 0, vert);
			mGl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			mGl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glEnable(GL10.GL_TEXTURE_2D);
			// Resets the colour to opaque white so the next textured draw is not tinted by this
			// colour.
			mGl10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int color)
	{
		if (canDraw)
		{
			// Writes only two vertices (four ints) in GL_FIXED units; GL_LINE_LOOP over two
			// vertices draws the single segment between them.
			vert.position(0);
			vert.put(x1 * BufferUtils.FIXED);
			vert.put(y1 * BufferUtils.FIXED);
			vert.put(x2 * BufferUtils.FIXED);
			vert.put(y2 * BufferUtils.FIXED);
			vert.position(0);
			ColorUtils.decompose(rgba, color);
			mGl10.glColor4f(rgba.r, rgba.g, rgba.b, rgba.a);
			mGl10.glDisable(GL10.GL_TEXTURE_2D);
			mGl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glVertexPointer(2, GL10.GL_FIXED, 0, vert);
			mGl10.glDrawArrays(GL10.GL_LINE_LOOP, 0, 2);
			mGl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glEnable(GL10.GL_TEXTURE_2D);
			mGl10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	@Override
	public void drawRect(int x1, int y1, int x2, int y2, int color)
	{
		if (canDraw)
		{
			BufferUtils.setBuffer(vert, x1, y1, x2, y2);
			ColorUtils.decompose(rgba, color);
			mGl10.glColor4f(rgba.r, rgba.g, rgba.b, rgba.a);
			mGl10.glDisable(GL10.GL_TEXTURE_2D);
			mGl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glVertexPointer(2, GL10.GL_FIXED, 0, vert);
			mGl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			mGl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glEnable(GL10.GL_TEXTURE_2D);
			mGl10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	@Override
	public void drawTexturedPolygon(Layer layer, Polygon pol)
	{
		// Рисуем только при заданном layer и не менее чем 3 точках
		if (canDraw && layer != null && pol.points != null && pol.points.size() >= 3)
		{
			LayerOpenGL l = ((LayerOpenGL) layer);
			l.ensureLoading();
			l.flush();
			// Each buffer holds one triangle: three vertices of two coordinates.
			IntBuffer vb = BufferUtils.createIntBuffer(3 * 2);
			IntBuffer tb = BufferUtils.createIntBuffer(3 * 2);
			// The layer's bitmap must be loaded and flushed and its atlas texture selected before
			// the triangles are drawn.
			l.node.atlas.select();
			mGl10.glVertexPointer(2, GL10.GL_FIXED, 0, vb);
			mGl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, tb);
			// Triangulation runs once per polygon and is reused while pol.triangulated stays true.
			if (!pol.triangulated)
				pol.triangulate();
			for (int i = 0, n = pol.triangles.size(); i < n; i++)
			{
				Polygon.Triangle t = pol.triangles.get(i);
				vb.position(0);
				vb.put((int) (t.a.x * BufferUtils.FIXED));
				vb.put((int) (t.a.y * BufferUtils.FIXED));
				vb.put((int) (t.b.x * BufferUtils.FIXED));
				vb.put((int) (t.b.y * BufferUtils.FIXED));
				vb.put((int) (t.c.x * BufferUtils.FIXED));
				vb.put((int) (t.c.y * BufferUtils.FIXED));
				vb.position(0);
				tb.position(0);
				// Texture coordinates come from the same point coordinates scaled by 1024, e.g. x
				// = 10 gives 10240, which GL_FIXED reads as 10240 / 65536 = 0.15625.
				tb.put((int) (t.a.x * 1024f));
				tb.put((int) (t.a.y * 1024f));
				tb.put((int) (t.b.x * 1024f));
				tb.put((int) (t.b.y * 1024f));
				tb.put((int) (t.c.x * 1024f));
				tb.put((int) (t.c.y * 1024f));
				tb.position(0);
				// GL reads the buffers at draw time, so refilling them in each iteration and
				// drawing three vertices renders exactly one triangle per pass.
				mGl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 3);
			}
		}
	}

	@Override
	public void onBlast()
	{
		if (canDraw)
		{
			// Draws the selected atlas over the finished frame just before it is shown.
			if (drawAtlasMode)
				drawAtlas(drawAtlasIndex);

			mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);

			// A lost context makes all GL objects invalid, so it is raised as an error instead of
			// drawing on.
			if (mEgl.eglGetError() == EGL11.EGL_CONTEXT_LOST)
				throw new RuntimeException("EGL_CONTEXT_LOST");
		}
	}

	@Override
	public void onClear()
	{
		if (canDraw)
		{
			// Starts each frame from an identity modelview so transforms from the last frame do
			// not build up.
			mGl10.glMatrixMode(GL10.GL_MODELVIEW);
			mGl10.glLoadIdentity();
		}
	}

	@Override
	public void onInitialize()
	{
		mEgl = (EGL10) EGLContext.getEGL();

		if (mEgl == null)
			throw new RuntimeException("[GL] Null EGL Object");

		mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		if (mEglDisplay == null)
		{
			throw new RuntimeException("[GL] Null Display Object");
		}

		int[] version = new int[2];

		if (!mEgl.eglInitialize(mEglDisplay, version))
		{
			throw new RuntimeException("[GL] Initialize");
		}

		int[] cfginfo = new int[1];

		// The first call only counts configs into cfginfo; the second fills an array of that size.
		mEgl.eglGetConfigs(mEglDisplay, null, 0, cfginfo);

		EGLConfig[] cfgs = new EGLConfig[cfginfo[0]];

		mEgl.eglGetConfigs(mEglDisplay, cfgs, cfgs.length, null);

		mEglConfig = findConfig(mEgl, mEglDisplay, cfgs);

		if (mEglConfig == null)
		{
			throw new RuntimeException("[GL] eglGetConfigs");
		}

		// Only the context is made here; the window surface comes later in onSurfaceCreate, and
		// the context outlives surface destroy and create.
		mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, null);

		if (mEglContext == null || mEglContext == EGL10.EGL_NO_CONTEXT)
		{
			throw new RuntimeException("[GL] eglCreateContext");
		}

		// Resets the bind cache because texture ids from a former context are no longer valid.
		texture = 0;
		rgba = new ColorUtils.RGBA();
		vert = BufferUtils.createIntBuffer(3 * 4);
		vertexes = BufferUtils.createIntBuffer(3 * 4);
		atlasMngr = new AtlasManager(atlasWidth, atlasHeight);
		loaded = true;
	}

	@Override
	protected void onSurfaceChanged()
	{
		// Before the first surface exists there is no GL object and the projection is set later by
		// onSurfaceCreate.
		if (mGl10 != null)
		{
			mGl10.glMatrixMode(GL10.GL_PROJECTION);
			mGl10.glLoadIdentity();
			// Bottom and top are swapped so y = 0 is the top edge, e.g. with height 800 a point at
			// y = 800 lands on the bottom edge.
			mGl10.glOrthof(0, Engine.getVirtualWidth(), Engine.getVirtualHeight(), 0, -1.0f, 1.0f);
		}
	}

	@Override
	public void onSurfaceCreate()
	{
		// Lets a surface be created after onTerminate, which clears loaded, without a separate
		// initialize call.
		if (!loaded)
			onInitialize();

		mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, Engine.getSurfaceHolder(), null);

		if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE)
			throw new RuntimeException("[GL] eglCreateWindowSurface");

		// The GL object is only usable once the context is current on this surface, so this must
		// come before getGL.
		if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext))
			throw new RuntimeException("[GL] eglMakeCurrent");

		mGl = mEglContext.getGL();
		mGl10 = ((GL10) mGl);
		mGl11 = ((GL11) mGl);
		mGl10.glClearColor(0, 0, 0, 0);
		mGl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		mGl10.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
		mGl10.glShadeModel(GL10.GL_FLAT);
		// Blending stays enabled for all drawing, so alpha in layers and colours is always
		// honoured.
		mGl10.glBlendFunc(SALPHA, DALPHA);
		mGl10.glDisable(GL10.GL_DEPTH_TEST);
		mGl10.glDisable(GL10.GL_CULL_FACE);
		mGl10.glDisable(GL10.GL_LIGHTING);

		if (!Engine.rendererAntialiasing)
			mGl10.glDisable(GL10.GL_MULTISAMPLE);

		mGl10.glEnable(GL10.GL_DITHER);
		mGl10.glEnable(GL10.GL_BLEND);
		// Both client arrays are on by default; untextured draw methods switch the
		// texture-coordinate array off and back on.
		mGl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		mGl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		mGl10.glMatrixMode(GL10.GL_PROJECTION);
		mGl10.glLoadIdentity();

		// Same projection as onSurfaceChanged; modelview is selected last because save, restore
		// and onClear expect it.
		mGl10.glOrthof(0, Engine.getVirtualWidth(), Engine.getVirtualHeight(), 0, -1.0f, 1.0f);
		mGl10.glMatrixMode(GL10.GL_MODELVIEW);
		mGl10.glLoadIdentity();
		// Set only after all state above is in place, which opens the guarded draw methods.
		canDraw = true;
	}

	@Override
	public void onSurfaceDestroy()
	{
		if (canDraw)
		{
			// Cleared before the surface is released so guarded calls stop at once.
			canDraw = false;
			mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
			mEglSurface = null;
		}
	}

	@Override
	public void onTerminate()
	{
		// Destroys the context and closes the display; loaded turns false so the next
		// onSurfaceCreate runs onInitialize again.
		mEgl.eglDestroyContext(mEglDisplay, mEglContext);
		mEgl.eglTerminate(mEglDisplay);

		if (atlasMngr != null)
		{
			atlasMngr.clear();
			atlasMngr = null;
		}

		loaded = false;
		canDraw = false;
	}

	@Override
	protected void reloadLayerFromK(Layer layer)
	{
		if (layer != null)
		{
			int k = layer.k;

			// Only layers that came from the pack (k of 0 or more) can be rebuilt; others are left
			// as they are.
			if (k >= 0)
			{
				LayerOpenGL l = (LayerOpenGL) layer;
				l.bitmap = Engine.pack.get(k).getBitmap(Engine.getBitmapOptions());
				l.width = l.bitmap.getWidth();
				l.height = l.bitmap.getHeight();
				l.centerX = l.width >> 1;
				l.centerY = l.height >> 1;
				// Marks the layer as holding a bitmap again before insert is called.
				l.freed = false;
				l.k = k;
				l.insert();
			}
		}
	}

	@Override
	public void restore()
	{
		if (canDraw)
		{
			// Must be paired with an earlier save on the same matrix mode; onClear, rotate, scale
			// and translate all leave modelview selected.
			mGl10.glPopMatrix();
		}
	}

	@Override
	public void rotate(float rad)
	{
		if (canDraw)
		{
			mGl10.glMatrixMode(GL10.GL_MODELVIEW);
			// Converts radians to degrees for glRotatef around the z axis, e.g. 1.5708 rad gives
			// about 90 degrees.
			mGl10.glRotatef(rad * 57.29578f, 0, 0, 1.0f);
		}
	}

	@Override
	public void save()
	{
		if (canDraw)
		{
			// Pushes whatever matrix mode is current, normally modelview.
			mGl10.glPushMatrix();
		}
	}

	@Override
	public void scale(float sx, float sy)
	{
		if (canDraw)
		{
			mGl10.glMatrixMode(GL10.GL_MODELVIEW);
			mGl10.glScalef(sx, sy, 1.0f);
		}
	}

	@Override
	public void translate(float dx, float dy)
	{
		if (canDraw)
		{
			mGl10.glMatrixMode(GL10.GL_MODELVIEW);
			mGl10.glTranslatef(dx, dy, 0);
		}
	}
}
