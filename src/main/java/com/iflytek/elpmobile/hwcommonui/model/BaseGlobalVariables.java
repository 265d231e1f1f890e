/*
 * Keeps process-wide static values: a unique id that callers set and read, plus a package name and
 * source id filled lazily from the application context. getELPTempPath triggers that lazy fill,
 * then builds a temp directory under the SD card named after the package and creates it.
 */
package com.iflytek.elpmobile.hwcommonui.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.iflytek.elpmobile.utils.NetworkUtils;
import com.iflytek.elpmobile.utils.OSUtils;
import com.iflytek.elpmobile.utils.StringUtils;

import java.io.File;

public class BaseGlobalVariables
{
    /**
     * Stays empty until onInit finds a non-null application context, so onInit retries on every
     * call until then.
     */
    private static String sPacketName = "";

    private static String sUniqueId = "";

    /**
     * Default source id, replaced only when the channel metadata value is read without an
     * exception.
     */
    private static String s_SrcId = "iflytek";

    public static String getUniqueId()
    {
        return sUniqueId;
    }

    public static void setUniqueId(String uniqueId)
    {
        sUniqueId = uniqueId;
    }

    public static String getELPTempPath()
    {
        onInit();
        // For package com.example.app this yields <sdcard>/iflytek/com.example.app/temp/. Without
        // a context the package segment is empty.
        File file = new File(OSUtils.getSdCardDirectory() + "/iflytek/" + sPacketName + "/temp/");
        file.mkdirs();
        return file.getAbsolutePath() + "/";

    }



    private static void onInit()
    {
        if (StringUtils.isEmpty(sPacketName) && NetworkUtils.getApplicationContext() != null)
        {
            sPacketName = NetworkUtils.getApplicationContext().getPackageName();

            String channlID = "BaiduMobAd_CHANNEL";

            String pckName =
                    NetworkUtils.getApplicationContext().getPackageName();

            try
            {
                ApplicationInfo appInfo =
                        NetworkUtils.getApplicationContext().getPackageManager()
                                .getApplicationInfo(pckName,
                                        PackageManager.GET_META_DATA);

                if (appInfo != null && appInfo.metaData != null)
                {
                    // If the key is missing, get returns null and toString throws. The catch below
                    // then leaves s_SrcId at its default. Quotes are stripped, so 'abc' becomes
                    // abc.
                    String meta_data = appInfo.metaData.get(channlID).toString();
                    String regexp = "'";

                    meta_data = meta_data.replaceAll(regexp, "");

                    s_SrcId = meta_data;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }


}
