package sheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.binding.BottomSheetInputBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with one text field; it reports non-empty input to the listener and then dismisses
 * itself.
 */
public class TextInputSheet extends BottomSheetDialogFragment {

    /**
     * These fields are set only by the argument constructor, so an instance rebuilt through the
     * empty constructor has them all null.
     */
    String hint;
    String title;
    String saveLabel;
    BottomSheetInputBinding binding;

    SubmitListener listener;

    public interface SubmitListener {
        void onSubmit(String input);
    }

    /**
     * Needed for recreation by the framework; a sheet built this way has no listener.
     */
    public TextInputSheet() {
    }

    public TextInputSheet(String hint, String title, String saveLabel, SubmitListener listener) {
        this.hint = hint;
        this.title = title;
        this.saveLabel = saveLabel;
        this.listener = listener;
    }

    public static TextInputSheet newInstance(String hint, String title, String saveLabel, SubmitListener listener) {
        return new TextInputSheet(hint, title, saveLabel, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expands fully once shown, so the input is not hidden behind the collapsed state.
        dialog.setOnShowListener(x -> expandSheet(x));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetInputBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        populateViews();
        setupListeners();
    }

    void populateViews() {
        binding.save.setText(saveLabel);
        binding.editText.setHint(hint);
        binding.title.setText(title);
    }

    void setupListeners() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored and the sheet stays open; only non-empty text reaches the
                // listener.
                if (!binding.editText.getText().toString().isEmpty()) {
                    listener.onSubmit(binding.editText.getText().toString());
                    dismiss();
                }
            }
        });
    }

    private static void expandSheet(DialogInterface dialog) {
        // The sheet container is looked up by its design_bottom_sheet id, and expansion must go
        // through its behavior.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(com.dormedor.corporate.acc.app.R.id.design_bottom_sheet);

        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
