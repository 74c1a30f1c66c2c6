/*
 * Feedback form from jianyiactivity: tapping the send button shows a thank-you toast and closes
 * the screen.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SFeedBack extends Activity {
    EditText help_feedback = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jianyiactivity);
        Button btn_help_feedback = (Button) this.findViewById(R.id.but_help_feedback);
        help_feedback = (EditText) findViewById(R.id.help_feedback);
        btn_help_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help_feedback.getText().toString();
                try {
                    Toast.makeText(SFeedBack.this,"感谢您的反馈。",Toast.LENGTH_SHORT).show();
                    // The toast is shown before finish and stays on screen after the activity
                    // closes.
                    SFeedBack.this.finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
