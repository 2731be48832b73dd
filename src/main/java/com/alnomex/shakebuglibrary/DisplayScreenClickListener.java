/*
 * Click listener that captures six editor and display collaborators when it is built, then passes
 * them and the clicked view to the static RendaRenDisplayScreenActivity.forwardHighlightClick on
 * every click. It has no logic of its own, so that static method decides the whole effect of a
 * click.
 */
package com.alnomex.shakebuglibrary;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alnomex.shakebuglibrary.rendarenWidgets.RendaRenDrawView;

import editor.ShakeBugEditorState;
import editor.ShakeBugToolState;

/**
 * All fields are final and set once in the constructor, so each instance stays bound to one editor
 * state, tool state, image view, activity, window manager and draw view for its lifetime.
 */
public final class DisplayScreenClickListener implements View.OnClickListener {
    public final ShakeBugEditorState editorState;

    public final ShakeBugToolState toolState;

    public final ImageView imageView;

    public final RendaRenDisplayScreenActivity activity;

    public final WindowManager windowManager;

    public final RendaRenDrawView drawView;

    public DisplayScreenClickListener(ShakeBugEditorState editorState, ShakeBugToolState toolState, ImageView imageView, RendaRenDisplayScreenActivity activity, WindowManager windowManager, RendaRenDrawView drawView) {
        this.editorState = editorState;
        this.toolState = toolState;
        this.imageView = imageView;
        this.activity = activity;
        this.windowManager = windowManager;
        this.drawView = drawView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, so the static handler can tell which control fired even
        // though every control sharing this listener gets the same collaborators.
        RendaRenDisplayScreenActivity.forwardHighlightClick(this.editorState, this.toolState, this.imageView, this.activity, this.windowManager, this.drawView, view);
    }
}
