// Stand-in for libdlxapp, the DLX engine (native C, not in this repository).
// Each native method of DLGLRenderer, DLGLSurface and NativeBridge writes its name
// and the arguments it got to the Android log, tag "dlxapp", and does nothing else.
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line)
{
 jclass log = (*env)->FindClass(env, "android/util/Log");
 jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
 (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "dlxapp"), (*env)->NewStringUTF(env, line));
}

// Copies a Java string into buf ("null" when there is none)
static const char *text(JNIEnv *env, jstring s, char *buf, size_t size)
{
 if (s == NULL) {
  return "null";
 }
 const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
 snprintf(buf, size, "%s", chars);
 (*env)->ReleaseStringUTFChars(env, s, chars);
 return buf;
}

//DLGLRenderer
JNIEXPORT void JNICALL Java_com_veltatra_DLGLRenderer_dlxInit(JNIEnv *env, jclass c)
{
 logLine(env, "dlxInit");
}

JNIEXPORT void JNICALL Java_com_veltatra_DLGLRenderer_dlxDraw(JNIEnv *env, jclass c)
{
 logLine(env, "dlxDraw");
}

JNIEXPORT void JNICALL Java_com_veltatra_DLGLRenderer_dlxSurfaceChanged(JNIEnv *env, jclass c, jint width, jint height, jstring language)
{
 char lang[64], line[128];
 snprintf(line, sizeof line, "dlxSurfaceChanged %d %d %s", width, height, text(env, language, lang, sizeof lang));
 logLine(env, line);
}

//DLGLSurface
JNIEXPORT void JNICALL Java_com_veltatra_DLGLSurface_dlxAssetManager(JNIEnv *env, jclass c, jobject assets)
{
 logLine(env, assets != NULL ? "dlxAssetManager assets" : "dlxAssetManager null");
}

JNIEXPORT void JNICALL Java_com_veltatra_DLGLSurface_dlxTouchEvent(JNIEnv *env, jclass c, jint action, jfloat x, jfloat y)
{
 char line[128];
 snprintf(line, sizeof line, "dlxTouchEvent %d %.1f %.1f", action, x, y);
 logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_veltatra_DLGLSurface_dlxBackButton(JNIEnv *env, jclass c)
{
 logLine(env, "dlxBackButton");
}

JNIEXPORT void JNICALL Java_com_veltatra_DLGLSurface_dlxBackground(JNIEnv *env, jclass c)
{
 logLine(env, "dlxBackground");
}

//NativeBridge
JNIEXPORT void JNICALL Java_com_veltatra_NativeBridge_nativeFacebookUpdateSession(JNIEnv *env, jobject o, jint state)
{
 char line[64];
 snprintf(line, sizeof line, "nativeFacebookUpdateSession %d", state);
 logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_veltatra_NativeBridge_nativeFacebookSetupUser(JNIEnv *env, jobject o, jstring id, jstring name, jstring accessToken, jint state)
{
 char a[256], b[256], t[512], line[1100];
 snprintf(line, sizeof line, "nativeFacebookSetupUser %s|%s|%s|%d", text(env, id, a, sizeof a), text(env, name, b, sizeof b), text(env, accessToken, t, sizeof t), state);
 logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_veltatra_NativeBridge_nativeWebviewDispatchEvent(JNIEnv *env, jobject o, jstring event, jstring value)
{
 char a[256], b[512], line[800];
 snprintf(line, sizeof line, "nativeWebviewDispatchEvent %s %s", text(env, event, a, sizeof a), text(env, value, b, sizeof b));
 logLine(env, line);
}
