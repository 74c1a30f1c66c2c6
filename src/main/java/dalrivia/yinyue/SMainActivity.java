/*
 * An empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package dalrivia.yinyue;

import androidx.appcompat.app.AppCompatActivity;

public class SMainActivity extends AppCompatActivity {
}
