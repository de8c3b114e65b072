package cn.easyar;

/** Stand-in for EasyAR Sense's FeedbackFrameSource: a component's FeedbackFrame output port. */
public class FeedbackFrameSource extends Source<FeedbackFrame, FeedbackFrameSink> {
}
