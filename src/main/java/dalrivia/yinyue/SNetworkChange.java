/*
 * Broadcast receiver that checks connectivity on each broadcast and shows a short toast only when
 * no network is available; regaining the connection shows nothing.
 */
package dalrivia.yinyue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import dalrivia.yinyue.utils.SNetworkUtils;

/**
 * 网络状态改变的广播接收者：断网时提示用户
 */
public class SNetworkChange extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SNetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        }
    }
}
