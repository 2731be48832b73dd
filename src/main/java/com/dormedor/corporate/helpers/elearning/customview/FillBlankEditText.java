/*
 * Turns each "____" in its text into a blank and lets the user change only text inside blanks.
 * createBlanks marks each blank with a bold span. While the field is focused, a text watcher
 * resizes the blank being edited, or puts back a snapshot taken before any edit that falls outside
 * every blank. Selection changes are clamped so the cursor stays in a blank and no further than
 * the characters typed there. The soft keyboard is not shown on focus.
 */
package com.dormedor.corporate.helpers.elearning.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class FillBlankEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {


    /**
     * Bold span over one blank that counts the characters typed into it; a length of 0 means the
     * blank is empty and shows "____".
     */
    public static class BlankSpan extends StyleSpan {
        private int blankLength;

        public BlankSpan(int style) {
            super(style);
        }

        /**
         * Applies an edit's net change, e.g. typing one character gives (0, 1) and adds 1, and a
         * backspace gives (1, 0) and subtracts 1.
         */
        public void adjustLength(int previous, int current) {
            blankLength += current - previous;
        }

        public int getLength() {
            return blankLength;
        }

        /**
         * Gives the span's new text after an edit: "____" when nothing is typed, or else the first
         * blankLength characters, which drops underscores trailing the typed text. It gives null,
         * meaning no rewrite, when the span holds fewer characters.
         */
        public CharSequence getBlankText(Editable editable) {
            if (blankLength == 0) return "____";

            CharSequence sub = null;

            int start = editable.getSpanStart(this);
            int end = editable.getSpanEnd(this);
            int originLength = end - start;

            if (originLength >= blankLength) {
                sub = editable.subSequence(start, start + blankLength);
            }

            return sub;
        }
    }


    private int selectionStartCache, selectionEndCache;
    private BlankSpan[] blankSpans;
    private BlankSpan currentSpan;
    /**
     * A non-null value tells afterTextChanged to revert the edit instead of rewriting a span.
     */
    private Editable pendingEditable;

    public FillBlankEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /*
         * if an input character cannot be added to an exitsting span, then create a pending editable
         * which will replace the old once span has changed
         */
        currentSpan = findSpanInRange(start, start + count);
        if (currentSpan == null) {
            pendingEditable = Editable.Factory.getInstance().newEditable(s);
        } else {
            // Example: for a blank at 10..14 with the cursor at 10, typing 'a' gives start 10,
            // count 0 and after 1, so the span is found and its length goes from 0 to 1.
            currentSpan.adjustLength(count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (pendingEditable == null) {
                // Continuing the example, the inclusive span now reads "a____" at 10..15, so this
                // returns "a" and the replace leaves "a" at 10..11.
                CharSequence newText = currentSpan.getBlankText(s);
                if (newText != null) {
                    // The watcher is detached during its own edits so they don't re-enter this
                    // method; the cursor is saved around the replace.
                    removeTextChangedListener(this);

                    int cursor = getSelectionStart();

                    s.replace(s.getSpanStart(currentSpan), s.getSpanEnd(currentSpan), newText);

                    setSelection(cursor);

                    addTextChangedListener(this);
                }
            } else {
                removeTextChangedListener(this);
                setText(pendingEditable);
                pendingEditable = null;
                addTextChangedListener(this);
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Runs in the constructor, so the blanks come from the layout's text; text set later is only
     * marked when createBlanks is called again.
     */
    public void init() {
        createBlanks();
        setShowSoftInputOnFocus(false);
        setOnFocusChangeListener(this);
    }

    /**
     * Scans left to right for non-overlapping "____" runs; e.g. "a ____ b ________" gets blanks at
     * 2..6, 9..13 and 13..17, each with length 0. Both ends are inclusive, so text typed at a
     * blank's edge joins it.
     */
    public void createBlanks() {

        Editable text = getEditableText();
        String value = text.toString();
        int startIndex = 0;
        // a text set while focused is put back by the watcher with its old blanks: marked afresh, not twice
        for (BlankSpan old : text.getSpans(0, text.length(), BlankSpan.class)) text.removeSpan(old);
        while (true) {

            int index = value.substring(startIndex).indexOf("____");

            if (index == -1) break;
            index = startIndex + index;
            text.setSpan(new BlankSpan(Typeface.BOLD), index, index + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            startIndex = index + 4;
        }


        blankSpans = text.getSpans(0, text.length(), BlankSpan.class);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The watcher is attached only while the field is focused, so changes made while
            // unfocused are not filtered.
            addTextChangedListener(this);

            BlankSpan currentSpan = findSpanInRange(getSelectionStart(), getSelectionEnd());
            BlankSpan cacheSpan = findSpanInRange(selectionStartCache, selectionEndCache);

            if (currentSpan != null) {   /* on focus changed, cache the range of the span holding the cursor */
                selectionStartCache = getEditableText().getSpanStart(currentSpan);
                selectionEndCache = getEditableText().getSpanEnd(currentSpan);
            } else if (cacheSpan == null && blankSpans.length > 0) {  /* if both currentSpan and cacheSpan are null, then reset selection to  first span*/
                // A text without blanks (the field of a slide that is not a fill-in) keeps its cursor.
                setSelection(getEditableText().getSpanStart(blankSpans[0]));
            }

        } else {
            removeTextChangedListener(this);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Nulled first so selection changes during the restore are not clamped, then re-read from
        // whatever BlankSpans the restored text holds.
        blankSpans = null;
        super.onRestoreInstanceState(state);

        Editable text = getEditableText();
        blankSpans = text.getSpans(0, text.length(), BlankSpan.class);


    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {

        if (isFocused() && blankSpans != null) {

            // A selection equal to the cached range is not checked again.
            if (getSelectionStart() != selectionStartCache || getSelectionEnd() != selectionEndCache) {
                /*
                 * each time selection changes, keep the cursor inside a span and no further
                 * than the characters already typed into it
                 */
                BlankSpan span = findSpanInRange(selStart, selEnd);
                if (span == null) {
                    /* Lock the touch into the span range if we have previously selected a span */
                    restoreSelection(selectionStartCache);
                } else if (selStart > getEditableText().getSpanStart(span) + span.getLength()) {
                    // Example: an empty blank at 10..14 has length 0, so a tap at 12 moves to 10;
                    // once "ab" is typed, the span is 10..12 and a tap at 12 is allowed.
                    selectionStartCache = selectionEndCache = getEditableText().getSpanStart(span) + span.getLength();
                    restoreSelection(selectionStartCache);
                } else {
                    selectionStartCache = selStart;
                    selectionEndCache = selEnd;
                }
                super.onSelectionChanged(selectionStartCache, selectionEndCache);
            }
        }
    }

    /**
     * Returns the first blank in blankSpans order that contains the whole range, ends included;
     * with adjacent blanks 9..13 and 13..17, a cursor at 13 matches the first. Returns null if
     * none matches or the blanks are unknown.
     */
    private BlankSpan findSpanInRange(int start, int end) {
        BlankSpan finalSpan = null;
        if (blankSpans != null) {
            for (BlankSpan span : blankSpans) {
                if (start >= getEditableText().getSpanStart(span) &&
                        end <= getEditableText().getSpanEnd(span)) {
                    finalSpan = span;
                    break;
                }
            }
        }
        return finalSpan;
    }

    /**
     * Sets the cursor after the current selection callback has returned, and cancels the next draw
     * pass once so the rejected position is not drawn.
     */
    private void restoreSelection(final int pos) {
        post(new Runnable() {

            @Override
            public void run() {
                try {
                    setSelection(pos);
                } catch (Exception ignored) {

                }
            }
        });
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public BlankSpan[] getSpans() {
        return blankSpans;
    }
}
