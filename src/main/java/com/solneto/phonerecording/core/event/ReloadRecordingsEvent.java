package com.solneto.phonerecording.core.event;

/**
 * 联系人变化后重新加载录音列表
 */
public class ReloadRecordingsEvent {
}
