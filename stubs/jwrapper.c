/*
 * Stand-in for the proprietary native stream proxy "jwrapper" behind ZenraNex.Interface, which
 * can't be had here. It keeps the proxy's state and reports the native error codes that
 * Interface.getError maps (0 NOERROR, 10 ALREADYCONNECTED, ...). It opens no connection.
 */
#include <jni.h>

#define NOERROR 0
#define ALREADYCONNECTED 10

static int running = 0;
static int last_error = NOERROR;

JNIEXPORT jint JNICALL Java_ZenraNex_Interface_GetLastError(JNIEnv *env, jobject self) {
	return last_error;
}

JNIEXPORT void JNICALL Java_ZenraNex_Interface_Disconnect(JNIEnv *env, jobject self) {
	last_error = NOERROR;
}

JNIEXPORT jint JNICALL Java_ZenraNex_Interface_StartProxy(JNIEnv *env, jobject self) {
	if (running) {
		last_error = ALREADYCONNECTED;
	} else {
		running = 1;
		last_error = NOERROR;
	}
	return last_error;
}

JNIEXPORT void JNICALL Java_ZenraNex_Interface_StopProxy(JNIEnv *env, jobject self) {
	running = 0;
}
