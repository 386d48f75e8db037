/*
 * Edits the single user profile: gender, age, height and daily step target. onCreate loads the
 * first Basic row or builds defaults. After that, each picker and the gender group write straight
 * into the held basic object and call updateViews to redraw. Nothing reaches the database until
 * save, which reads the step field and calls saveOrUpdate, inserting the row the first time and
 * updating it after.
 */
package com.wang.myapplication.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.picker.dialog.AgeSelectionDialog;
import app.picker.dialog.HeightSelectionDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Basic;

import org.litepal.LitePal;

public class EnterBasicActivity extends AppCompatActivity {
    private EditText targetStepsEdit;
    private RadioGroup genderGroup;
    private TextView ageText;
    private TextView heightText;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private HeightSelectionDialog.HeightSelectionBuilder heightBuilder;
    private AgeSelectionDialog.AgeSelectionBuilder ageBuilder;

    /**
     * The in-memory profile every handler edits; it is either the loaded row or, when none exists,
     * an unsaved default.
     */
    private Basic basic;

    /**
     * Copies every field of basic into the views. Height is cast to int before formatting, so
     * 168.9 shows as 168cm. The step field is overwritten, so a typed but unsaved target is
     * replaced by the held one whenever a picker confirms.
     */
    @SuppressLint("DefaultLocale")
    private void updateViews() {
        Boolean gender = basic.getGender();
        maleButton.setChecked(gender);
        femaleButton.setChecked(!gender);
        int age = basic.getAge();
        ageText.setText(String.valueOf(age));
        int height = (int) basic.getHeight();
        heightText.setText(String.format("%dcm", height));
        targetStepsEdit.setText(String.valueOf(this.basic.getTargetSteps()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false);
        setContentView(R.layout.activity_enter_basic);
        genderGroup = this.findViewById(R.id.gender_radio_group);
        findViewById(R.id.ly_age).setOnClickListener(this::handleClick);
        findViewById(R.id.ly_height).setOnClickListener(this::handleClick);
        findViewById(R.id.save).setOnClickListener(this::handleClick);
        findViewById(R.id.back).setOnClickListener(this::handleClick);
        targetStepsEdit = findViewById(R.id.et_target_step);
        ageText = findViewById(R.id.tv_age);
        heightText = findViewById(R.id.tv_height);
        maleButton = findViewById(R.id.gender_nan);
        femaleButton = findViewById(R.id.gender_nv);
        // Only the first row is read; any later rows are never shown or updated here.
        basic = LitePal.findFirst(Basic.class);
        if (basic == null) {
            // Defaults when no row exists: the gender_nan button checked, 168 cm, age 18 and 10000
            // steps. They reach the database only if the user taps save.
            basic = new Basic();
            basic.setGender(true);
            basic.setHeight(168f);
            basic.setAge(18);
            basic.setTargetSteps(10000);
        }
        updateViews();
        // Registered after updateViews, so the initial setChecked calls do not pass through it.
        // Any checked id other than gender_nan counts as false.
        this.genderGroup.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.gender_nan) {
                basic.setGender(true);
            }
            else {
                basic.setGender(false);
            }

        });
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.ly_age:
                // The age dialog is built on the first tap and reused after that. Its listener
                // writes the confirmed age into basic and redraws.
                if (this.ageBuilder == null) {
                    this.ageBuilder = AgeSelectionDialog.create(this);
                    this.ageBuilder.setListener(new AgeSelectionDialog.AgeSelectionListener() {
                        @Override
                        public void onConfirm(int age) {
                            basic.setAge(age);
                            updateViews();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                this.ageBuilder.showWithValue(basic.getAge());
                break;
            case R.id.ly_height:
                // Built once like the age dialog. The picker works in whole centimetres, so a
                // stored 168.5 opens at 168, and a confirmed value replaces the height with a
                // whole number.
                if (this.heightBuilder == null) {
                    this.heightBuilder = HeightSelectionDialog.create(this);
                    this.heightBuilder.setListener(new HeightSelectionDialog.HeightSelectionListener() {
                        @Override
                        public void onConfirm(int height) {
                            basic.setHeight(height);
                            updateViews();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                this.heightBuilder.showWithValue((int) basic.getHeight());
                break;
            // A typed target is saved; an empty field keeps the held value.
            case R.id.save:
                if (this.targetStepsEdit.getText() != null && !"".equals(this.targetStepsEdit.getText().toString())) {
                    this.basic.setTargetSteps(Integer.parseInt(this.targetStepsEdit.getText().toString()));
                }
                // saveOrUpdate inserts the object if it was never saved and updates its row
                // otherwise, so repeated saves keep one profile row.
                this.basic.saveOrUpdate();
                ToastUtils.showShort("保存成功");
                break;
        }
    }
}
