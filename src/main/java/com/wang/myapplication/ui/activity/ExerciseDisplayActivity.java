/*
 * Lets the user pick one exercise type from a radio group or type a custom one, and returns it to
 * the caller. Confirm maps the checked button to a fixed Chinese label or to the custom text. It
 * finishes with RESULT_OK and a type extra only when that label is non-empty. Two listeners keep
 * the custom field and the custom button in step.
 */
package com.wang.myapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.niceapp.step.walking.tracker.R;

public class ExerciseDisplayActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText customEdit;
    private RadioGroup exerciseGroup;
    private RadioButton customButton;

    /**
     * Returns the label of the checked button. With nothing checked (id -1) or an empty custom
     * field, the result is the empty string.
     */
    private String getSelectedType() {
        String type = "";
        switch (this.exerciseGroup.getCheckedRadioButtonId()) {
            case R.id.rb_zixingche:
                type = "自行车";
                break;
            case R.id.rb_manpao:
                type = "慢跑";
                break;
            case R.id.rb_youyong:
                type = "游泳";
                break;
            case R.id.rb_zoulu:
                type = "走路";
                break;
            case R.id.rb_tiaowu:
                type = "跳舞";
                break;
            case R.id.rb_dengshan:
                type = "登山";
                break;
            case R.id.rb_yujia:
                type = "瑜伽";
                break;
            case R.id.rb_youyang:
                type = "有氧运动";
                break;
            case R.id.rb_paobu:
                type = "跑步";
                break;
            case R.id.rb_yundong:
                type = "运动";
                break;
            case R.id.rb_custom:
                type = this.customEdit.getText().toString();
                break;
        }
        return type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.confirm:
                String type = getSelectedType();
                // An empty type keeps the screen open with a toast, so confirm never returns an
                // empty type.
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showShort("请选择或输入一项运动");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false);
        setContentView(R.layout.activity_exercise_display);

        ImageView backButton = findViewById(R.id.back);
        TextView confirmButton = findViewById(R.id.confirm);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        this.customEdit = findViewById(R.id.et_custom);
        this.exerciseGroup = findViewById(R.id.rg_exercise);
        this.customButton = findViewById(R.id.rb_custom);
        // Choosing any preset hides the keyboard, moves focus to the group and clears the custom
        // text, so an old custom entry cannot be returned later.
        this.exerciseGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != R.id.rb_custom) {
                KeyboardUtils.hideSoftInput(customEdit);
                exerciseGroup.requestFocus();
                customEdit.clearFocus();
                customEdit.setText("");
            }
        });
        // Focusing the custom field checks rb_custom. The group listener then sees the custom id
        // and leaves the text alone, so the two listeners do not undo each other.
        this.customEdit.setOnFocusChangeListener((focusedView, hasFocus) -> {
            if (hasFocus) {
                this.customButton.setChecked(true);
            }
        });
    }
}
