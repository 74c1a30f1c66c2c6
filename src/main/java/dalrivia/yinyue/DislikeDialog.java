/*
 * Builds a dislike dialog for an ad SDK in code: a vertical list of tappable reasons taken from
 * the DislikeInfo passed at construction. Each tap forwards its FilterWord to the listener set
 * with setOnDislikeItemClick and then dismisses. The listener is read at click time, so it may be
 * set any time before a tap.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * Lists the ad's dislike reasons, one line each; tapping one reports it and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Fixed at construction and may be null, which onCreate tolerates.
     */
    private final DislikeInfo mDislikeInfo;
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.mDislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built in code: one TextView per filter word.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels. On a density 2.0 screen each row gets 32 px of padding on every
        // side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        // With null info or no filter words, the dialog opens with an empty layout instead of
        // failing.
        if (mDislikeInfo != null && mDislikeInfo.getFilterWords() != null) {
            for (final FilterWord filterWord : mDislikeInfo.getFilterWords()) {
                TextView item = new TextView(getContext());
                item.setText(filterWord.getName());
                item.setPadding(padding, padding, padding, padding);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDislikeItemClick != null) {
                            mOnDislikeItemClick.onItemClick(filterWord);
                        }
                        // Dismiss runs even without a listener, so every tap closes the dialog.
                        dismiss();
                    }
                });
                layout.addView(item);
            }
        }
        setContentView(layout);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.mOnDislikeItemClick = onDislikeItemClick;
    }

    // Kept for the caller; this dialog shows no personalization prompt.
    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
    }
}
