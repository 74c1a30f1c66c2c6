/*
 * Static preference keys and accessors over the application's shared preferences, all reached
 * through SApplicationController.getPreferences(). Each getter reads one string value and supplies
 * a default when the key has never been written. Each put method writes one string and calls
 * commit(), which writes synchronously before returning. Flags are stored as strings rather than
 * booleans. The generic getsharevalue and putStrsharevalue methods accept any key, including the
 * constants here that have no dedicated accessor.
 */
package dalrivia.yinyue.utils;

import android.os.Build;

import dalrivia.yinyue.SApplicationController;

public class  Keys {
    /**
     * These strings are the names stored in the preferences file, so changing one makes data
     * already saved under the old name unreachable.
     */
    public static final String THREESTATUS="threestatus";
    public static final String FIRSTSTATUS="firststatus";
    /**
     * STATUS and most constants below have the same strings as their SKeys counterparts, so both
     * classes read and write the same preference entries.
     */
    public static final String STATUS="status";
    public static final String EIGHTURL="eighturl";
    public static final String NICEURL="niceurl";
    public static final String  TENURL="tenurl";
    public static final String  ELEVEN="eleven";
    public static final String  TWELVE="twelve";
    public static final String QUEREN_MIMA = "querenmima";

    public static final String QUERENORSHURU_MIMA ="querenshurumima";
    public static final String CSJORGDTSTATUS="csjorgdtstatus";
    public static final String SP_KEY_EYE_GEXINGHUA_SWITCH = "sp_key_eye_gexinghua_switch";
    public static final String SP_KEY_EYE_NIGHT_SWITCH = "sp_key_eye_night_switch";

    public static final String UI_INTENT = "ui_intent";
    public static final String SP_KEY_EYE_SHIELD_SWITCH = "sp_key_eye_shield_switch";
    public static final String CURRENT_MODE ="current_mode";
    public static final String MVBARPOSITION ="mvbarposition";
    public static final String QINGSHAONIANMOSHI ="qinshaonianmoshi";
    public static final String PLAY_POS ="playpos";
    public static final String SP_KEY_EYE_NEIRONG_SWITCH = "sp_key_eye_neirong_switch";
    public static final String SP_KEY_NO_WIFI_PLAY_VIDEO_SWITCH="sp_key_no_wifi_play_video_switch";
    public static final String  CUR_NIANJI="cur_nianji";
    public static final String  CUR_TIAOPINMORE="cur_tiaopinmore";
    public static final String CUR_SEARCH="cur_search";
    public static final String WHAT="what";
    public static final String MCURCATEID="mcurcateid";
    public static final String MCURTITLE="mcurtitle";
    /**
     * Returns "0" until putstatus has stored a value.
     */
    public static String getstatus()

    {

        return SApplicationController. getPreferences().getString(Keys.STATUS,"0");

    }

    public static void putstatus(String status)

    {
        SApplicationController. getPreferences().edit().putString(Keys.STATUS,status).commit();

    }
    /**
     * Paired with putcsjorgdtstatus; the default is "0".
     */
    public static String getcsjorgdtstatus()
    {

        return SApplicationController. getPreferences().getString(Keys.CSJORGDTSTATUS,"0");

    }
    public static String getthreestatus()

    {

        return SApplicationController. getPreferences().getString(Keys.THREESTATUS,"0");

    }
    public static String getfirststatus()
    {

        return SApplicationController. getPreferences().getString(Keys.FIRSTSTATUS,"0");

    }
    public static String geteighturl()

    {

        // The five URL getters all fall back to the same default page until the matching put
        // method stores a value. Like the stored values, the default has no scheme: callers add
        // "http://".
        return SApplicationController. getPreferences().getString(Keys.EIGHTURL, "manhua.iqiyi.com/comic/index");

    }
    public static String getniceurl()

    {

        return SApplicationController. getPreferences().getString(Keys.NICEURL, "manhua.iqiyi.com/comic/index");

    }
    public static String gettenurl()

    {

        return SApplicationController. getPreferences().getString(Keys.TENURL, "manhua.iqiyi.com/comic/index");

    }
    public static String getelevenurl()

