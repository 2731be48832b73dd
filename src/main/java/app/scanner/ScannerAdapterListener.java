/*
 * Keeps the scanner fragment that creates it and is passed to ScannerProductRecyclerAdapter as
 * that adapter's product click listener.
 */
package app.scanner;

import com.dormedor.corporate.helpers.mposhelper.adapters.ScannerProductRecyclerAdapter;

public final class ScannerAdapterListener implements ScannerProductRecyclerAdapter.ProductClickListener {
    public final ScannerFragment scanner;

    public ScannerAdapterListener(ScannerFragment scannerFragment) {
        this.scanner = scannerFragment;
    }
}
