/*
 * Drives the option lists of an e-learning slide, where users drag text or image options between
 * RecyclerViews or tap them. setSlideType decides, through getItemViewType and onBindViewHolder,
 * whether rows use the text holder ("Drag", "Block") or the image holder ("Imagedrag"). A long
 * press starts a system drag whose local state is the pressed view, and that view's tag holds its
 * list position. SlideDropListener on the drop target then removes the matching ViewState from the
 * source adapter's list and inserts it into the target adapter's list. When attemptNumber is 1 or
 * 2, expanded options show a correct or wrong icon chosen by AnswerChecker.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;

import image.ImageLoader;

import java.util.ArrayList;

import app.elearning2.ViewState;

public class SlideOptionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the attempt numbers the marking logic accepts. Any other attemptNumber, such as
     * the default -11, shows no marks and instead clears the option's expanded and selected flags.
     */
    public static final Integer ATTEMPT_FIRST=1;
    public static final Integer ATTEMPT_SECOND=2;

    private SlideOptionListener listener;
    private ArrayList<ViewState> options;
    private String slideType;
    private Integer attemptNumber=-11;
    AnswerChecker answerChecker;
    private int selectedPosition = -1;
    private ImageLoader imageLoader;
    /**
     * Drag rows report taps through onOptionClicked with the option title. Block rows and the drop
     * listener use onEvent with an Object array whose first element names the event.
     */
    public interface SlideOptionListener {
        void onOptionClicked(String option);
        void onEvent(Object[] args);
    }

    /**
     * Receives the option title and the current attempt number, and decides whether the mark is
     * the correct icon or the wrong one.
     */
    public interface AnswerChecker{
        boolean isCorrect(String answer, int order);
    }
    /**
     * Builds an adapter without marking: attemptNumber keeps -11 and answerChecker stays null, so
     * bind never reaches isCorrect.
     */
    public SlideOptionRecyclerAdapter(ArrayList<ViewState> options, SlideOptionListener listener, Context context) {
        this.listener = listener;
        this.options = options;
        imageLoader=new ImageLoader(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // vh stays null for any viewType other than 0 or 1, and getItemViewType only returns those
        // two values.
        RecyclerView.ViewHolder vh = null;
        View itemView;

        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_slide_option, parent, false);
            vh = new SlideOptionViewHolder(itemView);
        }
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_slide_image_option, parent, false);
            vh = new SlideOptionImageViewHolder(itemView);
        }

        return vh;
    }

    /**
     * Builds an adapter whose rows can be marked. answerChecker must be non-null when
     * attemptNumber is 1 or 2, since bind calls it for every expanded option.
     */
    public SlideOptionRecyclerAdapter(Context context,ArrayList<ViewState> options, SlideOptionListener listener,Integer attemptNumber, AnswerChecker answerChecker) {
        this.listener = listener;
        this.options = options;
        this.attemptNumber=attemptNumber;
        this.answerChecker = answerChecker;
        imageLoader=new ImageLoader(context);
    }

        class SlideOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_slide_option_title)
        TextView title;

        private SlideOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so each branch resets what a previous binding may have left: the
         * Drag branch clears any icon and restores full alpha, and the Block branch removes the
         * drop listener.
         */
        void bind(ViewState option, int position,String type, SlideOptionListener listener) {
            title.setText(option.getTitle());

            if(type.equals("Drag")) {

                title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                title.setAlpha(1.f);
                title.setTag(position);
                // The drag carries the title text as plain-text clip data and the TextView itself
                // as local state. SlideDropListener reads that view's tag, set just above, to find
                // which list entry moves.
                title.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        TextView textView = (TextView) view;
                        String data = textView.getText().toString();
                        ClipData.Item item = new ClipData.Item(data);
                        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData(data, clipDescription, item);
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(textView);
                        textView.startDragAndDrop(dragData, myShadow, textView, 0);
                        return true;
                    }
                });

                Log.d("NAME", "NAME : " + option.getTitle() + "IS CORRECT: " + option.getIsSelected() + "\n");

                // Example: with attemptNumber 2 and an expanded option, isCorrect(title, 2) picks
                // icon_correct or icon_wrong on the right. An unexpanded option, or attempt -11,
                // instead has both flags reset, so later binds also leave it unmarked.
                if (option.getIsExpanded() && (attemptNumber==ATTEMPT_FIRST || attemptNumber==ATTEMPT_SECOND)) {
                    if(answerChecker.isCorrect(option.getTitle(), attemptNumber)) {
                        Drawable drawable=BaseApplication.getInstance().getDrawable(R.drawable.icon_correct);
                        title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    } else {
                        Drawable drawable=BaseApplication.getInstance().getDrawable(R.drawable.icon_wrong);
                        title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                } else {
                    option.setIsExpanded(false);
                    option.setIsSelected(false);
                }

                // Every title gets its own SlideDropListener, so dropping one option onto another
                // makes the receiving title the target, and the moved option is inserted at that
                // title's position.
                title.setOnDragListener(createDragListener());
                title.setOnClickListener(view -> onDragClick(listener, option, view));


            } else if(type.equals("Block")) {
                // An enabled option is drawn at 30% alpha and any other option at full opacity.
                if (option.getIsEnabled()) {
                    title.setAlpha(.3f);
                } else {
                    title.setAlpha(1.f);
                }

                // Returning false leaves the event to the title's own touch handling, so this
                // listener never consumes taps.
                title.setOnTouchListener((view, motionEvent) -> onBlockTouch(view, motionEvent));

                title.setOnDragListener(null);

                // Block taps report {"view", position}, with the position captured at bind time.
                itemView.setOnClickListener(view -> onBlockClick(listener, position, view));


            }

        }

        private static void onBlockClick(SlideOptionListener listener, int position, View view) {
            listener.onEvent(new Object[]{"view", position});
        }

        private static void onDragClick(SlideOptionListener listener, ViewState option, View view) {
            listener.onOptionClicked(option.getTitle());
        }

        private static boolean onBlockTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    }


    class SlideOptionImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_slide_image_option)
        ImageView image;

        @BindView(R.id.item_slide_statusImage)
        ImageView statusImage;

        private SlideOptionImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ViewState option, int position,String type, SlideOptionListener listener) {
            // The option title is used as the image source for loadUrl. The long-press drag below
            // is set for every slide type, while answer marks are drawn only for "Imagedrag".
            imageLoader.loadUrl(option.getTitle(), image);
            image.setTag(position);

            image.setOnLongClickListener(new View.OnLongClickListener() {
                  @Override
                  public boolean onLongClick(View view) {
                      // Here the clip label is the position tag as text and the clip item is the
                      // title. The ImageView is the local state, so its tag tells the drop
                      // listener which entry moves.
                      ClipData.Item item = new ClipData.Item(option.getTitle());
                      String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                      ClipData dragData = new ClipData(view.getTag().toString(), clipDescription, item);
                      View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                      view.startDragAndDrop(dragData, myShadow, view, 0);
                      return true;
                  }
            });

             if(type.equals("Imagedrag")) {
                 // statusImage is shown only when a mark is drawn; otherwise it is hidden.
                 if(option.getIsExpanded() && (attemptNumber==ATTEMPT_FIRST || attemptNumber==ATTEMPT_SECOND)) {
                     statusImage.setVisibility(View.VISIBLE);
                     if(answerChecker.isCorrect(option.getTitle(),attemptNumber)) {
                         statusImage.setImageDrawable(BaseApplication.getInstance().getDrawable(R.drawable.icon_correct));
                     } else {
                         statusImage.setImageDrawable(BaseApplication.getInstance().getDrawable(R.drawable.icon_wrong));
                     }
                 } else {
                     statusImage.setVisibility(View.GONE);
                     option.setIsExpanded(false);
                     option.setIsSelected(false);
                 }

             }

        }
    }


    public SlideDropListener createDragListener() {
        return new SlideDropListener();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // slideType must be set through setSlideType before the list is bound. A type other than
        // the three names leaves the holder unbound.
        if(slideType.equals("Drag") || slideType.equals("Block")) {
            SlideOptionViewHolder slideOptionViewHolder=(SlideOptionViewHolder) holder;
            slideOptionViewHolder.bind(options.get(position), position, slideType,listener);
        }
        // This is not chained with else, but "Imagedrag" cannot equal the earlier names, so at
        // most one branch runs and its holder type matches getItemViewType.
        if(slideType.equals("Imagedrag")) {
            SlideOptionImageViewHolder slideOptionImageViewHolder=(SlideOptionImageViewHolder) holder;
            slideOptionImageViewHolder.bind(options.get(position),position, slideType,listener);
        }
    }

    /**
     * Returns the live list rather than a copy, so SlideDropListener's remove and add change the
     * adapter's data directly before notifyDataSetChanged runs.
     */
    public ArrayList<ViewState> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<ViewState> options) {
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of one adapter gets the same type, since the type depends only on slideType: 0
        // selects the text layout and 1 the image layout.
        return slideType.equals("Drag") || slideType.equals("Block") ?  0: 1;
    }

    public void setSlideType(String slideType) {
        this.slideType = slideType;
    }

    public class SlideDropListener implements View.OnDragListener {

        /**
         * Set on the first ACTION_DROP this listener sees. While it is false, every event ends by
         * making the dragged view visible again.
         */
        boolean dropHandled = false;

        SlideDropListener() {
        }

        // The dragged view sits either directly in a RecyclerView or inside a ConstraintLayout item
        RecyclerView findRecyclerView(View view) {
            if(view.getParent() instanceof RecyclerView) {
                return (RecyclerView) view.getParent();
            } else {
                return (RecyclerView) ((ConstraintLayout) view.getParent()).getParent();
            }
        }

        @Override
        public boolean onDrag(View view, DragEvent event) {

            // Only ACTION_DROP does work. The other actions fall through to the visibility check
            // and return true, which keeps this view receiving the rest of the drag's events.
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:

                    break;

                case DragEvent.ACTION_DRAG_LOCATION:

                    break;

                case DragEvent.ACTION_DROP:
                    try {
                        dropHandled = true;
                        View draggiedFrom = (View) event.getLocalState();
                        RecyclerView targetRecyclerView;
                        int index = -1;
                        // Drops are accepted on an option title or on one of the three list views;
                        // on any other view nothing moves.
                        if (view.getId() == R.id.item_slide_option_title || view.getId() == R.id.slide_category_division_left_recycler || view.getId() == R.id.slide_category_division_right_recycler ||view.getId() == R.id.slide_option_recycler) {

                            // For the three list views, the target list is read from a fixed child
                            // position of the dropped-on view's parent rather than from the view
                            // itself, so the parent's child order must not change.
                            if (view.getId() == R.id.slide_category_division_left_recycler) {
                                ViewGroup divisionLayout = (ViewGroup) view.getParent();
                                targetRecyclerView = (RecyclerView) divisionLayout.getChildAt(2);
                                View t = divisionLayout.getChildAt(1);
                                Class cls = t.getClass();
                                Log.d("VIEW", "" + String.valueOf(cls));
                            } else if (view.getId() == R.id.slide_category_division_right_recycler) {
                                ViewGroup divisionLayout = (ViewGroup) view.getParent();
                                targetRecyclerView = (RecyclerView) divisionLayout.getChildAt(5);

                            } else if (view.getId() == R.id.slide_option_recycler) {
                                ViewGroup divisionLayout = (ViewGroup) view.getParent();
                                targetRecyclerView = (RecyclerView) divisionLayout.getChildAt(6);

                            } else {
                                targetRecyclerView = (RecyclerView) view.getParent();
                                index = (Integer) view.getTag();

                            }

                            RecyclerView draggedRecyclerView = findRecyclerView(draggiedFrom);
                            if (draggedRecyclerView == null || targetRecyclerView == null) {
                                return false;
                            }
                            // Move the dragged option from its source list into the target list
                            SlideOptionRecyclerAdapter draggedRecyclerAdapter = (SlideOptionRecyclerAdapter) draggedRecyclerView.getAdapter();
                            // Example in a single list [A, B, C]: dragging A (tag 0) onto C (tag
                            // 2) removes A to give [B, C], then add(2, A) gives [B, C, A]. The
                            // removal happens first, so the target index is applied to the
                            // shortened list.
                            int draggedItemIndex = (Integer) draggiedFrom.getTag();
                            ViewState draggedItem = draggedRecyclerAdapter.getOptions().get(draggedItemIndex);
                            // Clearing the expanded flag means the moved option is bound without a
                            // mark and has its flags reset.
                            draggedItem.setIsExpanded(false);
                            ArrayList<ViewState> draggedArray = draggedRecyclerAdapter.getOptions();
                            draggedArray.remove(draggedItemIndex);
                            draggedRecyclerAdapter.setOptions(draggedArray);
                            draggedRecyclerAdapter.notifyDataSetChanged();

                            SlideOptionRecyclerAdapter targetRecyclerAdapter = (SlideOptionRecyclerAdapter) targetRecyclerView.getAdapter();
                            ArrayList<ViewState> targetArray = targetRecyclerAdapter.getOptions();
                            // index stays -1 when the drop lands on a list view, so the option is
                            // appended at the end.
                            if (index >= 0) {
                                targetArray.add(index, draggedItem);
                            } else {
                                targetArray.add(draggedItem);
                            }
                            targetRecyclerView.setAdapter(targetRecyclerAdapter);
                            targetRecyclerAdapter.setOptions(targetArray);
                            targetRecyclerAdapter.notifyDataSetChanged();

                            // After the move, an emptied left or right division list is reported
                            // through this adapter's listener as "left_recycler_empty" or
                            // "right_recycler_empty" with true.
                            if(draggedRecyclerView.getId()==R.id.slide_category_division_left_recycler && draggedRecyclerAdapter.getItemCount() < 1){
                                SlideOptionRecyclerAdapter.this.listener.onEvent(new Object[]{"left_recycler_empty",true});
                            }
                            if(draggedRecyclerView.getId()==R.id.slide_category_division_right_recycler && draggedRecyclerAdapter.getItemCount() < 1){
                                SlideOptionRecyclerAdapter.this.listener.onEvent(new Object[]{"right_recycler_empty",true});
                            }

                        }

                    } catch (Exception e){}
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                default:
                    break;
            }
            // Restores the dragged view's visibility for events where no drop has been handled; a
            // null local state is skipped.
            if (!dropHandled) {
                View draggedView = (View) event.getLocalState();
                if (draggedView != null) {
                    draggedView.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
    }
}
