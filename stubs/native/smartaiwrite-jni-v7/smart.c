/*
 * Stand-in for the keystroke natives of the engine library "smartaiwrite-jni-v7" (the static
 * nativeSmart* methods of LocalEngine that the app calls). Each one forwards to the static Java
 * method of the same name and signature in smartaiwrite.SmartEngine (stubs/app), which does the
 * decoding; the overloaded ones carry JNI's long names.
 */
#include "../forward.h"

#define FN(name) Java_com_iflytek_inputmethod_business_inputdecode_impl_engine_LocalEngine_##name

#define SMART "smartaiwrite/SmartEngine"

JNIEXPORT jboolean JNICALL FN(nativeSmartInitEngine)(JNIEnv *env, jclass cls)
FORWARD(jboolean, Boolean, SMART, "nativeSmartInitEngine", "()Z")

JNIEXPORT void JNICALL FN(nativeSmartReleaseEngine)(JNIEnv *env, jclass cls)
FORWARD_VOID(SMART, "nativeSmartReleaseEngine", "()V")

JNIEXPORT void JNICALL FN(nativeSmartSetInputMethod)(JNIEnv *env, jclass cls, jint a, jint b)
FORWARD_VOID(SMART, "nativeSmartSetInputMethod", "(II)V", a, b)

JNIEXPORT void JNICALL FN(nativeSmartSetFuzzyPinyinRules)(JNIEnv *env, jclass cls, jint a)
FORWARD_VOID(SMART, "nativeSmartSetFuzzyPinyinRules", "(I)V", a)

JNIEXPORT void JNICALL FN(nativeSmartBeginKeyProcessingSession)(JNIEnv *env, jclass cls, jint a)
FORWARD_VOID(SMART, "nativeSmartBeginKeyProcessingSession", "(I)V", a)

JNIEXPORT jcharArray JNICALL FN(nativeSmartGetEmitKeys)(JNIEnv *env, jclass cls, jint a)
FORWARD(jcharArray, Object, SMART, "nativeSmartGetEmitKeys", "(I)[C", a)

JNIEXPORT jint JNICALL FN(nativeSmartProcessInputKeys)(JNIEnv *env, jclass cls, jstring a, jintArray b, jchar c)
FORWARD(jint, Int, SMART, "nativeSmartProcessInputKeys", "(Ljava/lang/String;[IC)I", a, b, c)

JNIEXPORT jobject JNICALL FN(nativeSmartGetEmitStrings)(JNIEnv *env, jclass cls, jint a)
FORWARD(jobject, Object, SMART, "nativeSmartGetEmitStrings", "(I)Lcom/iflytek/inputmethod/business/inputdecode/impl/keystoke/entity/SmartResult;", a)

JNIEXPORT jint JNICALL FN(nativeSmartGetCombinationKeysCount)(JNIEnv *env, jclass cls)
FORWARD(jint, Int, SMART, "nativeSmartGetCombinationKeysCount", "()I")

JNIEXPORT jint JNICALL FN(nativeSmartGetUserWordsCount)(JNIEnv *env, jclass cls, jint a)
FORWARD(jint, Int, SMART, "nativeSmartGetUserWordsCount", "(I)I", a)

JNIEXPORT jcharArray JNICALL FN(nativeSmartGetCombinationKeys)(JNIEnv *env, jclass cls, jint a)
FORWARD(jcharArray, Object, SMART, "nativeSmartGetCombinationKeys", "(I)[C", a)

JNIEXPORT jcharArray JNICALL FN(nativeSmartGetParsedKeys)(JNIEnv *env, jclass cls)
FORWARD(jcharArray, Object, SMART, "nativeSmartGetParsedKeys", "()[C")

JNIEXPORT jcharArray JNICALL FN(nativeSmartGetUserWord__II)(JNIEnv *env, jclass cls, jint a, jint b)
FORWARD(jcharArray, Object, SMART, "nativeSmartGetUserWord", "(II)[C", a, b)

JNIEXPORT jobject JNICALL FN(nativeSmartGetUserWord__I)(JNIEnv *env, jclass cls, jint a)
FORWARD(jobject, Object, SMART, "nativeSmartGetUserWord", "(I)Lcom/iflytek/inputmethod/business/inputdecode/impl/engine/EngineWord;", a)

