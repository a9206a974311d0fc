/*
 * Keeps the tag list in step with the text. Every change reparses the whole string and compares
 * the result with the stored tags and the stored trailing word, and the listener hears only about
 * the parts that differ. setTags writes tags back as text, which the watcher then parses like
 * typed input.
 */
package com.garmeza.view.tagviewutils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Edit field for tags: the text is "tag、tag、word being typed". Each separator ("、", a comma, a line
 * break, or a space unless setTagsWithSpacesEnabled(true)) turns the word before it into a tag.
 * The listener hears of every change of the tag list (except a full clear of the text, after
 * which the caller sets the tags again) and of every change of the word being typed.
 */
public class TagsEditText extends AutoCompleteTextView {
    private final ArrayList<String> mTags = new ArrayList<>();
    private String mEditing = "";
    private boolean mTagsWithSpaces;
    private TagsEditListener mListener;

    public interface TagsEditListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished();

        void onEdit(String text);
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including the setText in setTags, so there is one
                // parse path.
                parse(s.toString());
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && mListener != null) {
                    mListener.onEditingFinished();
                }
                // Returning false leaves the action to TextView's default handling as well.
                return false;
            }
        });
    }

    private boolean isSeparator(char c) {
        return c == '、' || c == ',' || c == '，' || c == '\n' || (!mTagsWithSpaces && c == ' ');
    }

    private void parse(String text) {
        List<String> tags = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (isSeparator(text.charAt(i))) {
                // Pieces are trimmed and empty ones dropped, so "a、、 b、" yields [a, b].
                String tag = text.substring(start, i).trim();
                if (!tag.isEmpty()) tags.add(tag);
                start = i + 1;
            }
        }
        // What follows the last separator is the word being typed, kept untrimmed.
        String editing = text.substring(start);
        // An empty field clears the stored tags without a callback, so the next non-empty parse is
        // compared against an empty list.
        if (text.isEmpty()) {
            mTags.clear();
        } else if (!tags.equals(mTags)) {
            mTags.clear();
            mTags.addAll(tags);
            // The listener gets a copy, not the stored list.
            if (mListener != null) mListener.onTagsChanged(new ArrayList<>(mTags));
        }
        if (!editing.equals(mEditing)) {
            mEditing = editing;
            if (mListener != null) mListener.onEdit(editing);
        }
    }

    public void setTags(String[] tags) {
        // The trailing separator completes every tag and leaves the typed word empty; e.g.
        // {"a","b"} becomes "a、b、".
        String text = tags.length == 0 ? "" : TextUtils.join("、", tags) + "、";
        setText(text);
        setSelection(text.length());
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    public void setTagsListener(TagsEditListener listener) {
        mListener = listener;
    }

    public void setTagsWithSpacesEnabled(boolean enabled) {
        mTagsWithSpaces = enabled;
    }
}
