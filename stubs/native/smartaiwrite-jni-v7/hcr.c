/*
 * Stand-in for the handwriting natives of the engine library "smartaiwrite-jni-v7" (the static
 * nativeHcr* methods of LocalEngine). Each one forwards to the static Java method of the same
 * name and signature in smartaiwrite.HcrEngine (stubs/app), which does the recognition.
 */
#include "../forward.h"

#define FN(name) Java_com_iflytek_inputmethod_business_inputdecode_impl_engine_LocalEngine_##name

#define HCR "smartaiwrite/HcrEngine"

JNIEXPORT jint JNICALL FN(nativeHcrInit)(JNIEnv *env, jclass cls, jobject fd, jlong off, jlong len, jshort type)
FORWARD(jint, Int, HCR, "nativeHcrInit", "(Ljava/io/FileDescriptor;JJS)I", fd, off, len, type)

JNIEXPORT jint JNICALL FN(nativeHcrInitRealTimeRecog)(JNIEnv *env, jclass cls)
FORWARD(jint, Int, HCR, "nativeHcrInitRealTimeRecog", "()I")

JNIEXPORT jint JNICALL FN(nativeHcrExitRealTimeRecog)(JNIEnv *env, jclass cls)
FORWARD(jint, Int, HCR, "nativeHcrExitRealTimeRecog", "()I")

JNIEXPORT jint JNICALL FN(nativeHcrExit)(JNIEnv *env, jclass cls)
FORWARD(jint, Int, HCR, "nativeHcrExit", "()I")

JNIEXPORT jint JNICALL FN(nativeHcrGetParam)(JNIEnv *env, jclass cls, jint type)
FORWARD(jint, Int, HCR, "nativeHcrGetParam", "(I)I", type)

JNIEXPORT jint JNICALL FN(nativeHcrSetParam)(JNIEnv *env, jclass cls, jint type, jint value)
FORWARD(jint, Int, HCR, "nativeHcrSetParam", "(II)I", type, value)

JNIEXPORT jint JNICALL FN(nativeHcrProcessPoints)(JNIEnv *env, jclass cls, jintArray x, jintArray y)
FORWARD(jint, Int, HCR, "nativeHcrProcessPoints", "([I[I)I", x, y)

JNIEXPORT jint JNICALL FN(nativeHcrRecognize)(JNIEnv *env, jclass cls, jintArray x, jintArray y, jshortArray out)
FORWARD(jint, Int, HCR, "nativeHcrRecognize", "([I[I[S)I", x, y, out)

JNIEXPORT jint JNICALL FN(nativeHcrUpdateRecogResult)(JNIEnv *env, jclass cls, jint flag)
FORWARD(jint, Int, HCR, "nativeHcrUpdateRecogResult", "(I)I", flag)

JNIEXPORT jint JNICALL FN(nativeHcrGetStrokeBound)(JNIEnv *env, jclass cls, jintArray bound)
FORWARD(jint, Int, HCR, "nativeHcrGetStrokeBound", "([I)I", bound)

JNIEXPORT jint JNICALL FN(nativeHcrGetRecogResult)(JNIEnv *env, jclass cls, jshortArray out)
FORWARD(jint, Int, HCR, "nativeHcrGetRecogResult", "([S)I", out)

JNIEXPORT jint JNICALL FN(nativeHcrSetWritingArea)(JNIEnv *env, jclass cls, jint l, jint t, jint r, jint b)
FORWARD(jint, Int, HCR, "nativeHcrSetWritingArea", "(IIII)I", l, t, r, b)
