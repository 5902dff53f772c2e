package com.solneto.phonerecording.core.utils;

import android.telephony.PhoneNumberUtils;

public class PhoneNumberCompareUtils {

    /**
     * 宽松比较两个号码（忽略分隔符与国家码前缀等差异）
     */
    public static boolean isMatch(String number1, String number2) {
        if (number1 == null || number2 == null) {
            return number1 == number2;
        }
        return PhoneNumberUtils.compare(number1.trim(), number2.trim());
    }
}
