/*
 * Opens SYinshiActivity's page display with page set to quanxian.html.
 */
package dalrivia.yinyue;

/**
 * 权限说明页面，与隐私政策页面相同，只换 asset 页面
 */
public class BQuanxianActivity extends SYinshiActivity {
    {
        page = "quanxian.html";
    }
}
