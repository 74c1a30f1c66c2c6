/*
 * Plain holder of a step's text and the image address that FoodDetailCookMethodAdapter loads.
 */
package dalrivia.yinyue;

public class FoodDetailCookMethodVo {
  public String cookText;
  public String cookImage;
}
