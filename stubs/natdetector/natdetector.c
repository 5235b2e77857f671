/*
 * Stand-in for the native NAT detector (libnatdetector.so) that
 * io.dravoza.jericho.natdetector.NatDetectorBridge calls through JNI: it detects nothing, so the
 * last NAT type stays UNKNOWN. Build it with the NDK for each ABI of the app, e.g.
 * $CC -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux natdetector.c -o libnatdetector.so
 * Not the real detector; see README "Stand-ins".
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_io_dravoza_jericho_natdetector_NatDetectorBridge_00024CppProxy_detectNatType(
        JNIEnv *env, jclass clazz, jstring host, jint port, jstring localAddress, jint localPort) {
}

JNIEXPORT jobject JNICALL
Java_io_dravoza_jericho_natdetector_NatDetectorBridge_00024CppProxy_getLastNatType(JNIEnv *env, jclass clazz) {
    jclass natType = (*env)->FindClass(env, "io/dravoza/jericho/natdetector/NatType");
    jfieldID unknown = (*env)->GetStaticFieldID(env, natType, "UNKNOWN", "Lio/dravoza/jericho/natdetector/NatType;");
    return (*env)->GetStaticObjectField(env, natType, unknown);
}

JNIEXPORT void JNICALL
Java_io_dravoza_jericho_natdetector_NatDetectorBridge_00024CppProxy_nativeDestroy(
        JNIEnv *env, jobject thiz, jlong nativeRef) {
}
