/*
 * Key and value string pair that FoodDetailMaterialseAdapter binds to one row.
 */
package dalrivia.yinyue;

public class FoodDetailMeaerialseVo {
  public String meaerialseKey;
  public String meaerialseValue;
}
