package com.solneto.xbqcore.utils;

import java.io.File;
import java.io.RandomAccessFile;

public class AudioUtils {

    public static class AudioInfo {
        private final long duration;

        AudioInfo(long duration) {
            this.duration = duration;
        }

        /**
         * 时长(毫秒)
         */
        public long getDuration() {
            return duration;
        }
    }

    /**
     * 从 WAV 文件头读取时长；头里的数据长度不对时按文件实际长度计算；非 WAV 时长为 0
     */
    public static AudioInfo getAudioInfo(String path) {
        File file = new File(path);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            byte[] header = new byte[12];
            raf.readFully(header);
            if (!"RIFF".equals(new String(header, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(header, 8, 4, "US-ASCII"))) {
                return new AudioInfo(0);
            }
            long byteRate = 0;
            byte[] chunk = new byte[8];
            while (raf.getFilePointer() + 8 <= raf.length()) {
                raf.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = readIntLE(chunk, 4) & 0xffffffffL;
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[16];
                    raf.readFully(fmt);
                    byteRate = readIntLE(fmt, 8) & 0xffffffffL;
                    raf.seek(raf.getFilePointer() + size - 16 + (size & 1));
                } else if ("data".equals(id)) {
                    long remain = raf.length() - raf.getFilePointer();
                    long dataSize = size == 0 || size > remain ? remain : size;
                    return new AudioInfo(byteRate == 0 ? 0 : dataSize * 1000 / byteRate);
                } else {
                    raf.seek(raf.getFilePointer() + size + (size & 1));
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return new AudioInfo(0);
    }

    private static int readIntLE(byte[] b, int offset) {
        return (b[offset] & 0xff) | (b[offset + 1] & 0xff) << 8 | (b[offset + 2] & 0xff) << 16 | (b[offset + 3] & 0xff) << 24;
    }
}
