/*
 * Supplies the tab pages for one sales order. Each page is a SalesOrderItemsFragment built from an
 * empty-list title, a stage code and the order bundle, and it has a matching tab title. The
 * short-flow flag picks the Alt mapping, which keeps the pick page at position 0 and leaves out
 * codes 1 and 2. The pack-step flag adds the code 3 page, which pushes later pages one position
 * further. getCount, getPageTitle and getItem each read both flags on every call, so they stay in
 * step only while the flags don't change under the pager.
 */
package ui.salesorder;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.stock.model.OrderBundle;

import com.dormedor.corporate.acc.app.R;

import app.salesorder.SalesOrderItemsFragment;

public class SalesOrderPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Held by reference, and both flags are read from its order on each call rather than cached.
     */
    private OrderBundle salesOrder;

    public SalesOrderPagerAdapter(Context context, OrderBundle salesOrder, FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state. The state adapter may destroy off-screen fragments and rebuild them through
        // getItem, so getItem must give the same page for the same position each time.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.salesOrder = salesOrder;
    }

    /**
     * Each position maps to the stage code passed as the second array element. With the pack-step
     * flag, codes run 0 to 6, one per position. Without it, position 3 jumps to code 4, so
     * positions 3, 4 and 5 give codes 4, 5 and 6, and code 3 never appears.
     */
    private Fragment getFragmentDefault(int position) {
        switch (position) {
            case 1:
                // Every branch builds the same three-element array, in the order empty-list title,
                // stage code, order bundle.
                return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_picked_title), 1, salesOrder});
            case 2:
                return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_pack_title), 2, salesOrder});
            case 3:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_packed_title), 3, salesOrder});
                } else {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_load_title), 4, salesOrder});
                }
            case 4:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_load_title), 4, salesOrder});
                } else {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_loaded_title), 5, salesOrder});
                }
            case 5:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_loaded_title), 5, salesOrder});
                } else {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_delivered_title), 6, salesOrder});
                }
            // Reached only when the pack-step flag gives seven pages. Without the flag, getCount
            // returns six pages, so the last position is 5, which already yields code 6.
            case 6:
                return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_delivered_title), 6, salesOrder});
            // Serves position 0, the pick page, and any position outside the listed cases.
            default:
                return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_pick_title), 0, salesOrder});
        }
    }

    /**
     * The short flow leaves out codes 1 and 2. Position 0 stays the pick page, and position 1
     * jumps to code 3 with the pack-step flag or to code 4 without it. For example, without the
     * flag, positions 0 to 3 give codes 0, 4, 5 and 6.
     */
    private Fragment getFragmentAlt(int position) {
        switch (position) {
            case 1:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_packed_title), 3, salesOrder});
                } else {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_load_title), 4, salesOrder});
                }
            case 2:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_load_title), 4, salesOrder});
                } else {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_loaded_title), 5, salesOrder});
                }
            case 3:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_loaded_title), 5, salesOrder});
                } else {
                    return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_delivered_title), 6, salesOrder});
                }
            // Exists only with the pack-step flag, which gives five pages. Without the flag the
            // short flow ends at position 3, which already yields code 6.
            case 4:
                return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_delivered_title), 6, salesOrder});
            default:
                return SalesOrderItemsFragment.newInstance(new Object[]{context.getString(R.string.sales_order_pr_item_empty_pick_title), 0, salesOrder});
        }
    }

    /**
     * Follows the same position mapping as getFragmentDefault, so tab text and page content match;
     * a change to one must be made in the other too.
     */
    private CharSequence getTitleDefault(int position) {
        switch (position) {
            case 1:
                return context.getString(R.string.sales_order_pr_item_picked_title);
            case 2:
                return context.getString(R.string.sales_order_pr_item_pack_title);
            case 3:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return context.getString(R.string.sales_order_pr_item_packed_title);
                } else {
                    return context.getString(R.string.sales_order_pr_item_load_title);
                }
            case 4:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return context.getString(R.string.sales_order_pr_item_load_title);
                } else {
                    return context.getString(R.string.sales_order_pr_item_loaded_title);
                }
            case 5:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return context.getString(R.string.sales_order_pr_item_loaded_title);
                } else {
                    return context.getString(R.string.sales_order_pr_item_delivered_title);
                }
            case 6:
                return context.getString(R.string.sales_order_pr_item_delivered_title);
            default:
                return context.getString(R.string.sales_order_pr_item_pick_title);
        }
    }

    /**
     * Matches getFragmentAlt position for position.
     */
    private CharSequence getTitleAlt(int position) {
        switch (position) {
            case 1:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return context.getString(R.string.sales_order_pr_item_packed_title);
                } else {
                    return context.getString(R.string.sales_order_pr_item_load_title);
                }
            case 2:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return context.getString(R.string.sales_order_pr_item_load_title);
                } else {
                    return context.getString(R.string.sales_order_pr_item_loaded_title);
                }
            case 3:
                if (salesOrder.getOrder().getPackStepFlag() > 0) {
                    return context.getString(R.string.sales_order_pr_item_loaded_title);
                } else {
                    return context.getString(R.string.sales_order_pr_item_delivered_title);
                }
            case 4:
                return context.getString(R.string.sales_order_pr_item_delivered_title);
            default:
                return context.getString(R.string.sales_order_pr_item_pick_title);
        }
    }

    @Override
    public int getCount() {
        // A short-flow flag greater than zero selects the Alt mapping here and in getPageTitle and
        // getItem. Zero or a negative value selects the default mapping.
        if (salesOrder.getOrder().getShortFlowFlag() > 0) {
            return getShortCount();
        } else {
            return getFullCount();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (salesOrder.getOrder().getShortFlowFlag() > 0) {
            return getTitleAlt(position);
        } else {
            return getTitleDefault(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (salesOrder.getOrder().getShortFlowFlag() > 0) {
            return getFragmentAlt(position);
        } else {
            return getFragmentDefault(position);
        }
    }

    /**
     * Seven pages cover codes 0 to 6 with the pack-step flag. Without it there are six, since code
     * 3 is skipped.
     */
    private int getFullCount() {
        if (salesOrder.getOrder().getPackStepFlag() > 0) {
            return 7;
        } else {
            return 6;
        }
    }

    /**
     * Five pages (codes 0, 3, 4, 5, 6) with the pack-step flag, or four (codes 0, 4, 5, 6) without
     * it.
     */
    private int getShortCount() {
        if (salesOrder.getOrder().getPackStepFlag() > 0) {
            return 5;
        } else {
            return 4;
        }
    }
}
