package com.solneto.xbqcore.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellUtils {

    public static class CommandResult {
        public int result;
        public String successMsg;

        public CommandResult(int result, String successMsg) {
            this.result = result;
            this.successMsg = successMsg;
        }
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exec 2>/dev/null\n");
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            os.close();
            String successMsg = read(process.getInputStream());
            return new CommandResult(process.waitFor(), successMsg);
        } catch (Exception e) {
            LogUtils.e(e);
            return new CommandResult(-1, null);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
        }
        return builder.toString();
    }
}
