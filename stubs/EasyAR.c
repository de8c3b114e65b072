/* Stand-in for the EasyAR Sense SDK's native library (libEasyAR.so), which can't be had here.
 * B4AEasyAR loads it with System.loadLibrary("EasyAR"); the stand-in's engine is plain Java in
 * stubs/cn/easyar, so this library only has to load. */
int JNI_OnLoad(void *vm, void *reserved)
{
	return 0x00010006; /* JNI_VERSION_1_6 */
}
