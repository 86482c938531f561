/* Stand-in for the native library "calrodor" (MutiApplication.stringFromJNI / verifyJNI).
 * It decodes nothing: stringFromJNI gives an empty string and verifyJNI gives back what it is
 * given, so the package check in BlurHome fails as the first commit's check intends. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_calrodor_blureditor_MutiApplication_stringFromJNI(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_calrodor_blureditor_MutiApplication_verifyJNI(JNIEnv *env, jclass cls, jstring str) {
    return str;
}
