package cn.easyar;

/** Stand-in for EasyAR Sense's OutputFrameSource: a component's OutputFrame output port. */
public class OutputFrameSource extends Source<OutputFrame, OutputFrameSink> {
}
