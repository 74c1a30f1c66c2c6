/*
 * Centered dialog that shows a layout supplied by the caller and passes clicks on its two buttons
 * to a LeaveMyDialogListener. Both constructors set the content view and center gravity straight
 * away. onCreate, which runs when the dialog is first shown, then finds the buttons and a text
 * view inside that layout. It routes both buttons to this class's onClick and fills the text view
 * with a spannable whose link spans draw blue without an underline. The listener receives the
 * clicked view and decides what each button does.
 */
package dalrivia.yinyue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QuitDialog extends Dialog implements View.OnClickListener {
    ViewGroup bannerContainer1;
    private FrameLayout mAdContainer;
    String posId;
    String text1;
    String text2;
    String text3;
    private Context mcontext;
    private QuitDialog.LeaveMyDialogListener listener;

    public QuitDialog(Context context, int width, int height, View layout, int style) {

        super(context, style);
        // Setting the layout here lets findViewById in onCreate search it; the layout must contain
        // textView_canel, textview_ok and mtextview.
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Gravity.CENTER places the dialog window in the middle of the screen.
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        mcontext = context;
    }

    /**
     * Use this constructor when the buttons must respond; the other one leaves listener null, and
     * its buttons do nothing.
     */
    public QuitDialog(Context context, int width, int height, View layout, int style, QuitDialog.LeaveMyDialogListener listener) {

        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        this.listener = listener;
        mcontext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both buttons go to the same listener, which tells them apart by id.
        TextView cancel = (TextView) findViewById(R.id.textView_canel);
        // If the layout lacks one of these ids, the lookup returns null and the later
        // setMovementMethod or setOnClickListener call throws NullPointerException.
        TextView ok = (TextView) findViewById(R.id.textview_ok);
        TextView textView = (TextView) findViewById(R.id.mtextview);

        //设置spannableString
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder("");
        // Each span covers offsets 0 to 0 of the builder, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either end outside the span.
        spanableInfo.setSpan(new URLSpan("") {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link blue and drops URLSpan's default underline.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        }, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new URLSpan("") {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new URLSpan("") {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Two separate gray span objects are used, since one span object can be attached at only
        // one range.
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.GRAY);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.GRAY);
        spanableInfo.setSpan(span1, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(span2, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps on the text view to the spans' onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // setTextSize(float) uses sp units, so this is 14sp and scales with the user's font
        // setting.
        textView.setTextSize(14);
        textView.setText(spanableInfo);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Does nothing when built with the constructor that takes no listener.
        if (listener != null)
            listener.onClick(v);

    }

    /**
     * Callback for both buttons; implementors switch on view.getId().
     */
    public interface LeaveMyDialogListener {
        public void onClick(View view);
    }
}
