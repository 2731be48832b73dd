/*
 * Holds the AbsenteeView it is given in a public final field and implements the adapter's
 * ItemListener interface, declaring no methods of its own.
 */
package absentee;

import com.dormedor.corporate.helpers.hrm.adapters.AbsenteeRecyclerAdapter;
import com.dormedor.corporate.view.fragment.hrm.AbsenteeView;

public final class AbsenteeItemListener implements AbsenteeRecyclerAdapter.ItemListener {
    public final AbsenteeView view;
    public AbsenteeItemListener(AbsenteeView view) { this.view=view; }
}
