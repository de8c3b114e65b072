package cn.easyar;

/** Stand-in for EasyAR Sense's CallbackScheduler: where the engine's callbacks are run. */
public abstract class CallbackScheduler extends RefBase {
	abstract void post(Runnable callback);
}
