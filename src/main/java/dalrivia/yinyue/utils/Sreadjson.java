/*
 * Turns JSON arrays into model lists: backend arrays into tingshulist or Zuowen items, an array
 * into SMlist entries filtered by wcategory, and a bundled asset file into SMlist entries that
 * carry only an image. Every method catches its own errors and returns the list built so far, so
 * bad input gives a short or empty list instead of an exception. The first two methods are static,
 * while getMlist and getwcatelist need an instance. readasset takes its Context from
 * SApplicationController.
 */
package dalrivia.yinyue.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.fragment.SMlist;
import dalrivia.yinyue.mdoel.Zuowen;
import dalrivia.yinyue.serializable.tingshulist;

//解析后台与本地的JSON数据
public class Sreadjson {

    /**
     * 后台返回的JSON数组，每项的键名与tingshulist的字段名相同；缺少的键为空串，解析出错时返回已解析的项。
     */
    public static List<tingshulist> gettinghsulist(String json) {
        List<tingshulist> list = new ArrayList<tingshulist>();
        try {
            // A string that is not a JSON array throws here, before any item is read, so the
            // result is empty.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // If an element is not an object, getJSONObject throws. That element and every
                // later one are dropped, and the earlier items are kept.
                JSONObject item = array.getJSONObject(i);
                tingshulist mtingshulist = new tingshulist();
                // optString gives an empty string for a missing key, so no setter receives null
                // for an absent field.
                mtingshulist.setName(item.optString("name"));
                mtingshulist.setTitle(item.optString("title"));
                mtingshulist.setChapter(item.optString("chapter"));
                mtingshulist.setJianjie(item.optString("jianjie"));
                mtingshulist.setXiangqing(item.optString("xiangqing"));
                mtingshulist.setContent(item.optString("content"));
                mtingshulist.setTupian(item.optString("tupian"));
                mtingshulist.setImgurl(item.optString("imgurl"));
                mtingshulist.setYinpin(item.optString("yinpin"));
                list.add(mtingshulist);
            }
        } catch (JSONException e) {
            Log.d("Sreadjson", "gettinghsulist: " + e.getMessage());
        }
        return list;
    }

    /**
     * 作文后台返回的JSON数组，键名与Zuowen的字段名相同；缺少的键为空串，解析出错时返回已解析的项。
     */
    public static ArrayList<Zuowen> getzwlist(String json) {
        ArrayList<Zuowen> list = new ArrayList<Zuowen>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Zuowen zuowen = new Zuowen();
                zuowen.setBiaoti(item.optString("biaoti"));
                zuowen.setFenlei(item.optString("fenlei"));
                zuowen.setZishu(item.optString("zishu"));
                zuowen.setZuowen(item.optString("zuowen"));
                zuowen.setNianji(item.optString("nianji"));
                zuowen.setContent(item.optString("content"));
                list.add(zuowen);
            }
        } catch (JSONException e) {
            Log.d("Sreadjson", "getzwlist: " + e.getMessage());
        }
        return list;
    }

    /**
     * JSON数组转为SMlist列表，只取wcategory相同的项；wcategory为0时取全部。
     */
    public List<SMlist> getMlist(String json, int wcategory) {
        List<SMlist> list = new ArrayList<SMlist>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Worked example: with wcategory 2, an item whose wcategory is 3 is skipped, and
                // so is an item with no wcategory, because optInt gives 0. With wcategory 0, every
                // item passes.
                if (wcategory != 0 && item.optInt("wcategory") != wcategory)
                    continue;
                // The constructor takes indexid, fenlei, wcategory, downurl, images, name and
                // cateid in that order. Missing numbers become 0 and missing strings become empty.
                list.add(new SMlist(item.optInt("indexid"), item.optInt("fenlei"), item.optInt("wcategory"),
                        item.optString("downurl"), item.optString("images"), item.optString("name"), item.optInt("cateid")));
            }
        } catch (JSONException e) {
            Log.d("Sreadjson", "getMlist: " + e.getMessage());
        }
        return list;
    }

    /**
     * 取出文件中 wcategory 等于 position 的一类图片
     */
    public List<SMlist> getwcatelist(String file, int position) {
        List<SMlist> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(readasset(file));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Unlike the other parsers, getInt and getString throw on a missing key or on a
                // value they can't read as the needed type. That stops the loop and keeps only the
                // matches found before it.
                if (object.getInt("wcategory") == position) {
                    SMlist item = new SMlist();
                    // Only wcategory and images are set; every other SMlist field keeps whatever
                    // the no-argument constructor gives it.
                    item.setWcategory(position);
                    item.setImages(object.getString("images"));
                    list.add(item);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String readasset(String file) throws IOException {
        // try-with-resources closes the asset stream both when reading succeeds and when it
        // throws.
        try (InputStream in = SApplicationController.UgetContext().getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The stream is copied 4096 bytes at a time; read returns -1 at the end, which ends
            // the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only after all of them have been read. A multi-byte UTF-8
            // character split across two reads therefore still decodes as one character.
            return out.toString("UTF-8");
        }
    }
}
