/*
 * Shows answer options in a grid under a fill-in-the-blank text field and moves them in and out of
 * its blanks. A tap arrives from the adapter as a "view" event. An unused option is committed
 * through the input connection into the empty blank holding the cursor, and a used one is found by
 * its text and deleted. Each option's enabled flag records which of the two states it is in. The
 * host must set the field, the input connection and the listener before options are tapped, and
 * setOptions sets the mode that decides the column count, drag handling and whether fillBlanks
 * acts.
 */
package com.dormedor.corporate.helpers.elearning.customview;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.elearning.adapters.SlideOptionRecyclerAdapter;

import java.util.ArrayList;

import app.elearning2.AnswerOption;
import app.elearning2.ViewState;

public class CustomSlideOptionKeyboard extends ConstraintLayout implements View.OnClickListener {
    private Listener listener;
    private InputConnection inputConnection;
    private FillBlankEditText fillBlankView;
    /**
     * Shared by reference with the adapter, so setOptions refills this same list in place; an item
     * is enabled while its title sits in a blank.
     */
    private ArrayList<ViewState> options = new ArrayList<>();
    private SlideOptionRecyclerAdapter adapter;
    /**
     * Set by setOptions: "Imagedrag" gives four columns, "Drag" installs the adapter's drag
     * listener, and fillBlanks acts only in "Block". Empty until then.
     */
    String mode = "";
    private RecyclerView recyclerView;

