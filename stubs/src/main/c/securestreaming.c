/*
 * Stand-in for the native library libsecurestreaming (a local DPI-bypass SOCKS proxy that no
 * registry serves): the three JNI entry points of SecureStreamingManager hand the work to
 * com.norrivan.stubs.proxy.LocalSocksProxy, a plain forwarding SOCKS5 proxy written in Java.
 */
#include <jni.h>

static jint call_proxy(JNIEnv *env, const char *name, const char *sig, jobjectArray args) {
    jclass proxy = (*env)->FindClass(env, "com/norrivan/stubs/proxy/LocalSocksProxy");
    if (proxy == NULL) {
        return -1;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, proxy, name, sig);
    if (method == NULL) {
        return -1;
    }
    return args != NULL
        ? (*env)->CallStaticIntMethod(env, proxy, method, args)
        : (*env)->CallStaticIntMethod(env, proxy, method);
}

JNIEXPORT jint JNICALL
Java_com_norrivan_app_data_remote_proxy_SecureStreamingManager_jniStartProxy(JNIEnv *env, jobject self, jobjectArray args) {
    return call_proxy(env, "run", "([Ljava/lang/String;)I", args);
}

JNIEXPORT jint JNICALL
Java_com_norrivan_app_data_remote_proxy_SecureStreamingManager_jniStopProxy(JNIEnv *env, jobject self) {
    return call_proxy(env, "stop", "()I", NULL);
}

JNIEXPORT jint JNICALL
Java_com_norrivan_app_data_remote_proxy_SecureStreamingManager_jniForceClose(JNIEnv *env, jobject self) {
    return call_proxy(env, "forceClose", "()I", NULL);
}
