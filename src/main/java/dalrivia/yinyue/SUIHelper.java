/*
 * Static helpers that start screens from any Context. Only startzwcontentactivity passes data,
 * putting the Zuowen under the key "zuowen", which is why Zuowen must be Serializable. The other
 * helpers start their screen with no extras.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.mdoel.Zuowen;

//界面跳转
public class SUIHelper {

    //作文正文
    public static void startzwcontentactivity(Context context, Zuowen zuowen) {
        Intent intent = new Intent(context, SZwcontentactivity.class);
        // The receiving screen must read the extra under this same key.
        intent.putExtra("zuowen", zuowen);
        context.startActivity(intent);
    }

    //专辑列表（不读传入的标题、分类与列表）
    public static void startsublistActivity(Context context, String title, String cateid, ArrayList<MusicItem> list) {
        context.startActivity(new Intent(context, SsublistActivity.class));
    }

    /**
     * Same as startsublistActivity: opens the list screen with no extras.
     */
    public static void startsubdhlistActivity(Context context, String title, String cateid, ArrayList<MusicItem> list) {
        context.startActivity(new Intent(context, SsublistActivity.class));
    }

    //播放界面：播放位置由调用方存入 mvbarposition
    public static void startMusicActivity(Context context, int position, ArrayList<MusicItem> list) {
        context.startActivity(new Intent(context, SAudioPlayerActivity.class));
    }

    /**
     * Same as startMusicActivity: opens the player with no extras.
     */
    public static void substartMusicActivity(Context context, int position, ArrayList<MusicItem> list) {
        context.startActivity(new Intent(context, SAudioPlayerActivity.class));
    }
}