JNIEXPORT jint JNICALL FN(nativeSmartGetOutputStringCount)(JNIEnv *env, jclass cls, jboolean a)
FORWARD(jint, Int, SMART, "nativeSmartGetOutputStringCount", "(Z)I", a)

JNIEXPORT jint JNICALL FN(nativeSmartGetMoreOutputStringCount)(JNIEnv *env, jclass cls)
FORWARD(jint, Int, SMART, "nativeSmartGetMoreOutputStringCount", "()I")

JNIEXPORT jobject JNICALL FN(nativeSmartLoadClassDict)(JNIEnv *env, jclass cls, jstring a, jboolean b)
FORWARD(jobject, Object, SMART, "nativeSmartLoadClassDict", "(Ljava/lang/String;Z)Lcom/iflytek/inputmethod/business/inputdecode/impl/keystoke/entity/ClassDictInfo;", a, b)

JNIEXPORT jint JNICALL FN(nativeSmartLoadCustomDict)(JNIEnv *env, jclass cls, jstring a, jint b, jboolean c)
FORWARD(jint, Int, SMART, "nativeSmartLoadCustomDict", "(Ljava/lang/String;IZ)I", a, b, c)

JNIEXPORT jboolean JNICALL FN(nativeSmartLoadHotDict)(JNIEnv *env, jclass cls, jstring a)
FORWARD(jboolean, Boolean, SMART, "nativeSmartLoadHotDict", "(Ljava/lang/String;)Z", a)

JNIEXPORT jint JNICALL FN(nativeSmartImportUserDirs__Ljava_lang_String_2I)(JNIEnv *env, jclass cls, jstring a, jint b)
FORWARD(jint, Int, SMART, "nativeSmartImportUserDirs", "(Ljava/lang/String;I)I", a, b)

JNIEXPORT jboolean JNICALL FN(nativeSmartSaveCustomPhrases)(JNIEnv *env, jclass cls, jstring a, jint b)
FORWARD(jboolean, Boolean, SMART, "nativeSmartSaveCustomPhrases", "(Ljava/lang/String;I)Z", a, b)

JNIEXPORT jboolean JNICALL FN(nativeSmartSaveUserWords)(JNIEnv *env, jclass cls, jstring a, jint b)
FORWARD(jboolean, Boolean, SMART, "nativeSmartSaveUserWords", "(Ljava/lang/String;I)Z", a, b)

JNIEXPORT jint JNICALL FN(nativeSmartGetWordAssociation)(JNIEnv *env, jclass cls, jcharArray a, jboolean b)
FORWARD(jint, Int, SMART, "nativeSmartGetWordAssociation", "([CZ)I", a, b)

JNIEXPORT jobject JNICALL FN(nativeSmartGetCustomPhrase)(JNIEnv *env, jclass cls, jint a)
FORWARD(jobject, Object, SMART, "nativeSmartGetCustomPhrase", "(I)Lcom/iflytek/inputmethod/business/inputdecode/impl/keystoke/entity/CustomPhrases;", a)

JNIEXPORT jboolean JNICALL FN(nativeSmartAddUserWord)(JNIEnv *env, jclass cls, jcharArray a, jint b)
FORWARD(jboolean, Boolean, SMART, "nativeSmartAddUserWord", "([CI)Z", a, b)

JNIEXPORT jboolean JNICALL FN(nativeSmartDeleteUserWords)(JNIEnv *env, jclass cls, jint a)
FORWARD(jboolean, Boolean, SMART, "nativeSmartDeleteUserWords", "(I)Z", a)

JNIEXPORT jboolean JNICALL FN(nativeSmartDeleteUserWord)(JNIEnv *env, jclass cls, jcharArray a, jboolean b)
FORWARD(jboolean, Boolean, SMART, "nativeSmartDeleteUserWord", "([CZ)Z", a, b)

JNIEXPORT jboolean JNICALL FN(nativeSmartAddCustomPhrase)(JNIEnv *env, jclass cls, jcharArray a, jcharArray b, jint c)
FORWARD(jboolean, Boolean, SMART, "nativeSmartAddCustomPhrase", "([C[CI)Z", a, b, c)

