package dalrivia.yinyue;

/**
 * 关于页面，与隐私政策页面相同，只换 asset 页面
 */
public class VSguanyuActivity extends SYinshiActivity {
    {
        // Set in an instance initializer, so it is in place before onCreate runs.
        page = "guanyu.html";
    }
}
