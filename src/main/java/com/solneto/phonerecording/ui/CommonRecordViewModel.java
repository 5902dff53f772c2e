package com.solneto.phonerecording.ui;

/**
 * 通用录音
 */
public class CommonRecordViewModel extends RecordFileViewModel {


}
