/*
 * Stand-in for the game's C++ layer (libcocos2dcpp.so): only the natives that the Java side calls.
 * callBack prints "callBack <id> <result> <desc>" through Java's System.out; testCrashInCpp stands
 * for the crash by throwing a RuntimeException into Java.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_TerransForce_HeitaoSdkManager_callBack(
        JNIEnv *env, jclass cls, jint id, jint result, jstring desc) {
    const char *text = desc ? (*env)->GetStringUTFChars(env, desc, NULL) : "null";
    size_t size = strlen(text) + 64;
    char *line = malloc(size);
    snprintf(line, size, "callBack %d %d %s", (int) id, (int) result, text);
    if (desc) {
        (*env)->ReleaseStringUTFChars(env, desc, text);
    }

    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
            "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
    free(line);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_TerransForce_HeitaoSdkManager_testCrashInCpp(
        JNIEnv *env, jclass cls) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), "crash in C++");
}
