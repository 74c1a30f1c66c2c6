/*
 * Builds a fresh JSONObject with four string fields under the exact keys title, desc, imgPath and
 * imgViewPath, independent of the SCompositionJso instance it is called on.
 */
package dalrivia.yinyue.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SCompositionJso extends JSONObject {


    public JSONObject makeJSONObject(String title, String desc,
                                     String imgPath, String imgViewPath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("desc",desc);
            jsonObject.put("imgPath", imgPath);
            jsonObject.put("imgViewPath", imgViewPath);

        } catch (JSONException e) {
            // The exception is printed, and the possibly partly filled object is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
