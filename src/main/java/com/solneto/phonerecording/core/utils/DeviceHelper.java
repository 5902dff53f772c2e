/*
 * Classifies the running device from android.os.Build fields so callers can choose recording
 * paths, permission request codes and per-device numbers. Nearly every check goes through
 * manufacturer() and model(), which upper-case the Build strings in the English locale, so the
 * literals they are compared with are written in upper case. Several checks are built from others:
 * useApi3 ORs three narrower checks, isSpecialRecordingDevice defers first to isBlacklistedModel,
 * and isSdk24OrLgOrTclNewer can reach a shell kernel-date probe through
 * isLGWithNovember2016Update. Two methods read stored preferences through PrefUtils. Apart from
 * the log tag, the class keeps no state of its own.
 */
package com.solneto.phonerecording.core.utils;

import android.os.Build;

import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.ShellCommandUtils;

import java.util.Locale;

public class DeviceHelper {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    public static String TAG = "DeviceHelper";

    public static boolean isSamsungWithSdkGreatEqualThan26() {
        // manufacturer() is already upper-cased, so comparing it with an upper-case literal
        // matches any case of the raw Build value; VERSION_CODES.O is API 26.
        return manufacturer().equals("SAMSUNG") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isSamsungWithSdkGreatEqualThan23() {
        return manufacturer().equals("SAMSUNG") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean samsungNote4orNote5() {
        // These are substring checks, so any model string that contains one of the codes counts,
        // suffixed variants included; each model() call reads and upper-cases Build.MODEL again.
        return model().contains("SM-N910") ||
                model().contains("SM-N915") ||
                model().contains("SCL24") ||
                model().contains("SC-01G");
    }

    public static boolean isSamsungGalaxyNote4() {
        // Pure alias: it always gives the same answer as samsungNote4orNote5.
        return samsungNote4orNote5();
    }

    public static boolean isGalaxyS5Series() {
        // OR of substring checks on the upper-cased model; the first code found returns true.
        return model().contains("SM-G900")
                || model().contains("SC-04F")
                || model().contains("SCL23")
                || model().contains("SM-G87")
                || model().contains("SM-G800")
                || model().contains("SM-G906")
                || model().contains("SM-G903");
    }

    public static boolean isSamsungGalaxyS5() {
        return isGalaxyS5Series();
    }

    public static boolean isTclWithSdkGreatEqualThan23() {
        return manufacturer().equals("TCL") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isGalaxyS7Series() {
        // Twenty substring codes under two model prefixes, ten for each prefix; any single hit
        // returns true.
        return model().contains("SM-G935AZ")
                || model().contains("SM-G935A")
                || model().contains("SM-G935T1")
                || model().contains("SM-G935R6")
                || model().contains("SM-G935R7")
                || model().contains("SM-G935P")
                || model().contains("SM-G935T")
                || model().contains("SM-G935R4")
                || model().contains("SM-G935V")
                || model().contains("SM-G935U")
                || model().contains("SM-G930AZ")
                || model().contains("SM-G930A")
                || model().contains("SM-G930T1")
                || model().contains("SM-G930R6")
                || model().contains("SM-G930R7")
                || model().contains("SM-G930P")
                || model().contains("SM-G930T")
                || model().contains("SM-G930R4")
                || model().contains("SM-G930V")
                || model().contains("SM-G930U");
    }

    public static boolean isAmericanSamsungS7() {
        return isGalaxyS7Series();
    }

    public static boolean useApi3() {
        // Short-circuit OR, so isHuaweiWithApi3 runs first, with its logging and possible EMUI
        // lookup, before the other two checks are tried.
        return isHuaweiWithApi3() ||
                isMediaTekAndroid8AndAbove() ||
                isMotorolaAndroid8AndAbove();
    }

    public static boolean isSamsungLgHtcGoogleNexusZteHuaweiBlackberry() {
        // Mixes exact manufacturer equality, substring checks on manufacturer and model, and three
        // delegated checks that add their own SDK level and isNexus exclusions; any single term
        // that matches returns true.
        return manufacturer().equals("SAMSUNG")
                || manufacturer().equals("LGE")
                || manufacturer().contains("HTC")
                || model().contains("HTC")
                || model().contains("NEXUS")
                || manufacturer().equals("GOOGLE")
                || manufacturer().equals("ZTE")
                || isHuaweiWithSdkGreatEqualThan26()
                || isMotorolaAndroid7AndAbove()
                || manufacturer().equals("BLACKBERRY");
    }

    public static boolean isSpecialRecordingDevice() {
        // Excluded models are rejected before any chip or version test, so a blacklisted device
        // returns false even when a clause below would match it.
        if (isBlacklistedModel()) {
            return false;
        }

        // check if Android 8.0 or 8.1 .
        boolean isAndroidOreo = Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
        boolean isAndroidOreoMR1 = Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
        // Uses exact equality rather than >=, so API 26 and 27 qualify and API 28 and above do
        // not.
        boolean isAndroidOreoAny = isAndroidOreo || isAndroidOreoMR1;

        // Only API 25 exactly.
        boolean isAndroidNougatMR1 = Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;

        // Used raw, but every board comparison below uses equalsIgnoreCase, so case does not
        // matter.
        String boardName = Build.BOARD;

        String manufacturer = manufacturer();
        // The upper-casing matters only for the startsWith("MT67") prefix check; the equality
        // checks ignore case anyway.
        String hardwareName = Build.HARDWARE.toUpperCase(Locale.ENGLISH);
        String model = model();

        boolean isSamsung = manufacturer.equalsIgnoreCase("SAMSUNG");
        boolean isQcomChip = hardwareName.equalsIgnoreCase("qcom");
        boolean isExynos9810Chip = boardName.equalsIgnoreCase("universal9810");
        boolean isExynos8895Chip = boardName.equalsIgnoreCase("universal8895");
        boolean isExynos8890Chip = boardName.equalsIgnoreCase("universal8890");
        boolean isExynos7880Chip = boardName.equalsIgnoreCase("universal7880");

        boolean isSamsungQcomNougatMR1 = isAndroidNougatMR1 && isQcomChip && isSamsung;
        // Needs API 26 or 27, the matching manufacturer, and either one of four board names or the
        // chip hardware literal.
        boolean isSamsungOreoSupportedChip = isAndroidOreoAny && (isExynos9810Chip || isExynos8895Chip || isExynos8890Chip || isExynos7880Chip || isQcomChip) && isSamsung;
        // Excludes any model containing the isNexus substring, even when manufacturer, chip and
        // version all match.
        boolean isMotorolaQcomOreo = isAndroidOreoAny && manufacturer.equalsIgnoreCase("MOTOROLA") && isQcomChip && !isNexus();
        //noinspection RedundantIfStatement
        if ((isAndroidOreoAny && manufacturer.equalsIgnoreCase("HUAWEI") && !isNexus() && (hardwareName.equalsIgnoreCase("KIRIN970") || hardwareName.equalsIgnoreCase("HI6250")))
                || isSamsungOreoSupportedChip
                || isSamsungQcomNougatMR1
                || hardwareName.startsWith("MT67")
                && (isAndroidOreo || isAndroidNougatMR1)
                || isMotorolaQcomOreo
                || ((manufacturer.equalsIgnoreCase("SONY") && isQcomChip && isAndroidOreoAny && (model.equalsIgnoreCase("G8441")
                || model.equalsIgnoreCase("G8341"))) || (manufacturer.equalsIgnoreCase("SONY") && isQcomChip && isAndroidOreo && model.equalsIgnoreCase("H4113")))
                || (isQcomChip && isAndroidOreoAny && Build.PRODUCT.equalsIgnoreCase("gm5plus"))
                || (manufacturer.equalsIgnoreCase("BQ") && Build.PRODUCT.equalsIgnoreCase("bardock-pro") && isQcomChip && isAndroidOreoMR1)
                || (manufacturer.equalsIgnoreCase("LGE") && ((hardwareName.equalsIgnoreCase("JOAN") || hardwareName.equalsIgnoreCase("LUCYE"))) && !isNexus() && isAndroidOreo)
                || (manufacturer.equalsIgnoreCase("ASUS") && model.equalsIgnoreCase("ASUS_X00QD") && isQcomChip && isAndroidOreo)) {
            // Reached when any clause holds. Because && binds tighter than ||, the MT67 clause
            // reads as prefix AND (API 26 or API 25) for any manufacturer. For example, hardware
            // MT6765 on API 25 returns true, while the same hardware on API 27 returns false
            // unless another clause matches.
            return true;
        }

        // Every clause above needs API 25, 26 or 27, so all other versions end here.
        return false;
    }

    public static int getRecorderPermissionCode() {
        // Zero means no request is needed; the non-zero code is returned only when all three
        // conditions hold.
        int requestCode = 0;
        // The preference default of false means a device with nothing stored still gets the
        // non-zero code on API 28 and above.
        if (manufacturer().equals("GOOGLE")
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                && !PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.MAGIC_RECORDER_PERMISSION_ACCEPTED, false)) {
            // 是否需要request Request Magic record audio permission to android 9.0+
            requestCode = 14;
        }
        return requestCode;
    }

    public static String manufacturer() {
        try {
            // Locale.ENGLISH keeps the upper-casing independent of the device's default locale
            // rules; any exception, including a null field, yields an empty string, so the result
            // is never null.
            return Build.MANUFACTURER.toUpperCase(Locale.ENGLISH);
        } catch (Exception e) {
            return "";
        }
    }

    public static String model() {
        try {
            // Same upper-casing and fallback as manufacturer(), applied to Build.MODEL.
            return Build.MODEL.toUpperCase(Locale.ENGLISH);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return a device-specific value chosen from board, hardware, manufacturer and model.
     */
    public static int getCpuCoreNumber() {
        int cpuCoreNumber;
        String hardwareName = Build.HARDWARE.toUpperCase(Locale.ENGLISH);
        String manufacturer = manufacturer();
        String model = model();

        // Branches are tried top to bottom and the first match wins; the four board names and two
        // hardware names here are the same ones isSpecialRecordingDevice tests, and all of them
        // give 5.
        if (Build.BOARD.equalsIgnoreCase("universal9810") ||
                Build.BOARD.equalsIgnoreCase("universal8895") ||
                Build.BOARD.equalsIgnoreCase("universal8890") ||
                Build.BOARD.equalsIgnoreCase("universal7880") ||
            hardwareName.equalsIgnoreCase("KIRIN970") || hardwareName.equalsIgnoreCase("HI6250")) {
            cpuCoreNumber = 5;
        } else if (hardwareName.startsWith("MT67")) {
            // Prefix match on the upper-cased hardware: two manufacturers get 7, and every other
            // device with this prefix gets 5.
            cpuCoreNumber = (manufacturer.equalsIgnoreCase("LENOVO") || manufacturer.equalsIgnoreCase("HMD GLOBAL")) ? 7 : 5;
        } else if (manufacturer.equalsIgnoreCase("LGE") || !hardwareName.equalsIgnoreCase("qcom")) {
            // Any device whose hardware is not the chip literal stops here with 7, so every branch
            // below only sees that hardware with a manufacturer other than this one.
            cpuCoreNumber = 7;
        } else if (manufacturer.equalsIgnoreCase("SAMSUNG")) {
            // Only API 25 exactly gets 7; every other version gets 6.
            cpuCoreNumber = (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) ? 7 : 6;
        } else if ((manufacturer.equalsIgnoreCase("SONY") && (model.equalsIgnoreCase("G8441") || model.equalsIgnoreCase("G8341")))
                || (manufacturer.equalsIgnoreCase("BQ") && Build.PRODUCT.equalsIgnoreCase("bardock-pro"))) {
            cpuCoreNumber = 8;
        } else if ((manufacturer.equalsIgnoreCase("SONY") && model.equalsIgnoreCase("H4113"))
                || (manufacturer.equalsIgnoreCase("MOTOROLA") && !isNexus())) {
            // The manufacturer clause excludes models matched by isNexus, which then fall through
            // to the later branches.
            cpuCoreNumber = 7;
        } else if ((Build.PRODUCT.equalsIgnoreCase("gm5plus"))
                || (manufacturer.equalsIgnoreCase("ASUS") && model.equalsIgnoreCase("ASUS_X00QD"))) {
            // Example: chip hardware, an unlisted manufacturer and product gm5plus pass every
            // earlier branch and get 8 here.
            cpuCoreNumber = 8;
        } else {
            // Chip-hardware devices that match no listed manufacturer, model or product get 7.
            cpuCoreNumber = 7;
        }
        return cpuCoreNumber;
    }

    public static int getDefaultRecordingGain() {
        // Constant 0 for every device.
        return 0;
    }

    public static boolean isASUSIntelPhone() {
        // SUPPORTED_ABIS exists only from API 21, and short-circuit evaluation reads element 0,
        // the preferred ABI, only after the SDK check passes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
               manufacturer().equals("ASUS") &&
                Build.SUPPORTED_ABIS[0].contains("x86");
    }

    /**
     * @return true if the device is running Android 7.1.1/7.1.2 and needs the recording fix
     */
    public static boolean isAndroid71FixRequired() {
        // Matches the release string exactly, so a device on API 25 that reports "7.1" or any
        // other string returns false here.
        if (!Build.VERSION.RELEASE.equals("7.1.1")/*Nougat 7.1 API 25*/
                && !Build.VERSION.RELEASE.equals("7.1.2"/*Nougat Release 2*/)) {
            LogUtils.d(TAG, "isAndroid71FixRequired false because NOT Android 7.1.1/2");
            return false;
        }

        // manufacturer() never returns null, so the string switch cannot throw on a null key.
        switch (manufacturer()) {
            case "ONEPLUS":
                LogUtils.d(TAG, "ONEPLUS. Check recording format");
                // A stored format takes priority; the device default from RecordingHelper is used
                // only when no value is saved. The comparison is exact and case-sensitive.
                String format = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_FORMAT, RecordingHelper.getDeviceRecordingFormat());
                if (format.equals("3GP") || format.equals("MP4")) {
                    LogUtils.d(TAG, "isAndroid71FixRequired false. User is using 3gp or mp4 return false as ONEPLUS supports call recording on 3GP/MP4 and NO delay or fix required");
                    return false;
                }
                LogUtils.d(TAG, "isAndroid71FixRequired true. User is NOT using 3gp or mp4 return true fix is required");
                return true;

            case "SAMSUNG":
                // Exact model list; any other model of this manufacturer returns true.
                if (isSamsungNote8Global()) {
                    LogUtils.d(TAG, "isAndroid71FixRequired false because Note 8 Global");
                    return false;
                }

                LogUtils.d(TAG, "isAndroid71FixRequired true because Samsung Android 7.1.1/2");
                return true;

            default:
                LogUtils.d(TAG, "isAndroid71FixRequired true because Android 7.1.1/2");
                return true;
        }
    }

    public static boolean isAndroidMarshmallowAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroidNougatAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isSdk24OrLgOrTclNewer() {
        // With short-circuit evaluation on API 24 and above, the kernel-probing check and the
        // manufacturer check after it never run.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || isLGWithNovember2016Update() || isTclWithSdkGreatEqualThan23();
    }

    /**
     * @return true if the device is in the blacklist
     */
    public static boolean isBlacklistedModel() {
        String manufacturer = manufacturer();
        String model = model();
        String hardware = Build.HARDWARE.toUpperCase(Locale.ENGLISH);

        // Samsung tablets with SM-T8 models
        boolean manufacturerSamsung8Tablet = manufacturer.equalsIgnoreCase("SAMSUNG") &&
                model.startsWith("SM-T8");
        // Exact model equality, unlike the startsWith prefix test on the line before.
        boolean manufacturerSamsung6100 = manufacturer.equalsIgnoreCase("SAMSUNG") && model.equalsIgnoreCase("SM-G6100");
        // Prefix test on the upper-cased hardware string.
        boolean manufacturerUmidigiTablet = manufacturer.equalsIgnoreCase("UMIDIGI") && hardware.startsWith("MT67");

        //noinspection RedundantIfStatement
        if (manufacturerSamsung8Tablet
                || manufacturerSamsung6100
                || manufacturerUmidigiTablet) {
            // Any one of the three flags is enough to blacklist the device.
            return true;
        }

        return false;
    }

    public static boolean isCarrierBrandedPhone() {
        try {
            String model = model();
            // Three substrings that can appear anywhere in the upper-cased model.
            return (model.contains("SGH") || model.contains("SCH") || model.contains("SPH"));
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isHTC() {
        // A hit in either the manufacturer or the model string is enough.
        return manufacturer().contains("HTC") || model().contains("HTC");
    }

    public static boolean isHuaweiAndroid6AndAbove() {
        return manufacturer().equals("HUAWEI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isHuawei() {
        return manufacturer().equals("HUAWEI");
    }

    public static boolean isHuaweiWithSdkGreatEqualThan26() {
        // Excludes models matched by isNexus.
        return manufacturer().equals("HUAWEI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isNexus();
    }

    /**
     * @return true for Huawei devices without a Qualcomm CPU that run Android 8.0+
     * or report an EMUI API level of 10 or more
     */
    public static boolean isHuaweiWithApi3() {
        // Checked first, so a device with the chip hardware literal is rejected even on API 26 and
        // above, where the next check would otherwise return true.
        if (isHuaweiWithQComCPU()) {
            LogUtils.d(TAG, "isHuaweiWithQComCPU is true. Return false on isHuaweiWithApi3 because Huawei with QCOMM CPU foes not require API3");
            return false;
        }

        if (isHuaweiWithSdkGreatEqualThan26()) {
            return true;
        }

        if (manufacturer().equals("HUAWEI")) {
            // Only reached below API 26 or for an isNexus model, since the previous check returned
            // true otherwise. Example: a reported level of 11 returns true, and 9 returns false.
            int emuiVersion = EMUIUtils.getEMUIApiLevel();
            LogUtils.d(TAG, "emuiVersion: " + emuiVersion);
            return emuiVersion >= 10;
        }
        return false;
    }

    public static boolean isHuaweiWithQComCPU() {
        // Compares the raw hardware field with equalsIgnoreCase, which gives the same result as
        // upper-casing it first.
        return manufacturer().equals("HUAWEI") &&
                Build.HARDWARE.equalsIgnoreCase("qcom");
    }

    /**
     * @return true if the device is running Android 7.0 or greater, or its kernel
     * build date is from September 2016 or later
     */
    public static boolean isKernelDateIsNov2016OrNewer() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }

        // Only reached below API 24; the shell output is searched for plain substrings and is not
        // parsed as a date.
        String rawKernelInfo = ShellCommandUtils.getOsKernel();

        LogUtils.d(TAG, "Raw kernel date is:" + rawKernelInfo);

        // Needs one of four month tokens and "2016" anywhere in the string; for example, "Oct 3
        // 2016" matches.
        boolean isLollipopKernelNovemberOrUpdated = (rawKernelInfo.contains("Dec")
                || rawKernelInfo.contains("Nov")
                || rawKernelInfo.contains("Oct")
                || rawKernelInfo.contains("Sep"))
                && rawKernelInfo.contains("2016");

        // Any one of the three year tokens is enough on its own: "Mar 5 2017" returns true, while
        // "Aug 2016" matches nothing and returns false.
        if (rawKernelInfo.contains("2017")
                || rawKernelInfo.contains("2018")
                || rawKernelInfo.contains("2019")
                || isLollipopKernelNovemberOrUpdated) {
            LogUtils.d(TAG, "isKernelDateIsNov2016OrNewer: true");
            return true;
        }

        LogUtils.d(TAG, "isKernelDateIsNov2016OrNewer: false");
        return false;
    }

    public static boolean isLGPhone() {
        // True only below API 24, for a non-Nexus device of this manufacturer whose kernel string
        // fails the date check; evaluating this runs the kernel probe.
        if (isSdk24OrLgOrTclNewer()) return false;
        return manufacturer().equals("LGE") && !isNexus();
    }

    public static boolean isLGWithNovember2016Update() {
        LogUtils.d(TAG, "Check if LG with November 2016 update");
        // The log line is written on every call, even when the manufacturer does not match.
        return manufacturer().equals("LGE") &&
                !isNexus() &&
                isKernelDateIsNov2016OrNewer();
    }

    public static boolean isMediaTekAndroid8AndAbove() {
        // Any hardware starting with "MT" counts, a wider match than the MT67 prefix used
        // elsewhere; one manufacturer is excluded.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.HARDWARE.toUpperCase(Locale.ENGLISH).startsWith("MT") && !manufacturer().equals("INFINIX");
    }

    public static boolean isMotorolaAndroid5AndAbove() {
        // Checks only the manufacturer and the isNexus exclusion; no SDK level is tested.
        return manufacturer().equals("MOTOROLA") &&
                !isNexus();
    }

    public static boolean isMotorolaAndroid7AndAbove() {
        return manufacturer().equals("MOTOROLA") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                !isNexus();
    }

    public static boolean isMotorolaAndroid8AndAbove() {
        return manufacturer().equals("MOTOROLA") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !isNexus();
    }

    public static boolean isNexus() {
        // Substring match on the upper-cased model.
        return model().contains("NEXUS");
    }

    public static boolean isSamsungNote8Global() {
        // Exact equality, so suffixed variants of these codes are not matched.
        return model().equals("SM-N950T")
                || model().equals("SM-N950W8")
                || model().equals("SM-N950F")
                || model().equals("SM-N950FD")
                || model().equals("SM-N950K")
                || model().equals("SM-N950S")
                || model().equals("SM-N9508")
                || model().equals("SM-N9508")
                || model().equals("SM-N9509");
    }

    /**
     * @return true for OnePlus devices below Android 9 running Android 7.1.1/7.1.2 or 8.0+
     */
    public static boolean isOnePlusAndroid711OrAbove() {
        // API 28 and above is ruled out first; below that, the release strings 7.1.1 or 7.1.2, or
        // API 26 to 27, qualify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        }

        return manufacturer().equals("ONEPLUS") &&
               (Build.VERSION.RELEASE.equals("7.1.1")
                || Build.VERSION.RELEASE.equals("7.1.2")
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    public static boolean isPixel1XL() {
        // Exact model names on API 27 and above.
        return manufacturer().equals("GOOGLE") &&
                (model().equals("PIXEL XL") || model().equals("PIXEL")) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    /**
     * @return true if the Call Receiver for Android 8 should be used; currently always false
     */
    public static boolean shouldUseOnDemandAndroid8CallReceiver() {
        // Constant false for every device.
        return false;
    }
}
