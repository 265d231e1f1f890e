/*
 * Part of the stand-ins for the engines' native libraries (stubs/native/<library>): the body of
 * a native that forwards to a static Java method (in stubs/app, or a callback of the app).
 */
#include <jni.h>

/* Finds the Java method; on failure an exception is pending and 0 is returned. */
static jmethodID find(JNIEnv *env, const char *cls, const char *name, const char *sig, jclass *out)
{
	*out = (*env)->FindClass(env, cls);
	return *out ? (*env)->GetStaticMethodID(env, *out, name, sig) : 0;
}

/* Body of a forwarding native: kind is the JNI call kind (Int, Boolean, Object, ...). */
#define FORWARD(type, kind, cls, name, sig, ...) \
	{ jclass k; jmethodID m = find(env, cls, name, sig, &k); \
	  return m ? (type) (*env)->CallStatic##kind##Method(env, k, m, ##__VA_ARGS__) : (type) 0; }

#define FORWARD_VOID(cls, name, sig, ...) \
	{ jclass k; jmethodID m = find(env, cls, name, sig, &k); \
	  if (m) (*env)->CallStaticVoidMethod(env, k, m, ##__VA_ARGS__); }
