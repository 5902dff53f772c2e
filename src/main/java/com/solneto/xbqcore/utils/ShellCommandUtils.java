/*
 * Runs shell commands through ShellUtils.execCommand and turns their text output into Java values:
 * system properties as a map, a list or a single string, kernel details from /proc/version, and
 * dangerous permission names. Each method runs its own command and parses only that output, so no
 * state is shared and calls need no order. On a nonzero result code, each method returns an empty
 * collection, an empty string or a fallback word.
 */
package com.solneto.xbqcore.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShellCommandUtils {

    /**
     * Each regex match is one "[key]: [value]" pair, so "[ro.build.type]: [user]" maps
     * ro.build.type to user; a key seen twice keeps its last value.
     */
    public static Map<String, String> getPropMap() {
        Map<String, String> propListMap = new HashMap<>();
        ShellUtils.CommandResult res = ShellUtils.execCommand("/system/bin/getprop", false);
        if (res.result == 0) {
            Pattern p = Pattern.compile("\\[([^\\]]*)]\\:\\s*\\[([^\\]]*)]");
            Matcher m = p.matcher(res.successMsg);
            while (m.find()) {
                propListMap.put(m.group(1), m.group(2));
            }
        }
        return propListMap;
    }

    public static List<String> getPropList() {
        List<String> propList = new ArrayList<>();
        ShellUtils.CommandResult res = ShellUtils.execCommand("/system/bin/getprop", false);
        if (res.result == 0) {
            Pattern p = Pattern.compile("\\[([^\\]]*)]\\:\\s*\\[([^\\]]*)]");
            Matcher m = p.matcher(res.successMsg);
            while (m.find()) {
                // group() is the whole matched pair text, brackets included, not just the key or
                // value.
                propList.add(m.group());
            }
        }
        return propList;
    }

    public static String getProp(String propName) {
        // The name is appended after a space unquoted, and successMsg is returned as the command
        // printed it.
        String getPropCommand = String.format("/system/bin/getprop %s", propName);
        ShellUtils.CommandResult res = ShellUtils.execCommand(getPropCommand, false);
        if (res.result == 0) {
            return res.successMsg;
        } else {
            return "";
        }
    }

    public static String getOsKernel() {
        ShellUtils.CommandResult res = ShellUtils
                .execCommand("cat /proc/version", false);
        if (res.result == 0) {
            String[] tokens = res.successMsg.split(" ");
            if (tokens.length > 2) {
                // For "Linux version 4.14.0 (...)" the tokens are "Linux", "version", "4.14.0", so
                // index 2 is the release.
                return tokens[2];
            }
        }
        return "Unvailable";
    }


    /**
     * Performs the processing of /proc/version data
     *
     * @param procVersionStr The contents of your /proc/version file
     * @return A string containing the parsed output of the /proc/version file
     */
    public static String formatKernel(String procVersionStr) {
        // Group 1 is the release, 2 the builder inside parentheses, 3 a build tag such as #1, and
        // 4 everything from the weekday on; the gcc part is matched but not captured.
        String PROC_VERSION_REGEX =
                "Linux version (\\S+) \\((\\S+?)\\) (?:\\(gcc.+? \\)) (#\\d+) (?:.*?)?((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)";

        Pattern p = Pattern.compile(PROC_VERSION_REGEX);
        Matcher m = p.matcher(procVersionStr);

        if (!m.matches()) {
            return "Unavailable";
        } else if (m.groupCount() < 4) {
            return "Unavailable";
        } else {
            return (new StringBuilder(m.group(1)).append("\n")
                    .append(m.group(2)).append(" ")
                    .append(m.group(3)).append("\n")
                    .append(m.group(4))).toString();
        }
    }

    public static List<String> getAllDangerPermissions() {
        List<String> dangerousPermissions = new ArrayList<>();
        String listPermissionsCommand = "pm list permissions -d -g";
        ShellUtils.CommandResult res = ShellUtils.execCommand(listPermissionsCommand, false);
        if (res.result == 0) {
            LogUtils.d(ShellCommandUtils.class.getName(), res.successMsg);
            // Keeps names such as android.permission.CAMERA: lowercase dotted segments, then
            // "permission.", then capitals or underscores.
            Pattern p = Pattern.compile("permission\\:(([a-z]+\\.)+permission\\.[A-Z_]+)");
            Matcher m = p.matcher(res.successMsg);
            while (m.find()) {
                dangerousPermissions.add(m.group(1));
            }
        }
        return dangerousPermissions;
    }
}
