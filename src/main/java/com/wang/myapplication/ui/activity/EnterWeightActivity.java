/*
 * Records a body weight and remark for a chosen date. onCreate starts from 50 kg and today. It
 * then takes today's stored weight and remark if a row exists, or else only the latest stored
 * weight. The weight and date dialogs write into the held Weight and redraw. Save writes a copy
 * with saveOrUpdate matched on the date column, so saving again for a date updates the rows
 * already stored for it instead of adding another.
 */
package com.wang.myapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.lib.base.time.util.DateUtils;

import app.picker.dialog.DateSelectionDialog;
import app.picker.dialog.WeightSelectionDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Weight;

import org.litepal.LitePal;

public class EnterWeightActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView weightText;
    private WeightSelectionDialog.WeightSelectionBuilder weightBuilder;
    private TextView dateText;
    private DateSelectionDialog.DateSelectionBuilder dateBuilder;
    private EditText remarkEdit;

    /**
     * The form state; it is never saved itself, only copied at save.
     */
    private Weight weight;


    private DateSelectionDialog.DateSelectionBuilder createDateBuilder() {
        DateSelectionDialog.DateSelectionBuilder builder = DateSelectionDialog.create(this);
        builder.setListener(new DateSelectionDialog.DateSelectionListener() {
            @Override
            public void onConfirm(long date) {
                weight.setDate(date);
                updateViews();
            }

            @Override
            public void onCancel() {

            }
        });
        return builder;

    }

    /**
     * The picker returns whole kilograms, so a confirmed 62 is stored as 62.0.
     */
    private WeightSelectionDialog.WeightSelectionBuilder createWeightBuilder() {
        WeightSelectionDialog.WeightSelectionBuilder builder = WeightSelectionDialog.create(this);
        builder.setListener(new WeightSelectionDialog.WeightSelectionListener() {
            @Override
            public void onConfirm(int value) {
                weight.setWeight(value);
                updateViews();
            }

            @Override
            public void onCancel() {

            }
        });
        return builder;
    }

    /**
     * %s prints the float in Java's default form, so a weight of 50 shows as 50.0kg.
     */
    private void updateViews() {
        weightText.setText(String.format("%skg", weight.getWeight()));
        dateText.setText(DateUtils.formatDate(weight.getDate(), false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_weight:
                // The picker takes an int, so 62.7 kg opens at 62.
                this.weightBuilder.showWithValue((int)weight.getWeight());
                break;
            case R.id.ly_date:
                this.dateBuilder.showWithDate(this.weight.getDate());
                break;
            case R.id.save:
                // An empty remark field keeps whatever remark onCreate loaded, such as today's
                // stored one.
                if (this.remarkEdit.getText() != null && !"".equals(this.remarkEdit.getText().toString())) {
                    this.weight.setRemark(this.remarkEdit.getText().toString());
                }
                // saveOrUpdate with a condition updates every row whose date equals the held date,
                // or inserts the copy when no row matches. Saving a copy keeps this.weight
                // unsaved, so picking another date and saving again inserts or updates by that
                // date rather than reusing the first row.
                this.weight.copy().saveOrUpdate("date = ?", String.valueOf(this.weight.getDate()));
                ToastUtils.showShort("保存成功");
                break;
            case R.id.history:
                Intent intent = new Intent(this, WeightHistoryActivity.class);
                this.startActivity(intent);
                break;
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false);
        setContentView(R.layout.activity_enter_weight);
        weightText = findViewById(R.id.text_weight);
        weightBuilder = createWeightBuilder();
        findViewById(R.id.ly_weight).setOnClickListener(this);
        dateText = findViewById(R.id.text_date);
        dateBuilder = createDateBuilder();
        findViewById(R.id.ly_date).setOnClickListener(this);
        this.remarkEdit = findViewById(R.id.remark);
        TextView saveButton = findViewById(R.id.save);
        // Defaults used when nothing is stored: 50 kg, today and no remark.
        this.weight = new Weight();
        this.weight.setWeight(50f);
        this.weight.setDate(DateUtils.getToday());
        this.weight.setRemark("");

        // Prefer today's record; otherwise start from the latest recorded weight
        Weight todayWeight = LitePal.where("date = ?", String.valueOf(DateUtils.getToday())).order("date desc").findFirst(Weight.class);
        if (todayWeight == null) {
            // With no row for today, only the weight is carried over from the newest date; the
            // remark stays empty and the date stays today.
            Weight latestWeight = LitePal.order("date desc").findFirst(Weight.class);
            if (latestWeight != null) {
                this.weight.setWeight(latestWeight.getWeight());
                this.weight.setRemark("");
            }

        } else {
            // Today's row supplies both weight and remark, so saving without edits writes the same
            // values back.
            this.weight.setWeight(todayWeight.getWeight());
            this.weight.setRemark(todayWeight.getRemark());
        }
        saveButton.setOnClickListener(this);
        this.findViewById(R.id.history).setOnClickListener(this);
        this.findViewById(R.id.back).setOnClickListener(this);
        updateViews();
    }
}
