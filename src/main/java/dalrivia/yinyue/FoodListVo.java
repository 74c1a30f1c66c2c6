/*
 * Serializable holder of six public string fields, so it can be put into an Intent or Bundle as
 * one extra.
 */
package dalrivia.yinyue;

import java.io.Serializable;

public class FoodListVo implements Serializable {
    public String imageUrl;
    public String colleatCount;
    public String scanCount;
    public String foodName;
    public String healthTips;
    public String caipuCode;
}
