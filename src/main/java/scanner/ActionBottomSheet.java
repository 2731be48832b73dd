/*
 * Builds its form in code (title, single-line input, confirm button) and sends every outcome
 * through deliver, which lets one result reach the listener per sheet instance. A code comes in by
 * the keyboard's action key, the button or onCodeScanned. Each path goes through submit, which
 * checks the code, delivers it and dismisses the sheet. The dismissal then tries to deliver null,
 * which the delivered flag turns into a no-op after a real code.
 */
package scanner;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The warehouse action sheet: the user scans (a scanner types into the field) or keys in a code,
 * and the listener gets it; closing the sheet gives the listener null. The warehouse screens use
 * it to find an item, a package or a location by its code.
 */
public class ActionBottomSheet extends BottomSheetDialogFragment {

    /** Receives the scanned or typed code, or null when the sheet was closed without one. */
    public interface OnActionListener {
        void onAction(String code);
    }

    private OnActionListener listener;
    /**
     * Set once the listener has had a result. Later deliveries, including the null from onDismiss,
     * are dropped.
     */
    private boolean delivered;
    private EditText codeInput;

    public static ActionBottomSheet newInstance() {
        return new ActionBottomSheet();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, for example 48 px at density 3.
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(inflater.getContext());
        title.setText("Scan or enter a code");
        layout.addView(title);

        codeInput = new EditText(inflater.getContext());
        codeInput.setSingleLine(true);
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Any editor action triggers submit, not only Done. Returning true consumes the action.
        codeInput.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        layout.addView(codeInput);

        Button confirm = new Button(inflater.getContext());
        confirm.setText("Confirm");
        confirm.setOnClickListener(v -> submit());
        layout.addView(confirm);
        return layout;
    }

    /** A blank code is not sent; the sheet stays open. */
    private void submit() {
        // Surrounding whitespace left by a scanner or by typing is trimmed before the blank check.
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            codeInput.setError("Enter a code");
            return;
        }
        // Delivering before dismiss means the null from onDismiss finds delivered already set.
        deliver(code);
        dismiss();
    }

    /** Hands a code to the sheet as a scan would. */
    public void onCodeScanned(String code) {
        // The code is shown in the field, so submit reads and checks it just like typed input.
        if (codeInput != null) codeInput.setText(code);
        submit();
    }

    private void deliver(String code) {
        // With no listener, the result is dropped and delivered stays false, so a listener set
        // later can still get one.
        if (!delivered && listener != null) {
            delivered = true;
            listener.onAction(code);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers swipe-down, back and outside taps: the listener gets null unless a code was
        // already sent.
        deliver(null);
    }

    /**
     * Only one listener is kept, and each setter below replaces it.
     */
    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * This and the setters after it are other names for setListener and store the same field.
     */
    public void setOnActionListener(OnActionListener listener) {
        setListener(listener);
    }

    public void setOnActionSelectedListener(OnActionListener listener) {
        setListener(listener);
    }

    public void setActionListener(OnActionListener listener) {
        setListener(listener);
    }

    public void setSearchListener(OnActionListener listener) {
        setListener(listener);
    }
}
