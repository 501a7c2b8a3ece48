/*
 * Builds text descriptions of the device and the app. One is a JSON-shaped user-agent string with
 * platform, package, version, SDK level, device name and Android ID; another is colon-separated
 * device info; the third is a line with the app and API versions. Package name and app versions
 * come from fixed return values, not from the installed package. The device lookups and the two
 * longer builders catch any exception and return a fixed fallback string instead.
 */
package tv.mejor.mejortv.Classes;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import tv.alnera.androidapimodule.LimeApiClient;

public class Ua {

    private static int getBuildVersion(){

        try {

            return Build.VERSION.SDK_INT;
        } catch (Exception e){

            // 0 stands for an SDK level that could not be read.
            return 0;
        }
    }

    private static String getDeviceName(){

        try {

            // Product and model are joined by '+'.
            return Build.PRODUCT + "+" + Build.MODEL;

        } catch (Exception e){

            return "undefinded";
        }
    }

    public static String getDeviceId(Context context){

        try {

            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        } catch (Exception e){

            return "device_id_null";
        }
    }

    public static String getUa(Context context){

        try {

            String version_name = getVersionName();
            int version_code = getVersionCode();

            // Each value, including the numeric sdk and version_code, is written as a quoted JSON
            // string, for example "sdk":"30".
            return "{\"platform\":\"android\"," + "\"app\":" + "\"" +
                    getPackageName() + "\"," + "\"version_name\":" + "\"" +
                    version_name + "\"," + "\"version_code\":" + "\"" + version_code +
                    "\"," + "\"sdk\":" + "\"" + getBuildVersion() + "\"," +
                    "\"name\":" + "\"" + getDeviceName() + "\"," +
                    "\"device_id\":" + "\"" + getDeviceId(context) + "\"}";

        } catch (Exception e){

            return "{\"platform\":\"android\"}";
        }
    }

    public static String getDevInfo(Context context){

        try {

            String os = System.getProperty("os.version");
            String builds = Build.VERSION.SDK;
            String dev = Build.DEVICE;
            String model = Build.MODEL;
            String prod = Build.PRODUCT;

            int ver_cod = getVersionCode();
            String ver_name = getVersionName();

            // Despite the braces this is colon-separated text, not JSON, padded with a space at
            // each end.
            String result = " {os:" + os + ":sdk:" + builds + ":device:" + dev +  ":model:" + model + ":product:" + prod + ":vc:" + ver_cod + ":vn:" + ver_name + "} ";

            return result;

        } catch (Exception e){

            return " {error:error_dev_info} ";
        }
    }

    public static String getAppInfo(Context context){

        String limex = getVersionName() + " (" + getVersionCode() + ")";

        // Pairs this app's fixed version with the API module's version read through LimeApiClient.
        String api = LimeApiClient.getVersionName(context) + " (" + LimeApiClient.getVersionCode(context) + ")";

        return "APP_VER: " + limex + " API_VER: " + api;
    }

    public static String getPackageName() {
        return "tv.limex.inter";
    }

    public static int getVersionCode() {
        return 25;
    }

    public static String getVersionName() {
        return "1.1.2";
    }


}
