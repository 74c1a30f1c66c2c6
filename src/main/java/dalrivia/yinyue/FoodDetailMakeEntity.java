/*
 * Plain holder of five public string fields, with no logic or validation.
 */
package dalrivia.yinyue;

public class FoodDetailMakeEntity {
  public String caipuCode;
  public String imgUrl;
  public String info;
  public String videoUrl;
  public String isIndex;
}
