/*
 * Shows weight entries in a RecyclerView with an optional select mode, following the exercise
 * list's pattern but without headers. ListAdapter keeps the displayed list and diffs each
 * submission with the constructor's callback. WeightViewHolder binds each row's date, weight and
 * remark. In select mode, clicks add entries to or remove them from items, which getItems exposes,
 * and changing the mode clears that list and rebinds every row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Weight;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.lib.base.time.util.DateUtils;

public class WeightHistoryAdapter extends ListAdapter<Weight, WeightHistoryAdapter.WeightViewHolder> {
    /**
     * Selected entries. getItems returns this same list object, so callers see later selection
     * changes.
     */
    private List<Weight> items = new ArrayList<>();
    private boolean selectMode;
    private Context context;

    public WeightHistoryAdapter(Context context) {
        super(new DiffUtil.ItemCallback<Weight>() {
            @Override
            public boolean areContentsTheSame(Weight oldItem, Weight newItem) {
                // Objects.equals lets an entry without a remark be compared too.
                return oldItem.getWeight() == newItem.getWeight() && Objects.equals(oldItem.getRemark(), newItem.getRemark());
            }

            @Override
            public boolean areItemsTheSame(Weight oldItem, Weight newItem) {
                // Entries are matched by date with ==, so two entries with equal date values count
                // as one entry. Their weight and remark then decide whether the row redraws.
                return oldItem.getDate() == newItem.getDate();
            }
        });
        this.context = context;
    }

    public List<Weight> getItems() {
        return items;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onBindViewHolder(WeightViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public void setSelectMode(boolean selectMode) {
        // Only an actual change of mode clears the selection and rebinds all rows.
        if (this.selectMode != selectMode) {
            this.items.clear();
            this.selectMode = selectMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public WeightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_weight_history, parent, false);
        return new WeightViewHolder(view);
    }

    class WeightViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView weightText;
        TextView remarkText;
        View selectFlag;

        public WeightViewHolder(View itemView) {
            super(itemView);
            this.dateText = itemView.findViewById(R.id.tv_date);
            this.weightText = itemView.findViewById(R.id.tv_weight);
            this.remarkText = itemView.findViewById(R.id.tv_remark);
            this.selectFlag = itemView.findViewById(R.id.iv_select_flag);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In select mode a click toggles the entry's selection
                    if (WeightHistoryAdapter.this.selectMode) {
                        // Drops the click when getAdapterPosition is -1 or the list has shrunk
                        // below that position.
                        int position = WeightViewHolder.this.getAdapterPosition();
                        if (position >= 0 && position < WeightHistoryAdapter.this.getItemCount()) {
                            Weight weight = WeightHistoryAdapter.this.getItem(position);
                            if (WeightHistoryAdapter.this.items.contains(weight)) {
                                WeightHistoryAdapter.this.items.remove(weight);
                            } else {
                                WeightHistoryAdapter.this.items.add(weight);
                            }

                            // Rebinding this row lets bind set the flag from items.
                            WeightHistoryAdapter.this.notifyItemChanged(position);
                        }
                    }
                }
            });
        }

        public void bind(Weight weight) {
            this.dateText.setText(DateUtils.formatDate(weight.getDate(), false));
            // Shows one decimal in the default locale, so 72.36 displays as 72.4kg.
            this.weightText.setText(String.format("%.1fkg", weight.getWeight()));
            // The remark is shown as it is, with no prefix.
            this.remarkText.setText(weight.getRemark());
            if (WeightHistoryAdapter.this.selectMode) {
                // In select mode the flag is shown instead of the remark.
                this.remarkText.setVisibility(View.GONE);
                this.selectFlag.setVisibility(View.VISIBLE);
                if (WeightHistoryAdapter.this.items.contains(weight)) {
                    this.selectFlag.setSelected(true);
                } else {
                    this.selectFlag.setSelected(false);
                }
            } else {
                // Restores both views, since a reused row may still carry select-mode visibility.
                this.remarkText.setVisibility(View.VISIBLE);
                this.selectFlag.setVisibility(View.GONE);
            }

        }
    }
}