    public CustomSlideOptionKeyboard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlideOptionKeyboard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_slide_option_keyboard, this, true);

        findViewById(R.id.slide_option_close_helper_view).setOnClickListener(this);
        findViewById(R.id.slide_option_back_helper_view).setOnClickListener(this);

        recyclerView = findViewById(R.id.slide_option_recycler);
        // Runs while mode is still empty, so the first grid has two columns.
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new SlideOptionRecyclerAdapter(options, new SlideOptionRecyclerAdapter.SlideOptionListener() {
            @Override
            public void onOptionClicked(String option) {
                listener.onTextInput(option);
            }

            @Override
            public void onEvent(Object[] data) {
                // data[0] names the event; data[1] is the item position for "view" and the item's
                // TextView for "drag".
                String event = (String) data[0];
                if (event.equals("view")) {
                    int position = (int) data[1];
                    // Enabled means the option is already in a blank, so this tap takes it back
                    // out.
                    if (options.get(position).getIsEnabled()) {
                        for (FillBlankEditText.BlankSpan span : fillBlankView.getSpans()) {
                            int spanStart = fillBlankView.getEditableText().getSpanStart(span);
                            int spanEnd = fillBlankView.getEditableText().getSpanEnd(span);

                            String inspan = fillBlankView.getEditableText().toString().substring(spanStart, spanEnd);
                            // Only the first blank whose whole text equals the title is cleared.
                            // While the field is focused, its watcher sees the blank shrink to
                            // zero and writes "____" back.
                            if (inspan.equals(options.get(position).getTitle())) {
                                fillBlankView.getEditableText().delete(spanStart, spanEnd);
                                options.get(position).setIsEnabled(false);
                                adapter.notifyItemChanged(position);
                                break;
                            }
                        }
                    } else {
                        for (FillBlankEditText.BlankSpan span : fillBlankView.getSpans()) {
                            int spanStart = fillBlankView.getEditableText().getSpanStart(span);
                            int spanEnd = fillBlankView.getEditableText().getSpanEnd(span);
                            String value = fillBlankView.getEditableText().toString();


                            // Needs the cursor inside or on the edge of a blank that is still
                            // empty; e.g. a blank at 10..14 reading "____" with the cursor at 10
                            // receives the title. If no blank qualifies, nothing is inserted and
                            // the option stays disabled.
                            if ((fillBlankView.getSelectionStart() >= spanStart && fillBlankView.getSelectionStart() <= spanEnd) && value.substring(spanStart, spanEnd).equals("____")) {

                                // Committing at the cursor lets the field's watcher grow the blank
                                // by the title's length and drop the leftover underscores.
                                inputConnection.commitText(options.get(position).getTitle(), 1);
                                options.get(position).setIsEnabled(true);
                                adapter.notifyItemChanged(position);
                                break;
                            }
                        }
                    }
                } else if (event.equals("drag")) {
                    TextView text = (TextView) data[1];
                    String word = text.getText().toString();

                    ClipData.Item item = new ClipData.Item(word);

                    String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};

                    ClipData dragData = new ClipData(word, mimeTypes, item);

                    View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(
                            text);

                    // The TextView is passed as local state so a drop handler in this app can
                    // reach the dragged view; the clip carries the word as plain text.
                    text.startDragAndDrop(dragData,
                            dragShadowBuilder,
                            text,
                            0
                    );
                }
            }
        }, BaseApplication.getInstance());


        GridLayoutManager layoutManager;
        Log.d("SLIDE","IN: " + mode);
        // Read only when this method runs, so a later mode change needs another call.
        if(mode.equals("Imagedrag")) {
            layoutManager = new GridLayoutManager(getContext(),4);
        }
        else{
            layoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
    }

    /**
     * Puts one answer per blank, in order, and hides the option grid. For each answer, the cursor
     * goes to the first '_' and the answer is committed if some blank still reads "____". Example
     * with the field focused: for "A ____ B ____" and answers x, y, x goes in at 2, then the next
     * '_' is at 6 and y goes there. Any exception silently ends the remaining fills.
     */
    public void fillBlanks(ArrayList<AnswerOption> options){
        try {
            if (!mode.equals("Block")) return;
            recyclerView.setVisibility(GONE);

            // keeps the previous position when the text has no blank left
            int index = 0;
            for(AnswerOption option: options){
                String text = fillBlankView.getText().toString();
                for(int i=0;i<text.length();i++){
                    if(text.charAt(i) == '_') {
                        index=i;
                        break;
                    }
                }
                fillBlankView.setSelection(index);
                for (FillBlankEditText.BlankSpan span : fillBlankView.getSpans()) {
                    int spanStart = fillBlankView.getEditableText().getSpanStart(span);
                    int spanEnd = fillBlankView.getEditableText().getSpanEnd(span);
                    String value = fillBlankView.getEditableText().toString();
                    String inSpan = value.substring(spanStart, spanEnd);
                    // This only checks that some blank is still empty; the answer goes in at the
                    // cursor set above.
                    if(inSpan.equals("____")){
                        inputConnection.commitText(option.getAnswer(), 1);
                        break;
                    }
                }

            }
        }catch (Exception e){

        }

    }

    /**
     * For "Imagedrag" the recycler is rebuilt first, with a new adapter over the same list, so
     * four columns take effect.
     */
    public void setOptions(ArrayList<ViewState> options, final String type) {
        this.mode = type;
        if(type.equals("Imagedrag")) {
            initRecyclerView();
        }
        this.options.clear();
        this.options.addAll(options);
        adapter.setSlideType(type);
        adapter.notifyDataSetChanged();
        // Any other type removes a drag listener left over from an earlier "Drag" call.
        if (type.equals("Drag")) {
            recyclerView.setOnDragListener(adapter.createDragListener());
        } else {
            recyclerView.setOnDragListener(null);
        }
    }

    public void setFillBlankView(FillBlankEditText fillBlankView) {
        this.fillBlankView = fillBlankView;
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Close and back are ignored until an input connection is set, and are also skipped when
        // no listener is set.
        if (inputConnection == null) return;

        if (v.getId() == R.id.slide_option_close_helper_view) {
            if (listener != null) {
                listener.onClose();
            }
        } else if (v.getId() == R.id.slide_option_back_helper_view) {
            if (listener != null) {
                listener.onBack();
            }
        }
    }

    public interface Listener {
        void onTextInput(String text);

        void onClose();

        void onBack();

    }
}
