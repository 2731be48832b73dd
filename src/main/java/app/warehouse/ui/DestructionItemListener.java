/*
 * One shared listener for the destruction order item adapter; it accepts every click action and
 * ignores it.
 */
package app.warehouse.ui;

import com.dormedor.corporate.helpers.wms.adapter.destructionorder.DestructionOrderInfoItemRecyclerAdapter;

public final class DestructionItemListener implements DestructionOrderInfoItemRecyclerAdapter.DestructionOrderItemListener {

    /**
     * The private constructor makes this the only instance.
     */
    public static final DestructionItemListener INSTANCE = new DestructionItemListener();

    private DestructionItemListener() {
    }

    @Override
    public void onClick(Object[] action) {
        // item actions are not handled here
    }
}
