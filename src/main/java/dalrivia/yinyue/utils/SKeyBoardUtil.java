/*
 * Hides the soft keyboard through InputMethodManager. One overload hides it only when a touch
 * falls outside the focused EditText. The other hides it for the given view with no check.
 */
package dalrivia.yinyue.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 隐藏软键盘工具类
 */
public class SKeyBoardUtil {

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param v （当前获得焦点的View）
     * @param ev        （点击事件）
     * @param mContext  （上下文）
     */
    public static void hideKeyboard(MotionEvent ev, View v, Activity mContext) {
        try {
            if (v != null && v instanceof EditText) {
                // getLocationOnScreen fills l with the view's top-left screen position, and width
                // and height give the bounds. Example: a view at (40, 300) sized 200 by 60 spans x
                // 40 to 240 and y 300 to 360. A raw touch at (100, 380) is below it and hides the
                // keyboard.
                int[] l = {0, 0};
                v.getLocationOnScreen(l);
                int left = l[0], top = l[1], right = left + v.getWidth(), bottom = top + v.getHeight();
                // Raw coordinates are screen-based, matching getLocationOnScreen. A touch exactly
                // on an edge counts as inside.
                if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top || ev.getRawY() > bottom) {
                    IBinder token = v.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ex) {
            // Any failure is printed, and the keyboard is left as it was.
            ex.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param v （当前获得焦点的View）
     * @param mContext （上下文）
     */
    public static void hideKeyboard(View v, Activity mContext) {
            // v must be non-null. Unlike the touch overload, this one has no type check and no try
            // block.
            IBinder token = v.getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
