package cn.easyar;

/** Stand-in for EasyAR Sense's FunctorOfVoidFromVideoStatus: a video status callback (0 ready, 1 completed, -1 error). */
public interface FunctorOfVoidFromVideoStatus {
	void invoke(int status);
}
