/*
 * Stand-in for the native spoken-English evaluation engine that AiET
 * (com.iflytek.elpmobile.engines.spell.impl) loads as "AiTE". Every native of AiET is forwarded
 * to the static method of the same job in the Java class aite.AiTE (stubs/app), which does the
 * work; aite.AiTE's post* natives call AiET's private static callbacks back by name.
 */
#include <jni.h>
#include <stdarg.h>

#define WORKER "aite/AiTE"
#define AIET "com/iflytek/elpmobile/engines/spell/impl/AiET"

static jmethodID method(JNIEnv *env, const char *cls, jclass *c, const char *name, const char *sig)
{
	*c = (*env)->FindClass(env, cls);
	return *c ? (*env)->GetStaticMethodID(env, *c, name, sig) : NULL;
}

static jint fwd_int(JNIEnv *env, const char *name, const char *sig, ...)
{
	jclass c;
	jint r = -1;
	jmethodID m = method(env, WORKER, &c, name, sig);
	if (m) {
		va_list ap;
		va_start(ap, sig);
		r = (*env)->CallStaticIntMethodV(env, c, m, ap);
		va_end(ap);
	}
	return r;
}

static jobject fwd_obj(JNIEnv *env, const char *name, const char *sig, ...)
{
	jclass c;
	jobject r = NULL;
	jmethodID m = method(env, WORKER, &c, name, sig);
	if (m) {
		va_list ap;
		va_start(ap, sig);
		r = (*env)->CallStaticObjectMethodV(env, c, m, ap);
		va_end(ap);
	}
	return r;
}

static void call_void(JNIEnv *env, const char *cls, const char *name, const char *sig, va_list ap)
{
	jclass c;
	jmethodID m = method(env, cls, &c, name, sig);
	if (m)
		(*env)->CallStaticVoidMethodV(env, c, m, ap);
}

static void fwd_void(JNIEnv *env, const char *name, const char *sig, ...)
{
	va_list ap;
	va_start(ap, sig);
	call_void(env, WORKER, name, sig, ap);
	va_end(ap);
}

static void back(JNIEnv *env, const char *name, const char *sig, ...)
{
	va_list ap;
	va_start(ap, sig);
	call_void(env, AIET, name, sig, ap);
	va_end(ap);
}

#define ET(ret, name) JNIEXPORT ret JNICALL Java_com_iflytek_elpmobile_engines_spell_impl_AiET_##name
#define STR "Ljava/lang/String;"

ET(jint, JniCreateAiET)(JNIEnv *env, jobject et) { return fwd_int(env, "createAiET", "()I"); }
ET(jint, JnisetPath)(JNIEnv *env, jobject et, jstring path) { return fwd_int(env, "setPath", "(" STR ")I", path); }
ET(jint, JnisetDataSource)(JNIEnv *env, jobject et, jstring model, jstring txt)
{ return fwd_int(env, "setDataSource", "(" STR STR ")I", model, txt); }
ET(jint, JnisetModelSourceFD)(JNIEnv *env, jobject et, jobject fd, jlong off, jlong len)
{ return fwd_int(env, "setSourceFD", "(ILjava/io/FileDescriptor;JJ)I", 0, fd, off, len); }
ET(jint, JnisetTextSourceFD)(JNIEnv *env, jobject et, jobject fd, jlong off, jlong len)
{ return fwd_int(env, "setSourceFD", "(ILjava/io/FileDescriptor;JJ)I", 1, fd, off, len); }
ET(void, JniSetParam)(JNIEnv *env, jobject et, jint key, jint type, jint value)
{ fwd_void(env, "setParam", "(III)V", key, type, value); }
ET(jint, JniGrmBegin)(JNIEnv *env, jobject et, jint key, jint type, jint english)
{ return fwd_int(env, "grmBegin", "(III)I", key, type, english); }
ET(jint, JniGrmAppend)(JNIEnv *env, jobject et, jint key, jstring text)
{ return fwd_int(env, "grmAppend", "(I" STR ")I", key, text); }
ET(jint, JniGrmEnd)(JNIEnv *env, jobject et, jint key) { return fwd_int(env, "grmEnd", "(I)I", key); }
ET(jint, JniETStart)(JNIEnv *env, jobject et, jint key) { return fwd_int(env, "start", "(I)I", key); }
ET(jint, JniOnThreadRunning)(JNIEnv *env, jobject et, jint key) { return fwd_int(env, "threadRunning", "(I)I", key); }
ET(jint, JniAppendData)(JNIEnv *env, jobject et, jint key, jbyteArray pcm, jint size, jint power)
{ return fwd_int(env, "appendData", "(I[BII)I", key, pcm, size, power); }
ET(jint, JniEndAudio)(JNIEnv *env, jobject et, jint key) { return fwd_int(env, "endAudio", "(I)I", key); }
ET(void, JniClose)(JNIEnv *env, jobject et, jint key) { fwd_void(env, "close", "(I)V", key); }
ET(void, JniUninitAiETP)(JNIEnv *env, jobject et, jint key) { fwd_void(env, "uninit", "(I)V", key); }
ET(jstring, JniGetAllScore)(JNIEnv *env, jobject et, jint key, jint sent, jint word, jint syll, jint phone)
{ return fwd_obj(env, "getAllScore", "(IIIII)" STR, key, sent, word, syll, phone); }
ET(jstring, JniGetPaper)(JNIEnv *env, jobject et, jint key) { return fwd_obj(env, "getPaper", "(I)" STR, key); }
ET(jstring, JniGetOralPaper)(JNIEnv *env, jobject et, jint key, jint mode, jint word, jint sent, jint phone, jint sub)
{ return fwd_obj(env, "getPaper", "(I)" STR, key); }
ET(jbyteArray, JniGetPhone)(JNIEnv *env, jobject et, jint key, jint sent, jint word)
{ return fwd_obj(env, "getPhone", "(III)[B", key, sent, word); }
ET(jint, JniGetErrorCount)(JNIEnv *env, jobject et, jint key, jintArray count)
{ return fwd_int(env, "getErrorCount", "(I[I)I", key, count); }
ET(jstring, JniGetErrorData)(JNIEnv *env, jobject et, jint key, jint index)
{ return fwd_obj(env, "getErrorData", "(II)" STR, key, index); }

#define BACK(name) JNIEXPORT void JNICALL Java_aite_AiTE_##name

BACK(postEvent)(JNIEnv *env, jclass w, jint key, jint ev, jint wp, jint lp)
{ back(env, "onEvent", "(IIII)V", key, ev, wp, lp); }
BACK(postTrackInfo)(JNIEnv *env, jclass w, jint key, jintArray pos, jintArray type, jint n)
{ back(env, "onTrackInfo", "(I[I[II)V", key, pos, type, n); }
BACK(postRecResult)(JNIEnv *env, jclass w, jint key, jint n, jint cp, jstring scores, jstring ids, jstring sizes, jstring words)
{ back(env, "onRecResult", "(III" STR STR STR STR ")V", key, n, cp, scores, ids, sizes, words); }
BACK(postScore)(JNIEnv *env, jclass w, jint type, jint total, jstring score)
{ back(env, "onScore", "(II" STR ")V", type, total, score); }
BACK(postBoundInfo)(JNIEnv *env, jclass w, jint key, jstring info)
{ back(env, "onBoundInfo", "(I" STR ")V", key, info); }
