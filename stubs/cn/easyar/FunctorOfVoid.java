package cn.easyar;

/** Stand-in for EasyAR Sense's FunctorOfVoid: a callback with no arguments. */
public interface FunctorOfVoid {
	void invoke();
}
