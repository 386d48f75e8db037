/*
 * Lists stored exercises newest first and lets the user delete them in an edit mode. loadHistory
 * queries LitePal asynchronously and hands the list to the adapter. The edit, delete and cancel
 * buttons switch the adapter's select mode and swap which buttons are visible.
 */
package com.wang.myapplication.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ExerciseHistoryAdapter;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Exercise;

import java.util.List;

import org.litepal.LitePal;

public class ExerciseHistoryActivity extends AppCompatActivity {

    private ExerciseHistoryAdapter adapter;

    private View deleteButton;
    private View editButton;
    private View cancelButton;

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                setEditMode(true);
                break;
            case R.id.delete:
                // Each Exercise the adapter returns from getItems is deleted one by one, and then
                // the list is queried again. An empty result skips both steps, and edit mode ends
                // either way.
                List<Exercise> list = adapter.getItems();
                if (list.size() > 0) {
                    for (Exercise item : list) {
                        item.delete();
                    }
                    loadHistory();
                }
                setEditMode(false);
                break;
            case R.id.cancel:
                setEditMode(false);
                break;
        }
    }

    private void loadHistory() {
        // Sorts by date, then start hour, then minute, all descending, so of two entries on one
        // date the later start shows first. The adapter gets the list in the async callback.
        LitePal.order("date desc,hour desc,minute desc")
                .findAsync(Exercise.class)
                .listen(list -> adapter.submitList(list));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false);
        setContentView(R.layout.activity_history_common);
        this.adapter = new ExerciseHistoryAdapter(this);
        RecyclerView list = findViewById(R.id.history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(v -> this.finish());
        this.editButton = findViewById(R.id.edit);
        this.deleteButton = findViewById(R.id.delete);
        this.cancelButton = findViewById(R.id.cancel);
        this.editButton.setOnClickListener(this::handleClick);
        this.deleteButton.setOnClickListener(this::handleClick);
        this.cancelButton.setOnClickListener(this::handleClick);
        loadHistory();
    }

    /**
     * In select mode only delete and cancel show; otherwise only edit shows, so exactly one set of
     * controls is visible.
     */
    private void setEditMode(boolean selectMode) {
        this.adapter.setSelectMode(selectMode);
        if (selectMode) {
            this.editButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.VISIBLE);
        } else {
            this.editButton.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
        }
    }

}
