package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for the device's native EGL context (EGL10's class init builds one); it has no
 * GL of its own. It never ships.
 */
public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Null here; Android's returns its GL.
		return null;
	}
}
