/*
 * Swaps a search icon for a text field and reports every edit of that field to one
 * OnSearchListener. openSearch and closeSearch only toggle the two views' visibility. Closing also
 * empties the field, and the text watcher passes that change on like any other edit.
 */
package tv.mejor.mejortv.CustomView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import tv.mejor.mejortv.databinding.LimeSearchViewBinding;

/**
 * The search of the channels screen: the icon opens the text field, each change of the text is
 * passed on, and closing clears it.
 */
public class LimeSearchView extends FrameLayout {

    private final LimeSearchViewBinding binding;
    /**
     * Null until setOnSearchListener is called. Edits made before that are not reported and are
     * not replayed later.
     */
    private OnSearchListener onSearchListener;

    public interface OnSearchListener {
        void onSearchTextChanged(String text);
    }

    public LimeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LimeSearchViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.imageButtonOpenSearch.setOnClickListener((View v) -> openSearch());
        binding.buttonCloseSearch.setOnClickListener((View v) -> closeSearch());
        binding.editTextInputSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every change, including the empty text that closeSearch sets. A
                // listener that filters by this text therefore shows the full list again when the
                // search closes.
                if (onSearchListener != null) onSearchListener.onSearchTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    private void openSearch() {
        binding.imageButtonOpenSearch.setVisibility(View.GONE);
        binding.relativeLayoutOpenSearch.setVisibility(View.VISIBLE);
        // Focus moves to the field so the user can type at once.
        binding.editTextInputSearchText.requestFocus();
    }

    private void closeSearch() {
        // The text is cleared before the field is hidden, so the listener gets an empty string
        // while the search is still open.
        binding.editTextInputSearchText.setText("");
        binding.relativeLayoutOpenSearch.setVisibility(View.GONE);
        binding.imageButtonOpenSearch.setVisibility(View.VISIBLE);
    }
}
