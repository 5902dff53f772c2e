package com.solneto.phonerecording.core.utils;

/**
 * 使联系人名可用于文件名：只保留文字、数字、点、下划线和减号
 */
public class NameSanitizer {

    public String sanitizeName(String name) {
        if (name == null) {
            return "";
        }
        return name.trim().replaceAll("[^\\p{L}\\p{N}._-]+", "_");
    }
}
