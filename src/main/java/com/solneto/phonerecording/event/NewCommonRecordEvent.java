package com.solneto.phonerecording.event;

/**
 * 录音文件添加事件
 */
public class NewCommonRecordEvent {
}
