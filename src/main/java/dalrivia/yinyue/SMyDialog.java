/*
 * Builds a centred dialog from a caller-supplied layout. The layout must hold two buttons and a
 * text view, and the text view shows a fixed consent notice. Three link spans in the notice start
 * XieyiActivity, SYinshiActivity and BQuanxianActivity through the stored context, and two other
 * ranges are greyed. Taps on both buttons go to the optional listener, and nothing here dismisses
 * the dialog.
 */
package dalrivia.yinyue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class SMyDialog extends Dialog implements View.OnClickListener {
    /**
     * Context each link span uses to start its activity; both constructors set it.
     */
    private Context mcontext;
    String text1, text2, text3;

    /**
     * May be null, in which case button taps are dropped in onClick.
     */
    private LeaveMyDialogListener listener;

    /**
     * Gets the tapped button view, so callers tell cancel from ok by its id.
     */
    public interface LeaveMyDialogListener {
        public void onClick(View view);
    }

    /**
     * This constructor leaves listener null, so the buttons of a dialog built with it do nothing.
     * width and height are never applied; only gravity is set.
     */
    public SMyDialog(Context contentContext, int width, int height, View layout, int style) {
        super(contentContext, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        mcontext=contentContext;
    }

    /**
     * Same set-up as the other constructor, and width and height are ignored here too, but button
     * taps reach the given listener.
     */
    public SMyDialog(Context context, int width, int height, View layout, int style,
                        LeaveMyDialogListener listener) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.listener=listener;
        mcontext=context;
    }
    /**
     * Runs when the dialog is first shown, after the constructor has installed the layout, so
     * findViewById can reach its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout passed in must contain textView_canel, textview_ok and mtextview, or the
        // setOnClickListener calls below throw on null.
        TextView textView_canel = (TextView) findViewById(R.id.textView_canel);
        TextView textview_ok = (TextView) findViewById(R.id.textview_ok);
        TextView textView = (TextView)findViewById(R.id.mtextview);
        String message="1，欢迎使用，我们非常重视您的个人信息和隐私保护。在使用此应用程序之前，请仔细阅读,《用户协议》和《隐私政策》\n" +
                "2，为了保证您的政策适用，在使用过程中，需要获取以下一些权限，访问网络，存储空间，设备信息，获取位置等权限。\n"+
                "这些权限本APP不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会处理或泄露您的个人信息。";
        // Every span below uses hard-coded character offsets into message, so any edit to the text
        // moves what each link and grey range covers.
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(message);
        //给文字中的部分设置超链接
        ssBuilder.setSpan(new URLSpan("") {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mcontext, XieyiActivity.class);
                mcontext.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline, and the two lines after it
                // override both.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);//去除下划线
            }
        }, 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 49 to 56 cover the second bracketed title plus the line break after it.
        ssBuilder.setSpan(new URLSpan("") {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mcontext, SYinshiActivity.class);
                mcontext.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);//去除下划线
            }
        }, 49, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Offsets 56 to 110 cover the permissions sentence, so a tap anywhere in it opens
        // BQuanxianActivity.
        ssBuilder.setSpan(new URLSpan("") {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mcontext, BQuanxianActivity.class);
                mcontext.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);//去除下划线
            }
        }, 56, 110, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //在文案设置样式
        ForegroundColorSpan secondSpan = new ForegroundColorSpan(Color.GRAY);//设置颜色
        ForegroundColorSpan fyhyColorSpan = new ForegroundColorSpan(Color.GRAY);//设置颜色
        // Greys the lead-in text up to the first link, ending where that link starts at 42.
        ssBuilder.setSpan(secondSpan, 0, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setSpan throws IndexOutOfBoundsException if 161 is past the end, so message must be at
        // least 161 characters long.
        ssBuilder.setSpan(fyhyColorSpan, 111, 161, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // LinkMovementMethod turns touches on a URLSpan into a call to its onClick, which here is
        // overridden to start an activity.
        textView.setMovementMethod(LinkMovementMethod.getInstance());//用这个点击才有效果
        textView.setTextSize(14);
        textView.setText(ssBuilder);
        // Both buttons share this dialog as their listener, and its onClick forwards the tapped
        // view.
        textView_canel.setOnClickListener(this);
        textview_ok.setOnClickListener(this);
    };

    @Override
    public void onClick(View view) {
        // With no listener, taps do nothing and the dialog stays open.
        if (listener != null)
            listener.onClick(view);
    }



}