    {

        return SApplicationController. getPreferences().getString(Keys.ELEVEN, "manhua.iqiyi.com/comic/index");

    }
    public static String gettwelveurl()

    {

        return SApplicationController. getPreferences().getString(Keys.TWELVE, "manhua.iqiyi.com/comic/index");

    }
    public static void putcsjorgdtstatus(String status)

    {
        SApplicationController. getPreferences().edit().putString(Keys.CSJORGDTSTATUS,status).commit();

    }
    //threestatus
    public static void putthreestatus(String status)

    {
        SApplicationController. getPreferences().edit().putString(Keys.THREESTATUS,status).commit();

    }
    public static void putfirststatus(String status)

    {
        SApplicationController. getPreferences().edit().putString(Keys.FIRSTSTATUS,status).commit();

    }
    /**
     * Stores the value that geteighturl reads back; once any value is stored, the getter's default
     * no longer applies.
     */
    public static void puteighturl(String url)

    {
        SApplicationController. getPreferences().edit().putString(Keys.EIGHTURL,url).commit();

    }
    public static void putniceurl(String url)

    {
        SApplicationController. getPreferences().edit().putString(Keys.NICEURL,url).commit();

    }
    /**
     * Uses the default "0" for any key, so a missing key and a stored "0" read the same. A key
     * with its own getter can have a different default: QUEREN_MIMA reads as "-1" through
     * getquerenmimashuju but as "0" here.
     */
    public static  String getsharevalue(String key)
    {
        return SApplicationController. getPreferences().getString(key,"0");
    }


    public static void puttenurl(String url)

    {
        SApplicationController. getPreferences().edit().putString(Keys.TENURL,url).commit();

    }
    public static void putelevenurl(String url)

    {
        SApplicationController. getPreferences().edit().putString(Keys.ELEVEN,url).commit();

    }
    public static void puttwelveurl(String url)

    {
        SApplicationController. getPreferences().edit().putString(Keys.TWELVE,url).commit();

    }
    /**
     * Defaults to "-1" rather than "0", so a missing entry can be told apart from a stored "0".
     */
    public static  String getquerenmimashuju()
    {
    return SApplicationController. getPreferences().getString(Keys.QUEREN_MIMA,"-1");
    }
    public static void putquerenmimashuju(String mima)
    {
        SApplicationController. getPreferences().edit().putString(Keys.QUEREN_MIMA,mima).commit();
    }
    /**
     * Stored under QUERENORSHURU_MIMA, a different key from the value handled by
     * getquerenmimashuju.
     */
    public static  String getquerenshurumimastatus()
    {
        return     SApplicationController.getPreferences().getString(Keys.QUERENORSHURU_MIMA,"0");
    }
    public static void    putquerenshurumimastatus(String status)
    {
        SApplicationController. getPreferences().edit().putString(Keys.QUERENORSHURU_MIMA,status).commit();

    }
    /**
     * Writes any key with commit(); it is the write counterpart of getsharevalue.
     */
    public static  void putStrsharevalue(String key,String value)
    {
        SApplicationController. getPreferences().edit().putString(key,value).commit();
    }
    /**
     * The default depends on the device. When Build.MANUFACTURER exactly equals one of the three
     * listed strings, the default is "0"; otherwise it is "1". equals is case-sensitive, so a
     * manufacturer reported with other capitalisation takes the "1" branch. A stored value
     * overrides both defaults.
     */
    public static  String getqingshaonianmoshistatus()
    {
       if(Build.MANUFACTURER.equals("realme")||Build.MANUFACTURER.equals("OPPO")||
               Build.MANUFACTURER.equals("OnePlus"))
       {
           return SApplicationController. getPreferences().getString(Keys.QINGSHAONIANMOSHI,"0");

       }
       else {
           return SApplicationController. getPreferences().getString(Keys.QINGSHAONIANMOSHI,"1");

       }

    }
    /**
     * Writing a value here fixes the result of getqingshaonianmoshistatus regardless of
     * manufacturer.
     */
    public static void putqingshaonianmostatus(String status)
    {
        SApplicationController. getPreferences().edit().putString(Keys.QINGSHAONIANMOSHI,status).commit();

    }







}
