/*
 * Base activity whose mInstance is set only after super.onCreate returns, so subclasses must not
 * read it before calling super.onCreate.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

//菜谱页面的基础Activity，mInstance为当前页面
public class MeiSBaseActivity extends AppCompatActivity {
    protected Context mInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
    }
}
