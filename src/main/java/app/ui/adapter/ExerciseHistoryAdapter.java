/*
 * Shows exercise entries in a RecyclerView under sticky date headers and has an optional select
 * mode. ListAdapter holds the displayed list and diffs each submitted list with the constructor's
 * callback, while ExerciseViewHolder builds and binds the rows. On attach, the adapter builds a
 * StickyHeaderDecoration. For any row, its header shows that row's date plus the summed calories
 * and duration of all rows with an equal date. submitList refreshes the decoration afterwards. In
 * select mode, clicks add entries to or remove them from items, which getItems exposes, and
 * switching the mode clears that list.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Exercise;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.tracker.walk.decoration.StickyHeaderDecoration;
import app.view.provider.ViewProvider;
import app.tracker.walk.util.ExerciseIcons;

public class ExerciseHistoryAdapter extends ListAdapter<Exercise, ExerciseHistoryAdapter.ExerciseViewHolder> {
    /**
     * Entries picked in select mode, kept apart from the displayed list. getItems hands out this
     * same list object.
     */
    private List<Exercise> items = new ArrayList<>();
    private boolean selectMode;
    private Context context;
    private StickyHeaderDecoration stickyDecoration;

    public ExerciseHistoryAdapter(Context context) {
        super(new DiffUtil.ItemCallback<Exercise>() {

            @Override
            public boolean areContentsTheSame(Exercise oldItem, Exercise newItem) {
                // Runs only for entries whose ids match, and the row redraws if duration, type,
                // calories or remark differ. Type is compared with equals, so the old entry's type
                // must not be null. Remark goes through Objects.equals, so two null remarks count
                // as equal.
                return oldItem.getDuration() == newItem.getDuration() && oldItem.getType().equals(newItem.getType()) && oldItem.getCalories() == newItem.getCalories() && Objects.equals(oldItem.getRemark(), newItem.getRemark());
            }

            @Override
            public boolean areItemsTheSame(Exercise oldItem, Exercise newItem) {
                // Entries with equal getId values count as the same entry, so the diff treats a
                // change to their fields as an update, not a removal plus an insertion.
                return oldItem.getId() == newItem.getId();
            }
        });
        this.context = context;
    }

    public List<Exercise> getItems() {
        return this.items;
    }

    /**
     * Builds the decoration only once per adapter. A later attach only refreshes it, so it is
     * added to the first RecyclerView only.
     */
    private void attachStickyDecoration(RecyclerView recyclerView) {
        if (this.stickyDecoration != null) {
            this.stickyDecoration.refresh();
        } else {
            StickyHeaderDecoration.StickyHeaderBuilder builder = StickyHeaderDecoration.StickyHeaderBuilder.create(new ViewProvider() {
                @Override
                @SuppressLint({"DefaultLocale"})
                public View getView(int position) {
                    // A new header view is inflated on every call, with no parent.
                    View view = LayoutInflater.from(ExerciseHistoryAdapter.this.context).inflate(R.layout.item_exercise_history_group, null, false);
                    // A position outside the list gets the bare layout with no text filled in.
                    if (position <= -1 || position >= ExerciseHistoryAdapter.this.getItemCount()) {
                        return view;
                    }
                    String dateText = this.getText(position);
                    TextView tvGroupTime = view.findViewById(R.id.tv_group_time);
                    tvGroupTime.setText(dateText);
                    TextView tvCal = view.findViewById(R.id.tv_cal);
                    TextView tvTime = view.findViewById(R.id.tv_time);
                    Exercise exercise = ExerciseHistoryAdapter.this.getItem(position);
                    float cal = 0.0F;
                    int time = 0;

                    // Totals over every entry recorded on the same date as this group
                    for(int i = 0; i < ExerciseHistoryAdapter.this.getItemCount(); ++i) {
                        Exercise item = ExerciseHistoryAdapter.this.getItem(i);
                        // Dates are compared with ==, and every call scans the whole list, so the
                        // cost of a header grows with the list size.
                        if (item.getDate() == exercise.getDate()) {
                            cal += item.getCalories();
                            time += item.getDuration();
                        }
                    }

                    tvCal.setText(String.valueOf(cal));
                    // Splits the summed duration by 60. For example, a total of 135 gives 2 and
                    // 15, shown as 02小时15分钟.
                    int h = time / 60;
                    int m = time % 60;
                    tvTime.setText(String.format("%02d小时%02d分钟", h, m));
                    return view;
                }

                @Override
                public String getText(int position) {
                    // Formats the entry's date as yyyy-MM-dd using the device locale. A position
                    // outside the list gives an empty string.
                    return position > -1 && position < ExerciseHistoryAdapter.this.getItemCount() ? (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(ExerciseHistoryAdapter.this.getItem(position).getDate()) : "";
                }
            });
            // The header height is 40dp in pixels.
            builder.setHeaderHeight(SizeUtils.dp2px(40.0F));
            this.stickyDecoration = builder.build();
            recyclerView.addItemDecoration(this.stickyDecoration);
        }
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onBindViewHolder(ExerciseViewHolder holder, int position) {
        holder.bind(this.getItem(position));
    }

    public void setSelectMode(boolean selectMode) {
        // Only a real change clears the selection and rebinds every row, because bind reads
        // selectMode. Setting the same mode keeps the current selection.
        if (this.selectMode != selectMode) {
            this.items.clear();
            this.selectMode = selectMode;
            this.notifyDataSetChanged();
        }

    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but the row is not attached
        // here; RecyclerView attaches it itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_exercise_history, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs after the superclass, and the first attach is what creates the decoration.
        this.attachStickyDecoration(recyclerView);
    }

    @Override
    public void submitList(List<Exercise> list) {
        super.submitList(list);
        // The decoration is still null if the adapter has never been attached, so the refresh is
        // skipped then.
        if (this.stickyDecoration != null) {
            this.stickyDecoration.refresh();
        }

    }

    class ExerciseViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        ImageView typeIcon;
        TextView timeText;
        TextView calText;
        TextView remarkText;
        View selectFlag;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            this.typeText = itemView.findViewById(R.id.tv_type);
            this.typeIcon = itemView.findViewById(R.id.iv_type);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.calText = itemView.findViewById(R.id.tv_cal);
            this.remarkText = itemView.findViewById(R.id.tv_remark);
            this.selectFlag = itemView.findViewById(R.id.iv_select_flag);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In select mode a click toggles the entry's selection
                    if (ExerciseHistoryAdapter.this.selectMode) {
                        // getAdapterPosition can return -1 while a layout is pending, and the list
                        // may have shrunk since, so the range check drops such clicks.
                        int position = ExerciseViewHolder.this.getAdapterPosition();
                        if (position >= 0 && position < ExerciseHistoryAdapter.this.getItemCount()) {
                            Exercise exercise = ExerciseHistoryAdapter.this.getItem(position);
                            // Membership follows Exercise.equals, so a click toggles the entry in
                            // or out of items.
                            if (ExerciseHistoryAdapter.this.items.contains(exercise)) {
                                ExerciseHistoryAdapter.this.items.remove(exercise);
                            } else {
                                ExerciseHistoryAdapter.this.items.add(exercise);
                            }

                            // Only this row is rebound, and bind then reads items to set the flag.
                            ExerciseHistoryAdapter.this.notifyItemChanged(position);
                        }
                    }

                }
            });
        }

        @SuppressLint({"DefaultLocale"})
        public void bind(Exercise exercise) {
            this.typeText.setText(exercise.getType());
            this.typeIcon.setImageResource(ExerciseIcons.getIconRes(exercise.getType()));
            this.calText.setText(String.valueOf(exercise.getCalories()));
            String remark = exercise.getRemark();
            // A null or empty remark shows nothing. Any other remark is shown after the 备注:
            // prefix.
            this.remarkText.setText(TextUtils.isEmpty(remark) ? "" : "备注:" + remark);
            // Pads hour and minute to two digits, so 7 and 5 show as 07:05.
            this.timeText.setText(String.format("%02d:%02d", exercise.getHour(), exercise.getMinute()));
            // In select mode the flag takes the remark's place.
            if (ExerciseHistoryAdapter.this.selectMode) {
                this.remarkText.setVisibility(View.GONE);
                this.selectFlag.setVisibility(View.VISIBLE);
                if (ExerciseHistoryAdapter.this.items.contains(exercise)) {
                    this.selectFlag.setSelected(true);
                } else {
                    this.selectFlag.setSelected(false);
                }
            } else {
                // Both branches set both views because rows are reused and may still carry the
                // other mode's visibility.
                this.remarkText.setVisibility(View.VISIBLE);
                this.selectFlag.setVisibility(View.GONE);
            }

        }
    }
}
