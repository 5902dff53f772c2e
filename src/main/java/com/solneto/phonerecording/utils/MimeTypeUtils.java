/*
 * Maps a file name to an audio MIME type by taking the text after its last dot and matching it,
 * ignoring case, against a fixed list of extensions.
 */
package com.solneto.phonerecording.utils;

public class MimeTypeUtils {
    
    /**
     * 获取文件后缀名但不包括点号
     *
     * @param filename 文件名称
     * @return 文件后缀名
     */
    public static String getFileExtensionWithoutDot(String filename) {
        int lastDotIndex = filename.lastIndexOf('.');
        // Requiring an index above zero means a name with no dot or only a leading dot (".amr")
        // yields an empty extension, while "a.b.mp3" yields "mp3".
        if (lastDotIndex > 0) {
            return filename.substring(lastDotIndex + 1);
        }
        return ""; // 没有扩展名
    }

    public static String getMimeType(String filename) {
        String extension = getFileExtensionWithoutDot(filename);
        return getMimeTypeByExtension(extension);
    }
    public static String getMimeTypeByExtension(String extension) {

        // Three extensions share one type.
        if(extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("3gpp") || extension.equalsIgnoreCase("amr")){
            return "audio/3gpp";
        }else if(extension.equalsIgnoreCase("mp4")){
            return "audio/mp4";
        }else if(extension.equalsIgnoreCase("aac")){
            return "audio/x-aac";
        }else if(extension.equalsIgnoreCase("wav")){
            return "audio/x-wav";
        }else if(extension.equalsIgnoreCase("ogg")){
            return "audio/ogg";
        }else if(extension.equalsIgnoreCase("flac")){
            return "audio/flac";
        } else if (extension.equalsIgnoreCase("m4a")) {
            // Gives the same type as "mp4".
            return "audio/mp4";
        } else if (extension.equalsIgnoreCase("mp3")) {
        return "audio/mp3";
        } else if (extension.equalsIgnoreCase("m4b")) {
        return "audio/m4b";
    }else{
        // Any unlisted extension, including the empty one, falls back to this wildcard.
        return "audio/*";
    }
    }
}
