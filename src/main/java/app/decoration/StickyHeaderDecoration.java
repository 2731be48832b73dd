/*
 * Draws one shared header row over a RecyclerView whenever the first attached child sits at an
 * adapter position that the HeaderChecker reports as a header. The header view is inflated, bound
 * and measured lazily on the first onDrawOver call and then reused for every frame, so its size
 * reflects the parent's width at that moment. bindHeader adapts the inflated columns to the
 * viewType string given at construction. drawHeader places the cached view by translating the
 * canvas instead of adding the view to the hierarchy.
 */
package app.decoration;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * When true, drawHeader keeps the header from being drawn above the top edge of the list.
     */
    private final boolean clampOffset;
    private final int groupIndex;
    private final HeaderChecker headerChecker;
    private View headerView;
    /**
     * Selects the column set in bindHeader; the shorter constructor sets it to an empty string,
     * which matches none of the known values and leaves the inflated layout as is.
     */
    private String viewType;
    public StickyHeaderDecoration(int position, boolean clampOverflows, HeaderChecker headerChecker) {
        groupIndex = position;
        clampOffset = clampOverflows;
        this.headerChecker = headerChecker;
        viewType="";
    }

    public StickyHeaderDecoration(int position, boolean clampOverflows, HeaderChecker headerChecker, String newViewType)
    {
        groupIndex = position;
        clampOffset = clampOverflows;
        this.headerChecker = headerChecker;
        viewType=newViewType;
    }

    /**
     * Supplied by the owner to decide, per adapter position, whether the header should be painted
     * over that item.
     */
    public interface HeaderChecker {
        boolean isHeaderPosition(int position);
    }

    /**
     * The canvas is shifted so the header's bottom edge meets the child's top: a child at top 30
     * with an 80-pixel header gives an offset of -50, drawing the header partly off screen, while
     * clamping raises it to 0. save and restore undo the translation so later drawing uses the
     * normal origin.
     */
    private void drawHeader(Canvas c, View child, View headerView) {
        c.save();

        if (clampOffset) {
            int top = Math.max(0, (child.getTop() - headerView.getHeight()));
            c.translate(0, top);
        } else {
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }

    /**
     * Width is forced to the parent's width minus its horizontal padding, and height is left
     * unconstrained so the header takes its natural height. Laying out at 0,0 is enough because
     * drawHeader moves the canvas, not the view.
     */
    private void measureAndLayout(View headerView, ViewGroup parentView) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parentView.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parentView.getPaddingLeft() + parentView.getPaddingRight(),
                headerView.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parentView.getPaddingTop() + parentView.getPaddingBottom(),
                headerView.getLayoutParams().height);
        headerView.measure(childWidth, childHeight);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    private View createHeaderView(RecyclerView parentView) {

        // Passing the parent with attachToRoot false gives the view layout params from the
        // RecyclerView without adding it as a child, and measureAndLayout relies on those params.
        View headerView = (LayoutInflater.from(parentView.getContext())).inflate(R.layout.item_statement_list_header, parentView, false);
        bindHeader(headerView);
        return headerView;
    }


    private void bindHeader(View view) {
        TextView document3 = view.findViewById(R.id.item_document3);
        TextView document4 = view.findViewById(R.id.item_document4);
        TextView document5 = view.findViewById(R.id.item_document5);

        // Customer-invoice lists hide the fourth column; allocated-invoice lists also hide it and
        // relabel the third and fifth columns; any other value keeps the layout as inflated.
        if (viewType.equals("view_customer_invoices")) {
            document4.setVisibility(View.GONE);
        } else if (viewType.equals("view_allocated_invoices")) {
            document3.setText(BaseApplication.getContext().getString(R.string.invoice_amount));
            document4.setVisibility(View.GONE);
            document5.setText(BaseApplication.getContext().getString(R.string.remaining_balance));
        } else if (viewType.equals("view_unmatched_invoices")) {
        } else if (viewType.equals("view_paid_invoices")) {
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (headerView == null)
        {
            headerView = createHeaderView(parent);
            measureAndLayout(headerView, parent);
        }

        // Only the first attached child is checked, so the header appears only while a header item
        // is the topmost attached view.
        View childInContact = parent.getChildAt(0);
        int childAdapterPosition = parent.getChildAdapterPosition(childInContact);
        boolean childInContactIsHeader = headerChecker.isHeaderPosition(childAdapterPosition);
        if (childInContactIsHeader)
        {
            drawHeader(c, childInContact, headerView);
        }
    }
}
