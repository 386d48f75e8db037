/*
 * Builds a new exercise entry from a type, date, start time, duration, calories and remark, and
 * saves it as a row. onCreate fills an in-memory Exercise with defaults. Three picker dialogs and
 * the type-picking activity then write into it and redraw through updateViews. Save copies the
 * calorie and remark fields in before calling save. The type comes back from
 * ExerciseDisplayActivity through onActivityResult under request code 100, and the history button
 * opens ExerciseHistoryActivity.
 */
package com.wang.myapplication.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.lib.base.time.util.DateUtils;

import app.picker.dialog.DateSelectionDialog;
import app.picker.dialog.TimeSelectionDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Exercise;

import java.util.Calendar;

public class EnterExerciseActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView typeText;

    private TextView dateText;
    private DateSelectionDialog.DateSelectionBuilder dateBuilder;
    private TimeSelectionDialog.TimeSelectionBuilder startTimeBuilder;
    private TimeSelectionDialog.TimeSelectionBuilder durationBuilder;
    private TextView startTimeText;
    private TextView durationText;
    private EditText heatEdit;
    private EditText remarkEdit;

    /**
     * Created once in onCreate and never replaced, so a second tap on save updates the row the
     * first save inserted rather than adding another.
     */
    private Exercise exercise;

    /**
     * The listener writes the date and sets only the date text, without a full updateViews.
     */
    private DateSelectionDialog.DateSelectionBuilder createDateBuilder() {
        DateSelectionDialog.DateSelectionBuilder builder = DateSelectionDialog.create(this);
        builder.setListener(new DateSelectionDialog.DateSelectionListener() {
            @Override
            public void onConfirm(long date) {
                dateText.setText(DateUtils.formatDate(date, false));
                exercise.setDate(date);
            }

            @Override
            public void onCancel() {

            }
        });
        return builder;

    }

    /**
     * Duration is stored as total minutes, so a pick of 1 hour 30 minutes stores 90.
     */
    private TimeSelectionDialog.TimeSelectionBuilder createDurationBuilder() {
        TimeSelectionDialog.TimeSelectionBuilder builder = TimeSelectionDialog.create(this);
        builder.setListener(new TimeSelectionDialog.TimeSelectionListener() {
            @Override
            public void onConfirm(int hour, int minute) {
                exercise.setDuration(hour * 60 + minute);
                updateViews();
            }

            @Override
            public void onCancel() {

            }
        });
        return builder;
    }

    /**
     * Start time is stored as separate hour and minute fields, which the history list also sorts
     * by.
     */
    private TimeSelectionDialog.TimeSelectionBuilder createStartTimeBuilder() {
        TimeSelectionDialog.TimeSelectionBuilder builder = TimeSelectionDialog.create(this);
        builder.setListener(new TimeSelectionDialog.TimeSelectionListener() {
            @Override
            public void onConfirm(int hour, int minute) {
                exercise.setHour(hour);
                exercise.setMinute(minute);
                updateViews();
            }

            @Override
            public void onCancel() {

            }
        });
        return builder;
    }

    /**
     * Redraws from exercise. Duration is split back into hours and minutes, so 90 gives 90/60 = 1
     * and 90%60 = 30, shown as 01小时30分钟. Start time is zero-padded, so 7:05 shows as 07:05.
     */
    @SuppressLint("DefaultLocale")
    private void updateViews() {
        typeText.setText(exercise.getType());
        dateText.setText(DateUtils.formatDate(exercise.getDate(), false));
        startTimeText.setText(String.format("%02d:%02d", exercise.getHour(), exercise.getMinute()));
        int duration = exercise.getDuration();
        int hour = duration / 60;
        int minute = duration % 60;
        durationText.setText(String.format("%02d小时%02d分钟", hour, minute));
        // The stored calories fill the field only while it is empty, so a typed number stays when
        // a type or time is picked.
        if (heatEdit.length() == 0) {
            heatEdit.setText(String.valueOf(exercise.getCalories()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the type screen (request code 100) is taken. An empty type is
        // ignored, so the previous type stays.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                String type = data.getStringExtra("type");
                if (!TextUtils.isEmpty(type)) {
                    exercise.setType(type);
                    updateViews();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.date_layout:
                // Each dialog opens on the value currently held, so reopening it shows the last
                // pick.
                this.dateBuilder.showWithDate(this.exercise.getDate());
                break;
            case R.id.start_layout:
                this.startTimeBuilder.showWithTime(exercise.getHour(), exercise.getMinute());
                break;
            case R.id.duration_layout:
                // Total minutes are split for the picker, so 30 opens as 0 hours 30 minutes.
                this.durationBuilder.showWithTime(exercise.getDuration() / 60, exercise.getDuration() % 60);
                break;
            case R.id.save:
                // Empty calories text keeps the previous value; text that is no number, such as a
                // lone ".", saves nothing.
                if (this.heatEdit.getText() != null && !"".equals(this.heatEdit.getText().toString())) {
                    // Float.parseFloat accepts forms such as 12.5 or 1e2, and the parsed value
                    // replaces the default of 100.
                    try {
                        this.exercise.setCalories(Float.parseFloat(this.heatEdit.getText().toString()));
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("请输入正确的热量");
                        break;
                    }
                }
                // A blank remark leaves the remark as it was: the empty string from onCreate,
                // unless an earlier save set one.
                if (this.remarkEdit.getText() != null && !"".equals(this.remarkEdit.getText().toString())) {
                    this.exercise.setRemark(this.remarkEdit.getText().toString());
                }
                // Runs after both fields are copied, so the row holds the typed calories and
                // remark.
                this.exercise.save();
                ToastUtils.showShort("保存成功");
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.exercise_layout:
                // Started for a result so that onActivityResult can take the chosen type.
                Intent intent = new Intent(this, ExerciseDisplayActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.history:
                Intent intent1 = new Intent(this, ExerciseHistoryActivity.class);
                this.startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false);
        this.setContentView(R.layout.activity_entry_exercise);
        // The dialog builders are made before any click can reach onClick, because its cases use
        // them without a null check.
        this.dateBuilder = createDateBuilder();
        this.startTimeBuilder = createStartTimeBuilder();
        this.durationBuilder = createDurationBuilder();
        RelativeLayout exerciseLayout = this.findViewById(R.id.exercise_layout);
        RelativeLayout dateLayout = this.findViewById(R.id.date_layout);
        RelativeLayout startLayout = this.findViewById(R.id.start_layout);
        RelativeLayout durationLayout = this.findViewById(R.id.duration_layout);
        RelativeLayout heatLayout = this.findViewById(R.id.heat_layout);
        RelativeLayout remarkLayout = this.findViewById(R.id.remark_layout);
        exerciseLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        durationLayout.setOnClickListener(this);
        heatLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        this.typeText = findViewById(R.id.type);
        this.dateText = findViewById(R.id.date);
        this.startTimeText = findViewById(R.id.start_time);
        this.durationText = findViewById(R.id.duration);
        this.heatEdit = findViewById(R.id.heat);
        this.remarkEdit = findViewById(R.id.remark);
        TextView saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        // Defaults are type 有氧运动, today's date, the current hour and minute, 30 minutes and 100
        // calories. updateViews at the end puts them on screen, and the empty heat field gets
        // 100.0.
        exercise = new Exercise();
        exercise.setType("有氧运动");
        exercise.setDate(DateUtils.getToday());
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        exercise.setHour(hour);
        exercise.setMinute(minute);
        exercise.setDuration(30);
        exercise.setCalories(100);
        exercise.setRemark("");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.history).setOnClickListener(this);
        updateViews();
    }
}
