/*
 * Lists saved weight records newest first and lets the user select records for deletion.
 * loadHistory queries the database asynchronously and hands the result to the adapter. The edit,
 * delete and cancel buttons all route to handleClick, which switches between view mode and select
 * mode through setEditMode. Delete removes each record the adapter returns from getItems, reloads
 * the list and leaves select mode.
 */
package com.wang.myapplication.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.WeightHistoryAdapter;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Weight;

import java.util.List;

import org.litepal.LitePal;

public class WeightHistoryActivity extends AppCompatActivity {

    private WeightHistoryAdapter adapter;
    private View editButton, deleteButton, cancelButton;

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                setEditMode(false);
                break;
            case R.id.delete:
                List<Weight> items = adapter.getItems();
                // When nothing is returned the reload is skipped, but select mode is still left
                // below.
                if (items.size() > 0) {
                    for (Weight weight : items) {
                        weight.delete();
                    }
                    loadHistory();
                }
                setEditMode(false);
                break;
            case R.id.edit:
                setEditMode(true);
                break;
        }
    }

    private void loadHistory() {
        // Sorted by the date column, newest first; the list reaches the adapter only when the
        // listener fires, so it stays empty until the query completes.
        LitePal.order("date desc").findAsync(Weight.class).listen(weightList -> {
            adapter.submitList(weightList);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false);
        setContentView(R.layout.activity_history_common);

        adapter = new WeightHistoryAdapter(this);
        RecyclerView historyList = findViewById(R.id.history_list);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
        });
        editButton = findViewById(R.id.edit);
        deleteButton = findViewById(R.id.delete);
        cancelButton = findViewById(R.id.cancel);
        editButton.setOnClickListener(view -> {
            handleClick(view);
        });
        deleteButton.setOnClickListener(view -> {
            handleClick(view);
        });
        cancelButton.setOnClickListener(view -> {
            handleClick(view);
        });

        // This is the first load; after this, the list reloads only after a delete.
        loadHistory();
    }

    /**
     * The edit button shows alone outside select mode, while delete and cancel show together
     * inside it, so the two button sets never appear at once.
     */
    private void setEditMode(boolean editable) {
        adapter.setSelectMode(editable);
        if (editable) {
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }
}
