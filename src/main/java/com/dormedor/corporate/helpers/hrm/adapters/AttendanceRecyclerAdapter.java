/*
 * Renders attendance records as rows showing location, date, and a clock-in and clock-out line
 * whose text, colour and width depend on the record's state, and reports taps to a listener.
 * onBindViewHolder passes each model to the view holder's bind. bind formats the date, then
 * handles each clock line in one of two ways: it builds a coloured status text with bindStatusText
 * and stretches the view between two guidelines, or it shows a pending or expired pill that wraps
 * its content. Because the holder is an inner class, every holder shares the adapter's context,
 * date formats, expiry threshold and attendance mode.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.hrm.models.AttendanceModel;

import app.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceRecyclerAdapter extends RecyclerView.Adapter<AttendanceRecyclerAdapter.AttendanceViewHolder> {

    /**
     * Held by reference; getItemCount reads its current size on each call.
     */
    private List<AttendanceModel> attendances;
    private OnAttendanceClickListener clickListener;
    private Context context;
    /**
     * Parses the record's stored year-month-day date. displayDateFormat then writes the same date
     * day first, with dashes.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
    /**
     * Number of hours after clock-in beyond which, in attendance mode 1, the clock-out line shows
     * expired.
     */
    private int expiryThreshold = 0;
    /**
     * Only the value 1 is tested: it turns on the expiry check in bind, and any other value skips
     * that check.
     */
    private int attendanceMode = 0;

    public AttendanceRecyclerAdapter(Context context, List<AttendanceModel> attendances, int expiryThreshold, int attendanceMode, OnAttendanceClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.attendances = attendances;
        this.expiryThreshold = expiryThreshold;
        this.attendanceMode = attendanceMode;
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance, parent, false);
        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int position) {
        holder.bind(attendances.get(position), position, clickListener);
    }

    @Override
    public int getItemCount() {
        return attendances.size();
    }

    /**
     * Non-static so it can read the adapter's context, date formats, threshold and mode directly.
     */
    class AttendanceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_attendance_view_group)
        ConstraintLayout viewGroup;

        @BindView(R.id.item_attendance_location_title)
        TextView locationName;

        @BindView(R.id.item_attendance_date)
        TextView date;

        @BindView(R.id.item_attendance_check_in)
        TextView clockIn;

        @BindView(R.id.item_attendance_check_out)
        TextView clockOut;

        /**
         * Measures the hours from the record's clock-in date and time to now, using
         * CommonUtils.hoursBetween, and reports whether they exceed expiryThreshold. If the
         * combined string fails to parse, the login calendar keeps the current time. The measured
         * gap is then close to zero, so the row does not count as expired unless the threshold is
         * negative.
         */
        private boolean isClockOutExpired(AttendanceModel model) {
            boolean isExpired = false;

            Calendar mCurrentDateTime = Calendar.getInstance();
            Calendar mCurrentLoginTime = Calendar.getInstance();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
            Date loginDate;
            try {
                // Date and time are joined with a space to match the yyyy-MM-dd HH:mm pattern. A
                // time that also carries seconds still parses, because SimpleDateFormat.parse
                // stops once the pattern is satisfied.
                loginDate = sdf.parse(model.getAttendanceInDetailModel().getDate() + " " + model.getAttendanceInDetailModel().getTime());
                mCurrentLoginTime = Calendar.getInstance();
                mCurrentLoginTime.setTime(loginDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            double hoursBetween = CommonUtils.hoursBetween(mCurrentLoginTime.getTime(), mCurrentDateTime.getTime());

            // The test is strictly greater, so a gap exactly equal to the threshold is not
            // expired.
            if (hoursBetween > expiryThreshold)
                isExpired = true;

            return isExpired;
        }

        /**
         * Builds a coloured label for one clock line from up to three parts: a heading with the
         * time, the reason name, and an optional status line. A type of 1 reads the clock-out
         * detail, and any other value reads the clock-in detail.
         */
        private void bindStatusText(TextView textView, AttendanceModel model, int type) {

            String text = "";
            String clockText = "";
            String reason = "";
            int attendanceType = 0;
            int status = 0;
            int isAuto = 0;
            int color = 0;

            if (1 == type) {
                clockText = context.getString(R.string.attendance_clocked_out) + " - " + model.getAttendanceOutDetailModel().getTime() + " : ";
                reason = model.getAttendanceOutDetailModel().getReasonName();
                attendanceType = model.getAttendanceOutDetailModel().getAttendanceType();
                status = model.getAttendanceOutDetailModel().getAttendanceStatus();
                isAuto = model.getAttendanceOutDetailModel().getIsAutoClockOut();
            } else {
                clockText = context.getString(R.string.attendance_clocked_in) + " - " + model.getAttendanceInDetailModel().getTime() + " :";
                reason = model.getAttendanceInDetailModel().getReasonName();
                attendanceType = model.getAttendanceInDetailModel().getAttendanceType();
                status = model.getAttendanceInDetailModel().getAttendanceStatus();
                // The auto-clock-out flag is read only for clock-out, so a clock-in line never
                // shows the auto status.
                isAuto = 0;
            }

            // Auto clock-out takes priority over any request status. Otherwise a status line
            // appears only when attendanceType is 1: status 1 is approved, 2 is declined and
            // anything else is pending. For any other type, text stays empty and color stays 0.
            if (isAuto == 1) {
                text = context.getString(R.string.attendance_request_auto);
                color = ContextCompat.getColor(context, R.color.appOrange2);

            } else if (1 == attendanceType)
            {
                switch (status) {
                    case 1:
                        text = context.getString(R.string.attendance_request_approved);
                        color = ContextCompat.getColor(context, R.color.appGreen);
                        break;

                    case 2:
                        text = context.getString(R.string.attendance_request_declined);
                        color = ContextCompat.getColor(context, R.color.appRed);
                        break;

                    default:
                        text = context.getString(R.string.attendance_request_pending);
                        color = ContextCompat.getColor(context, R.color.colorPrimary);
                        break;
                }
            }

            // For example, a clockText of 12 characters and the reason Sick give 12 + 1 + 4 = 17
            // characters. secondTextStart is then 17, and any status line begins with the newline
            // at index 17.
            String fullText = clockText + " " + reason;
            int secondTextStart = fullText.length();
            // With no status text the string ends at secondTextStart, so the third span below
            // covers nothing and a color of 0 never shows.
            if (text.length() > 0)
                fullText = fullText + "\n" + text;

            Spannable wordtoSpan = new SpannableString(fullText);
            // The spans are laid out in order: the heading in the title colour, the space and
            // reason in the subtitle colour, then the newline and status in the status colour.
            // They abut without overlapping because each one ends where the next begins.
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), 0, clockText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.subTitle)), clockText.length(), secondTextStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ForegroundColorSpan(color), secondTextStart, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
        }

        /**
         * Switches a clock line between two layouts inside viewGroup. Long makes the view zero
         * width, stretched between the two vertical guidelines with no padding. Short makes it
         * wrap its content with padding and anchors only its start to the first guideline. Both
         * paths clone the current constraints of viewGroup and reapply them, so the view needs an
         * id inside that layout.
         */
        private void setColumnWidth(boolean shouldBeLong, View view) {
            if (shouldBeLong) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // In a ConstraintLayout a width of 0 means match constraints, so the START and END
                // connections below decide the actual width.
                params.width = 0;
                view.setLayoutParams(params);
                view.setPadding(0, 0, 0, 0);
                ConstraintSet set = new ConstraintSet();
                set.clone(viewGroup);
                set.connect(view.getId(), ConstraintSet.START, R.id.item_attendance_vertical_guideline_1, ConstraintSet.START, 0);
                set.connect(view.getId(), ConstraintSet.END, R.id.item_attendance_vertical_guideline_2, ConstraintSet.END, 0);
                set.applyTo(viewGroup);
            } else {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
                // These padding values are raw pixels, not dp.
                view.setPadding(30, 10, 30, 10);
                ConstraintSet set = new ConstraintSet();
                set.clone(viewGroup);
                set.connect(view.getId(), ConstraintSet.START, R.id.item_attendance_vertical_guideline_1, ConstraintSet.START, 0);
                // Clearing END removes a stretch left by an earlier long binding, because a holder
                // is recycled across rows.
                set.clear(view.getId(), ConstraintSet.END);
                set.applyTo(viewGroup);
            }
        }

        /**
         * Every view is set on each call because the holder is reused; each clock branch sets
         * text, background and width so that nothing from a previous row remains.
         */
        void bind(AttendanceModel model, int position, OnAttendanceClickListener clickListener) {

            locationName.setText(model.getLocationName());

            try {
                // Shows the stored clock-in date day first; if parsing fails, the raw string is
                // shown instead.
                date.setText(displayDateFormat.format(isoDateFormat.parse(model.getAttendanceInDetailModel().getDate())));
            } catch (ParseException e) {
                e.printStackTrace();
                date.setText(model.getAttendanceInDetailModel().getDate());
            }

            // A non-empty clock-in time means a clock-in exists, so the status label replaces the
            // pending pill.
            if (model.getAttendanceInDetailModel().getTime().length() > 0) {
                bindStatusText(clockIn, model, 0);
                clockIn.setBackground(null);
                setColumnWidth(true, clockIn);
            } else {
                // The pending pill uses the primary colour on a light blue rounded background and
                // wraps its content.
                String clockInString = context.getString(R.string.attendance_clock_in) + " : " + context.getString(R.string.attendance_pending);
                clockIn.setText(clockInString);
                clockIn.setTextColor(ContextCompat.getColorStateList(context, R.color.colorPrimary));
                clockIn.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_blue_light_border_round));
                setColumnWidth(false, clockIn);
            }

            // This check runs before the clock-out time is looked at, so in mode 1 an old record
            // shows expired even when it has a clock-out time.
            if (attendanceMode == 1 && isClockOutExpired(model)) {
                String clockOutString = context.getString(R.string.attendance_clock_out) + " : " + context.getString(R.string.attendance_expired);
                clockOut.setText(clockOutString);
                clockOut.setTextColor(ContextCompat.getColorStateList(context, R.color.subTitle));
                clockOut.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_gray_light_border_round));
                setColumnWidth(false, clockOut);
            } else if (model.getAttendanceOutDetailModel().getTime().length() > 0) {
                bindStatusText(clockOut, model, 1);
                clockOut.setBackground(null);
                setColumnWidth(true, clockOut);
            } else {
                String clockOutString = context.getString(R.string.attendance_clock_out) + " : " + context.getString(R.string.attendance_pending);
                clockOut.setText(clockOutString);
                clockOut.setTextColor(ContextCompat.getColorStateList(context, R.color.colorPrimary));
                clockOut.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_blue_light_border_round));
                setColumnWidth(false, clockOut);
            }

            // The lambda reports the position as of the last bind.
            itemView.setOnClickListener(v -> onItemClicked(clickListener, position, v));
        }

        private void onItemClicked(OnAttendanceClickListener listener, int position, View v) {
            // Sends a two-element array: the action string "view" and the boxed position.
            listener.onItemClick(new Object[]{"view", position});
        }

        private AttendanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAttendanceClickListener {
        /**
         * As built here, body[0] is the action string and body[1] is the position as an Integer.
         */
        void onItemClick(Object[] body);
    }
}
