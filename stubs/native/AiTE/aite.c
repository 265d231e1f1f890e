/*
 * Stand-in for the native spoken-English evaluation engine that AiET
 * (com.iflytek.elpmobile.engines.spell.impl) loads as "AiTE". Every native of AiET is forwarded
 * to the static method of the same job in the Java class aite.AiTE (stubs/app), which does the
 * work; aite.AiTE's post* natives call AiET's private static callbacks back by name.
 */
#include "../forward.h"

#define WORKER "aite/AiTE"
#define AIET "com/iflytek/elpmobile/engines/spell/impl/AiET"

#define ET(ret, name) JNIEXPORT ret JNICALL Java_com_iflytek_elpmobile_engines_spell_impl_AiET_##name
#define STR "Ljava/lang/String;"

ET(jint, JniCreateAiET)(JNIEnv *env, jobject et) FORWARD(jint, Int, WORKER, "createAiET", "()I")
ET(jint, JnisetPath)(JNIEnv *env, jobject et, jstring path) FORWARD(jint, Int, WORKER, "setPath", "(" STR ")I", path)
ET(jint, JnisetDataSource)(JNIEnv *env, jobject et, jstring model, jstring txt)
FORWARD(jint, Int, WORKER, "setDataSource", "(" STR STR ")I", model, txt)
ET(jint, JnisetModelSourceFD)(JNIEnv *env, jobject et, jobject fd, jlong off, jlong len)
FORWARD(jint, Int, WORKER, "setSourceFD", "(ILjava/io/FileDescriptor;JJ)I", 0, fd, off, len)
ET(jint, JnisetTextSourceFD)(JNIEnv *env, jobject et, jobject fd, jlong off, jlong len)
FORWARD(jint, Int, WORKER, "setSourceFD", "(ILjava/io/FileDescriptor;JJ)I", 1, fd, off, len)
ET(void, JniSetParam)(JNIEnv *env, jobject et, jint key, jint type, jint value)
FORWARD_VOID(WORKER, "setParam", "(III)V", key, type, value)
ET(jint, JniGrmBegin)(JNIEnv *env, jobject et, jint key, jint type, jint english)
FORWARD(jint, Int, WORKER, "grmBegin", "(III)I", key, type, english)
ET(jint, JniGrmAppend)(JNIEnv *env, jobject et, jint key, jstring text)
FORWARD(jint, Int, WORKER, "grmAppend", "(I" STR ")I", key, text)
ET(jint, JniGrmEnd)(JNIEnv *env, jobject et, jint key) FORWARD(jint, Int, WORKER, "grmEnd", "(I)I", key)
ET(jint, JniETStart)(JNIEnv *env, jobject et, jint key) FORWARD(jint, Int, WORKER, "start", "(I)I", key)
ET(jint, JniOnThreadRunning)(JNIEnv *env, jobject et, jint key) FORWARD(jint, Int, WORKER, "threadRunning", "(I)I", key)
ET(jint, JniAppendData)(JNIEnv *env, jobject et, jint key, jbyteArray pcm, jint size, jint power)
FORWARD(jint, Int, WORKER, "appendData", "(I[BII)I", key, pcm, size, power)
ET(jint, JniEndAudio)(JNIEnv *env, jobject et, jint key) FORWARD(jint, Int, WORKER, "endAudio", "(I)I", key)
ET(void, JniClose)(JNIEnv *env, jobject et, jint key) FORWARD_VOID(WORKER, "close", "(I)V", key)
ET(void, JniUninitAiETP)(JNIEnv *env, jobject et, jint key) FORWARD_VOID(WORKER, "uninit", "(I)V", key)
ET(jstring, JniGetAllScore)(JNIEnv *env, jobject et, jint key, jint sent, jint word, jint syll, jint phone)
FORWARD(jstring, Object, WORKER, "getAllScore", "(IIIII)" STR, key, sent, word, syll, phone)
ET(jstring, JniGetPaper)(JNIEnv *env, jobject et, jint key) FORWARD(jstring, Object, WORKER, "getPaper", "(I)" STR, key)
ET(jstring, JniGetOralPaper)(JNIEnv *env, jobject et, jint key, jint mode, jint word, jint sent, jint phone, jint sub)
FORWARD(jstring, Object, WORKER, "getPaper", "(I)" STR, key)
ET(jbyteArray, JniGetPhone)(JNIEnv *env, jobject et, jint key, jint sent, jint word)
FORWARD(jbyteArray, Object, WORKER, "getPhone", "(III)[B", key, sent, word)
ET(jint, JniGetErrorCount)(JNIEnv *env, jobject et, jint key, jintArray count)
FORWARD(jint, Int, WORKER, "getErrorCount", "(I[I)I", key, count)
ET(jstring, JniGetErrorData)(JNIEnv *env, jobject et, jint key, jint index)
FORWARD(jstring, Object, WORKER, "getErrorData", "(II)" STR, key, index)

#define BACK(name) JNIEXPORT void JNICALL Java_aite_AiTE_##name

BACK(postEvent)(JNIEnv *env, jclass w, jint key, jint ev, jint wp, jint lp)
FORWARD_VOID(AIET, "onEvent", "(IIII)V", key, ev, wp, lp)
BACK(postTrackInfo)(JNIEnv *env, jclass w, jint key, jintArray pos, jintArray type, jint n)
FORWARD_VOID(AIET, "onTrackInfo", "(I[I[II)V", key, pos, type, n)
BACK(postRecResult)(JNIEnv *env, jclass w, jint key, jint n, jint cp, jstring scores, jstring ids, jstring sizes, jstring words)
FORWARD_VOID(AIET, "onRecResult", "(III" STR STR STR STR ")V", key, n, cp, scores, ids, sizes, words)
BACK(postScore)(JNIEnv *env, jclass w, jint type, jint total, jstring score)
FORWARD_VOID(AIET, "onScore", "(II" STR ")V", type, total, score)
BACK(postBoundInfo)(JNIEnv *env, jclass w, jint key, jstring info)
FORWARD_VOID(AIET, "onBoundInfo", "(I" STR ")V", key, info)
