/*
 * The app's native keys library, read by GbUtils. The keys are hidden strings that are not
 * supplied here, so each getter returns NULL and GbUtils.decryptI/V/B give null.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_arcade_game_booster_utils_GbUtils_getNativeKey1(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_arcade_game_booster_utils_GbUtils_getI(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_arcade_game_booster_utils_GbUtils_getV(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_arcade_game_booster_utils_GbUtils_getB(JNIEnv *env, jclass cls) {
    return NULL;
}
