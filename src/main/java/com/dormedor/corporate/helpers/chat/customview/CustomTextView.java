package com.dormedor.corporate.helpers.chat.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Autocomplete field whose suggestion filtering can be switched off and which never overwrites the
 * typed text when a suggestion is picked.
 */
public class CustomTextView
        extends AppCompatAutoCompleteTextView
{
    private boolean searchEnabled = true;

    public CustomTextView(
            Context context,
            AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    protected void performFiltering(CharSequence charSequence, int keyCode)
    {
        // Suggestions are only filtered while search is enabled
        if (searchEnabled) {
            super.performFiltering(charSequence, keyCode);
        }
    }

    @Override
    protected void replaceText(CharSequence text)
    {
        // Keep the typed text instead of replacing it with the picked suggestion
        super.replaceText(getText());
    }

    /**
     * While false, typing produces no new filtering, so the suggestion list is not refreshed.
     */
    public void setSearchEnabled(boolean searchEnabled)
    {
        this.searchEnabled = searchEnabled;
    }
}
