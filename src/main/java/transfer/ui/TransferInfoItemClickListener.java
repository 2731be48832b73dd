/*
 * Provides one shared implementation of the adapter's item listener, with no state, reachable only
 * through INSTANCE because the constructor is private.
 */
package transfer.ui;

import com.dormedor.corporate.helpers.wms.adapter.transfer.TransferInfoItemRecyclerAdapter;

public final class TransferInfoItemClickListener implements TransferInfoItemRecyclerAdapter.ItemListener {
    public static final TransferInfoItemClickListener INSTANCE = new TransferInfoItemClickListener();

    private TransferInfoItemClickListener() {}
}
