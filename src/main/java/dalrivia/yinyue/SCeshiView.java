/*
 * Search header that inflates frame_header into itself. Tapping the search icon alternately
 * reveals the edit box with focus and the soft keyboard, or hides the box and closes the keyboard;
 * search_flag holds which of the two states is current. An editor action on the box hands the
 * box's text to the seteditsearchlister callback, which a caller registers through
 * setoneditsearchlister.
 */
package dalrivia.yinyue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SCeshiView extends LinearLayout {
    private EditText edit_search;
    private ImageView msearch;
    /**
     * True while the edit box is visible; hideeditsearch also resets it to false.
     */
    private boolean search_flag=false;
    private Context mcontext;
    private View.OnClickListener monclicklister=new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (search_flag == false) {
                edit_search.setVisibility(VISIBLE);
                edit_search.setBackgroundResource(R.color.white);
                search_flag=true;
                edit_search.setFocusable(true);
                edit_search.setFocusableInTouchMode(true);
                edit_search.requestFocus();
                InputMethodManager imm = (InputMethodManager)edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_search, 0);
            }else{
                edit_search.setVisibility(GONE);
                search_flag=false;
                edit_search.clearFocus();
                InputMethodManager imm = (InputMethodManager)mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Casting mcontext to Activity requires the view to be built with an Activity
                // context.
                imm.hideSoftInputFromWindow(((Activity) mcontext).getWindow().getDecorView().getWindowToken(),0);//隐藏软键盘
            }
        }
    };

    private TextView.OnEditorActionListener moneidtoractionlisterner=new TextView.OnEditorActionListener(){

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The callback fires only when a KeyEvent comes with the action. It must already
                // be registered, because mseteditsearchlister is called without a null check.
                if (event != null) {
                    mseteditsearchlister.onclick(v.getText().toString());
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    };

    private seteditsearchlister mseteditsearchlister;
    public interface seteditsearchlister{
        void onclick(String searchText);
    }

    public void setoneditsearchlister(seteditsearchlister seteditsearchlister){
        this.mseteditsearchlister=seteditsearchlister;
    }

    /**
     * Resets the same state as the icon's hide branch but leaves the soft keyboard as it is.
     */
    public void hideeditsearch(){
        edit_search.setVisibility(GONE);
        search_flag=false;
        edit_search.clearFocus();
    }

    public SCeshiView(Context context) {
        // Both shorter constructors pass null and 0 to the three-argument constructor, which does
        // all the setup.
        this(context, null, 0);
    }

    public SCeshiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCeshiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext=context;
        View view = View.inflate(context, R.layout.frame_header, this);
        edit_search = (EditText) view.findViewById(R.id.edit_search);
        msearch = (ImageView) view.findViewById(R.id.search_bar);
        edit_search.setOnEditorActionListener(moneidtoractionlisterner);
        msearch.setOnClickListener(monclicklister);
    }
}
