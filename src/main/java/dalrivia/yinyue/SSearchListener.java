/*
 * Lets an image toggle a search EditText between shown and hidden, opening or closing the soft
 * keyboard, and starts SAutolistactivity with the typed text when the editor's search or enter
 * action arrives. search_flag records whether the box is showing, and onClick and hideeditsearch
 * both update it so the next click does the opposite. One instance serves as both the image's
 * click listener and the edit box's editor-action listener. The constructor keeps the views it
 * needs and only writes the given text into tv_search.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dalrivia.yinyue.utils.SKeys;

// 文本编辑搜索控件，回车监听，点击搜索，等等等等
/*编辑框本身就有点击监听事件，和焦点改变事件，和搜索键监听事件
所以可以先监听键盘搜索，获取信息，在监听焦点事件，在进行隐藏编辑框
 */
public class SSearchListener implements View.OnClickListener,TextView.OnEditorActionListener {
    private EditText edit_search;
    private ImageView msearch;
    /**
     * True while the edit box is visible; it starts false, so the first click opens the box.
     */
    private boolean search_flag=false;
    private Context mcontext;
    public SSearchListener(Context mcontext, ImageView msearch, EditText edit_search, TextView tv_search, String neirong) {
        this.msearch = msearch;
        this.edit_search = edit_search;
        this.mcontext=mcontext;
        tv_search.setText(neirong);
    }

    /**
     * Closes the box without touching the keyboard, and resets search_flag so the next image click
     * opens it again.
     */
    public void hideeditsearch(){
            edit_search.setVisibility(View.GONE);
            search_flag=false;
            edit_search.clearFocus();
    }
    // 点击图片切换编辑框的显示与隐藏，同时弹出或收起软键盘
    @Override
    public void onClick(View view) {
        if(search_flag==false) {
            edit_search.setVisibility(View.VISIBLE);
            edit_search.setBackgroundResource(R.color.white);
            search_flag = true;
            // Focus has to be enabled before requestFocus, and the view must hold focus before
            // showSoftInput will show the keyboard.
            edit_search.setFocusable(true);
            edit_search.setFocusableInTouchMode(true);
            edit_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edit_search, 0);
        }else{
//            这是点击图片隐藏编辑框
            edit_search.setVisibility(View.GONE);
            search_flag=false;
            edit_search.clearFocus();
            InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token is taken from the activity's decor view, so mcontext must be an
            // Activity here or the cast throws ClassCastException.
            imm.hideSoftInputFromWindow(((Activity) mcontext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A hardware Enter key arrives as IME_ACTION_UNSPECIFIED, so both it and the keyboard's
        // search action are accepted.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED|| actionId == EditorInfo.IME_ACTION_SEARCH ) {
            // Only calls that carry a KeyEvent start a search; a call with a null event does
            // nothing.
            if(keyEvent != null) {
                //获取EditText中的内容
                String content = textView.getText()
                        .toString();
                Intent intent=new Intent(mcontext.getApplicationContext(), SAutolistactivity.class);
                intent.putExtra("neirong", content);
                // The "cur_search" value is stored through SKeys before startActivity, so it is
                // already set when the new screen starts.
                SKeys.putStrsharevalue("cur_search", "1");
                mcontext.startActivity(intent);
            }
        }
        // Returning false lets the TextView run its default handling of the action as well.
        return false;
    }
}
