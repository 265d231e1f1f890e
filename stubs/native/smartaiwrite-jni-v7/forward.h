/*
 * Part of the stand-in for the engine library "smartaiwrite-jni-v7": each native of LocalEngine
 * forwards to the static Java method of the same name and signature in stubs/app/smartaiwrite.
 */
#include <jni.h>

#define FN(name) Java_com_iflytek_inputmethod_business_inputdecode_impl_engine_LocalEngine_##name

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
