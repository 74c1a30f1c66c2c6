/*
 * Plain holder of five public string fields, with no logic or validation.
 */
package dalrivia.yinyue;

public class FoodDetailBuredensEntity {
  public String caipuCode;
  public String isType;
  public String burdensName;
  public String typeName;
  public String burdensContent;
}
