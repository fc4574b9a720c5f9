package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in: the phone's GL binding, empty. Android's own needs native code that no JVM
 * has, and EGL10's constants build one. Compiled ahead of android-all on the test class path.
 */
public class GLImpl implements GL {
}
