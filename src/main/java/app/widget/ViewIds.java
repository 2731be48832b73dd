package app.widget;

import com.dormedor.corporate.acc.app.R;

/**
 * Holds a view id.
 */
public final class ViewIds {
    /**
     * Read from R, so it always matches the generated input_quantity id.
     */
    public static final int viewIdValue = R.id.input_quantity;
}
