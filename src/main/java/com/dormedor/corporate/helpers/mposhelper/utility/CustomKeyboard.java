/*
 * Provides an on-screen numeric keypad with digits, a dot and a delete key, and types into
 * whatever InputConnection it was last given. Construction inflates the keypad layout into this
 * LinearLayout, registers this view as click listener on all twelve keys and maps eleven key ids
 * to their text. onClick then commits that text, or deletes, through the connection. Until
 * setInputConnection has been called with a non-null value, every key press is ignored.
 */
package com.dormedor.corporate.helpers.mposhelper.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormedor.corporate.acc_13.app_1.R;

/**
 * Custom Keyboard
 */
public class CustomKeyboard extends LinearLayout implements View.OnClickListener {

    /**
     * Maps a key's view id to the text it inserts. Delete has no entry because onClick handles it
     * before any lookup.
     */
    private SparseArray<String> keyValues = new SparseArray<>();
    private InputConnection inputConnection;

    /**
     * This two-argument form is the one layout inflation calls, so the keypad can be declared in
     * XML.
     */
    public CustomKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true makes the inflated keys children of this view, which is why the
        // findViewById calls below find them.
        inflater.inflate(R.layout.custom_keyboard, this, true);

        TextView button1 = findViewById(R.id.button_1);
        TextView button2 = findViewById(R.id.button_2);
        TextView button3 = findViewById(R.id.button_3);
        TextView button4 = findViewById(R.id.button_4);
        TextView button5 = findViewById(R.id.button_5);
        TextView button6 = findViewById(R.id.button_6);
        TextView button7 = findViewById(R.id.button_7);
        TextView button8 = findViewById(R.id.button_8);
        TextView button9 = findViewById(R.id.button_9);
        TextView button0 = findViewById(R.id.button_0);
        ImageView buttonDelete = findViewById(R.id.button_delete);
        TextView buttonDot = findViewById(R.id.button_dot);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button0.setOnClickListener(this);
        buttonDelete.setOnClickListener(this);
        buttonDot.setOnClickListener(this);

        keyValues.put(R.id.button_1, "1");
        keyValues.put(R.id.button_2, "2");
        keyValues.put(R.id.button_3, "3");
        keyValues.put(R.id.button_4, "4");
        keyValues.put(R.id.button_5, "5");
        keyValues.put(R.id.button_6, "6");
        keyValues.put(R.id.button_7, "7");
        keyValues.put(R.id.button_8, "8");
        keyValues.put(R.id.button_9, "9");
        keyValues.put(R.id.button_0, "0");
        keyValues.put(R.id.button_dot, ".");
    }

    @Override
    public void onClick(View v) {
        if (inputConnection == null) {
            return;
        }

        if (v.getId() == R.id.button_delete) {
            // Handle Delete
            CharSequence selectedText = inputConnection.getSelectedText(0);

            // With nothing selected, one character before the cursor is removed. With a selection,
            // committing an empty string replaces it, so the selection is removed.
            if (TextUtils.isEmpty(selectedText)) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                inputConnection.commitText("", 1);
            }
        } else {
            // Handle Numbers & Dots
            String value = keyValues.get(v.getId());
            // Cursor position 1 places the cursor just after the inserted text, so pressing 1,
            // dot, 5 builds "1.5" left to right.
            inputConnection.commitText(value, 1);
        }
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }
}
