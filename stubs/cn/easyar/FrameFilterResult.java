package cn.easyar;

/** Stand-in for EasyAR Sense's FrameFilterResult: the base of a component's result. */
public class FrameFilterResult extends RefBase {
}
