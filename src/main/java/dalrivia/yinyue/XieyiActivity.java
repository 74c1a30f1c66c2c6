package dalrivia.yinyue;

/**
 * 用户协议页面，与隐私政策页面相同，只换 asset 页面
 */
public class XieyiActivity extends SYinshiActivity {
    {
        // Set in an instance initializer, so it is in place before onCreate runs.
        page = "xieyi.html";
    }
}
