/*
 * Stand-in for the handwriting natives of the engine library "smartaiwrite-jni-v7" (the static
 * nativeHcr* methods of LocalEngine). Each one forwards to the static Java method of the same
 * name and signature in smartaiwrite.HcrEngine (stubs/app), which does the recognition.
 */
#include <jni.h>

#define HCR "smartaiwrite/HcrEngine"
#define FN(name) Java_com_iflytek_inputmethod_business_inputdecode_impl_engine_LocalEngine_##name

/* Finds the Java method; on failure an exception is pending and 0 is returned. */
static jmethodID find(JNIEnv *env, const char *cls, const char *name, const char *sig, jclass *out)
{
	*out = (*env)->FindClass(env, cls);
	return *out ? (*env)->GetStaticMethodID(env, *out, name, sig) : 0;
}

#define CALL_INT(cls, name, sig, ...) \
	jclass k; jmethodID m = find(env, cls, #name, sig, &k); \
	return m ? (*env)->CallStaticIntMethod(env, k, m, ##__VA_ARGS__) : -1;

JNIEXPORT jint JNICALL FN(nativeHcrInit)(JNIEnv *env, jclass c, jobject fd, jlong off, jlong len, jshort type)
{ CALL_INT(HCR, nativeHcrInit, "(Ljava/io/FileDescriptor;JJS)I", fd, off, len, type) }

JNIEXPORT jint JNICALL FN(nativeHcrInitRealTimeRecog)(JNIEnv *env, jclass c)
{ CALL_INT(HCR, nativeHcrInitRealTimeRecog, "()I") }

JNIEXPORT jint JNICALL FN(nativeHcrExitRealTimeRecog)(JNIEnv *env, jclass c)
{ CALL_INT(HCR, nativeHcrExitRealTimeRecog, "()I") }

JNIEXPORT jint JNICALL FN(nativeHcrExit)(JNIEnv *env, jclass c)
{ CALL_INT(HCR, nativeHcrExit, "()I") }

JNIEXPORT jint JNICALL FN(nativeHcrGetParam)(JNIEnv *env, jclass c, jint type)
{ CALL_INT(HCR, nativeHcrGetParam, "(I)I", type) }

JNIEXPORT jint JNICALL FN(nativeHcrSetParam)(JNIEnv *env, jclass c, jint type, jint value)
{ CALL_INT(HCR, nativeHcrSetParam, "(II)I", type, value) }

JNIEXPORT jint JNICALL FN(nativeHcrProcessPoints)(JNIEnv *env, jclass c, jintArray x, jintArray y)
{ CALL_INT(HCR, nativeHcrProcessPoints, "([I[I)I", x, y) }

JNIEXPORT jint JNICALL FN(nativeHcrRecognize)(JNIEnv *env, jclass c, jintArray x, jintArray y, jshortArray out)
{ CALL_INT(HCR, nativeHcrRecognize, "([I[I[S)I", x, y, out) }

JNIEXPORT jint JNICALL FN(nativeHcrUpdateRecogResult)(JNIEnv *env, jclass c, jint flag)
{ CALL_INT(HCR, nativeHcrUpdateRecogResult, "(I)I", flag) }

JNIEXPORT jint JNICALL FN(nativeHcrGetStrokeBound)(JNIEnv *env, jclass c, jintArray bound)
{ CALL_INT(HCR, nativeHcrGetStrokeBound, "([I)I", bound) }

JNIEXPORT jint JNICALL FN(nativeHcrGetRecogResult)(JNIEnv *env, jclass c, jshortArray out)
{ CALL_INT(HCR, nativeHcrGetRecogResult, "([S)I", out) }

JNIEXPORT jint JNICALL FN(nativeHcrSetWritingArea)(JNIEnv *env, jclass c, jint l, jint t, jint r, jint b)
{ CALL_INT(HCR, nativeHcrSetWritingArea, "(IIII)I", l, t, r, b) }