JNIEXPORT jboolean JNICALL FN(nativeSmartDelCustomPhrase)(JNIEnv *env, jclass cls, jcharArray a, jcharArray b)
FORWARD(jboolean, Boolean, SMART, "nativeSmartDelCustomPhrase", "([C[C)Z", a, b)

JNIEXPORT jint JNICALL FN(nativeSmartGetCustomPhraseCnt)(JNIEnv *env, jclass cls)
FORWARD(jint, Int, SMART, "nativeSmartGetCustomPhraseCnt", "()I")

JNIEXPORT jboolean JNICALL FN(nativeSmartSetCustomPhrasesPos)(JNIEnv *env, jclass cls, jint a)
FORWARD(jboolean, Boolean, SMART, "nativeSmartSetCustomPhrasesPos", "(I)Z", a)

JNIEXPORT jboolean JNICALL FN(nativeSmartAddUserCode)(JNIEnv *env, jclass cls, jcharArray a, jint b)
FORWARD(jboolean, Boolean, SMART, "nativeSmartAddUserCode", "([CI)Z", a, b)

JNIEXPORT jboolean JNICALL FN(nativeSmartDetachClassDict)(JNIEnv *env, jclass cls, jstring a)
FORWARD(jboolean, Boolean, SMART, "nativeSmartDetachClassDict", "(Ljava/lang/String;)Z", a)

JNIEXPORT jobject JNICALL FN(nativeSmartLoadInternalClsDict)(JNIEnv *env, jclass cls, jobject a, jlong b, jlong c, jboolean d)
FORWARD(jobject, Object, SMART, "nativeSmartLoadInternalClsDict", "(Ljava/io/FileDescriptor;JJZ)Lcom/iflytek/inputmethod/business/inputdecode/impl/keystoke/entity/ClassDictInfo;", a, b, c, d)

JNIEXPORT jboolean JNICALL FN(nativeSmartLoadUserDict)(JNIEnv *env, jclass cls, jstring a)
FORWARD(jboolean, Boolean, SMART, "nativeSmartLoadUserDict", "(Ljava/lang/String;)Z", a)

JNIEXPORT jboolean JNICALL FN(nativeSmartLoadMainDict)(JNIEnv *env, jclass cls, jobject a, jlong b, jlong c)
FORWARD(jboolean, Boolean, SMART, "nativeSmartLoadMainDict", "(Ljava/io/FileDescriptor;JJ)Z", a, b, c)

JNIEXPORT jint JNICALL FN(nativeSmartLoadInternalCustomDict)(JNIEnv *env, jclass cls, jobject a, jlong b, jlong c, jint d, jboolean e)
FORWARD(jint, Int, SMART, "nativeSmartLoadInternalCustomDict", "(Ljava/io/FileDescriptor;JJIZ)I", a, b, c, d, e)

JNIEXPORT jboolean JNICALL FN(nativeSmartLoadAuxiDict)(JNIEnv *env, jclass cls, jobject a, jlong b, jlong c)
FORWARD(jboolean, Boolean, SMART, "nativeSmartLoadAuxiDict", "(Ljava/io/FileDescriptor;JJ)Z", a, b, c)

JNIEXPORT jboolean JNICALL FN(nativeSmartLoadSymbols)(JNIEnv *env, jclass cls, jobject a, jlong b, jlong c)
FORWARD(jboolean, Boolean, SMART, "nativeSmartLoadSymbols", "(Ljava/io/FileDescriptor;JJ)Z", a, b, c)

JNIEXPORT jboolean JNICALL FN(nativeSmartLoadMapping)(JNIEnv *env, jclass cls, jobject a, jlong b, jlong c)
FORWARD(jboolean, Boolean, SMART, "nativeSmartLoadMapping", "(Ljava/io/FileDescriptor;JJ)Z", a, b, c)

JNIEXPORT jint JNICALL FN(nativeSmartQueryWordInfo)(JNIEnv *env, jclass cls, jcharArray a, jboolean b, jboolean c)
FORWARD(jint, Int, SMART, "nativeSmartQueryWordInfo", "([CZZ)I", a, b, c)
