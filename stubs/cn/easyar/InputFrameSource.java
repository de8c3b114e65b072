package cn.easyar;

/** Stand-in for EasyAR Sense's InputFrameSource: a component's InputFrame output port. */
public class InputFrameSource extends Source<InputFrame, InputFrameSink> {
}
