/*
 * Holds a process-wide static list of tingshulist items, with helpers that fill it, filter parsed
 * items by category and create directories. initMusicList appends SDetailTingShu.findallSelected()
 * to the list without clearing it, so repeated calls add duplicates. SetMusicList replaces the
 * contents.
 */
package dalrivia.yinyue.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.SBean.MusicItem;
import dalrivia.yinyue.SDetailTingShu;
import dalrivia.yinyue.fragment.SMlist;
import dalrivia.yinyue.serializable.tingshulist;

public class SMusicUtils {

    private SDetailTingShu mDetailTingShu;
    /**
     * Static, so every instance and caller sees the same list and every change made through either
     * fill method.
     */
    public  static List<tingshulist> sMusicList =new ArrayList<>();

    public void initMusicList(Context mContext) {
        mDetailTingShu=new SDetailTingShu(mContext);
        sMusicList.addAll(mDetailTingShu.findallSelected());

    }

    public static void SetMusicList(List<tingshulist> list) {
        sMusicList.clear();
        sMusicList.addAll(list);
    }
    /**
     * Parses result into SMlist entries with Sreadjson.getMlist and keeps only those whose
     * getWcategory equals category. Each kept entry is converted with MusicItem.frommlist, so the
     * raw ArrayList holds MusicItem objects.
     */
    protected static ArrayList getAllDatas(String result, int category) {
        ArrayList mlists= new ArrayList<>();
        List<SMlist> listlist= new Sreadjson().getMlist(result,0);
        List<String> ids = new ArrayList<String>();
        List<String> localids = new ArrayList<String>();
        for (int i = 0; i < listlist.size(); i++) {

            SMlist ml=listlist.get(i);
            if (ml.getWcategory() != category)
                continue;
            mlists.add(MusicItem.frommlist(listlist.get(i)));
        }
        return mlists;
    }
    public static  String mkdir(String absolutePath)
    {
        int tryTime = 0;

        final File dir = new File(absolutePath);

        //目录不存在时最多尝试创建5次，均失败则返回null
        if (!dir.exists()) {
            while (tryTime++ < 5) {
                // mkdirs also creates missing parent directories. It returns false when creation
                // fails, and the loop then tries again.
                if (dir.mkdirs()) {
                    return absolutePath;
                }
            }
            return null;
        }
            return absolutePath;
    }


}
