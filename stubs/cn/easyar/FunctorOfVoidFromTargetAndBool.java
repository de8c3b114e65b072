package cn.easyar;

/** Stand-in for EasyAR Sense's FunctorOfVoidFromTargetAndBool: a target load callback. */
public interface FunctorOfVoidFromTargetAndBool {
	void invoke(Target target, boolean status);
}
