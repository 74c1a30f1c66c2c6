package dalrivia.yinyue.utils;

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

/**
 * 读取 assets 下的 json 文件并解析成列表
 */
public class Sreadjson {

    /**
     * 取出文件中 wcategory 等于 position 的一类图片
     */
    public List<SMlist> getwcatelist(String file, int position) {
        List<SMlist> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(readasset(file));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object.getInt("wcategory") == position) {
                    SMlist item = new SMlist();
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
        try (InputStream in = SApplicationController.UgetContext().getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
