/*
 * Stand-in for the native library "abcxyz" of com.android.lib.LibUtil, which cannot be had here.
 * getString hands its argument back unchanged: it decodes nothing.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_android_lib_LibUtil_getString(JNIEnv *env, jclass cls, jstring str)
{
	return str;
}
