/*
 * Smaller twin of Keys over the same shared preferences. STATUS and the other constants use the
 * same strings as their Keys counterparts, so both classes address the same stored entries.
 * getstatus defaults to "0", and both put methods write with commit().
 */
package dalrivia.yinyue.utils;

import dalrivia.yinyue.SApplicationController;

public class SKeys {

    public static final String STATUS="status";
    public static String getstatus()

    {

        return SApplicationController. getPreferences().getString(SKeys.STATUS,"0");

    }

    public static void putstatus(String status)

    {
        SApplicationController. getPreferences().edit().putString(SKeys.STATUS,status).commit();

    }
    /**
     * Any missing key reads as "0".
     */
    public static  String getsharevalue(String key)
    {
        return SApplicationController. getPreferences().getString(key,"0");
    }
    public static void putStrsharevalue(String key,String isopen)
    {
        SApplicationController.getPreferences().edit().putString(key,isopen).commit();
    }



    public static final String CURRENT_MODE ="current_mode";
    public static final String CUR_TIAOPINMORE="cur_tiaopinmore";
    public static final String CUR_NIANJI="cur_nianji";
    public static final String CUR_SEARCH="cur_search";
    public static final String PLAY_POS ="playpos";
    public static final String SP_KEY_EYE_NIGHT_SWITCH = "sp_key_eye_night_switch";
    public static final String WHAT="what";
    public static final String UI_INTENT = "ui_intent";
    public static final String SP_KEY_EYE_SHIELD_SWITCH = "sp_key_eye_shield_switch";
    public static final String SP_KEY_EYE_NEIRONG_SWITCH = "sp_key_eye_neirong_switch";
    /**
     * The only key in this class with no matching constant in Keys.
     */
    public static final String SP_KEY_EYE_XIAOXI_SWITCH="sp_key_eye_xiaoxi_switch";
    public static final String SP_KEY_NO_WIFI_PLAY_VIDEO_SWITCH="sp_key_no_wifi_play_video_switch";
    public static final String MVBARPOSITION ="mvbarposition";
    public static final String MCURCATEID="mcurcateid";
    public static final String MCURTITLE="mcurtitle";


}
