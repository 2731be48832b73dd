package pos;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.AddressModel;
import app.pos.DateTimeEntry;
import app.scanner.ScannerFragment;
import app.timepicker.PrinterService;
import attendance.viewmodel.ChatViewModel;
import ui.datepicker.DateRangeSheet;

/**
 * The host of the POS screens while MainView is out of the build: one container, both activity
 * view models, and the host callbacks MainView implements (a scanned code goes to the screens that
 * wait for one, a picked range to the history).
 */
public class PosHost extends AppCompatActivity implements ScannerFragment.ItemListener,
        PrinterService.PrinterCallback, DateRangeSheet.RangeSelectListener {
    static final int CONTAINER = 0x7f0affff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    ChatViewModel shared() {
        return new ViewModelProvider(this).get(ChatViewModel.class);
    }

    viewmodel.ChatViewModel sales() {
        return new ViewModelProvider(this).get(viewmodel.ChatViewModel.class);
    }

    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(CONTAINER, fragment).addToBackStack(null).commit();
    }

    Fragment current() {
        return getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    @Override
    public void onProductAdded(String barcode) {
        if (barcode != null) {
            shared().postTextZ(barcode);
            sales().postTextZ(barcode);
        }
    }

    @Override
    public void onRangeSelected(DateTimeEntry entry) {
        shared().postMessageModel(entry);
    }
}
