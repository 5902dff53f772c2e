package com.solneto.phonerecording.core.event;

/**
 * 录音数量或大小变化事件
 */
public class UpdateStatsEvent {
}
