/*
 * Shows today's step count, distance and calories on the home screen and saves them as a daily
 * database record. initViews obtains the view model and binds the step counter service. When the
 * service connects, the remote proxy is stored and the fragment starts observing the step data
 * repository with a Calendar observer. bindData seeds the view model with zero placeholders. Each
 * later event pulls fresh figures from the service into the view model, the progress bar and a row
 * keyed by today's date. The two input buttons open the weight and exercise entry screens.
 */
package app.home.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.binding.HomeBinding;
import app.dialog.BindingFragment;
import app.step.remote.SportStepInterface;

import app.common.lib.base.time.util.DateUtils;
import step.data.StepDataManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.niceapp.step.walking.tracker.R;
import com.step.lib.StepCounterManager;
import com.wang.myapplication.db.Record;
import com.wang.myapplication.ui.activity.EnterExerciseActivity;
import com.wang.myapplication.ui.activity.EnterWeightActivity;

import java.util.Calendar;

public class HomeFragment extends BindingFragment<HomeBinding> {

    private HomeViewModel viewModel;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragmen_home;
    }

    /**
     * The viewModel is assigned in initViews, which runs in onCreate, before this one.
     */
    @Override
    protected void bindData() {
        BarUtils.setStatusBarCustom(rootView.findViewById(R.id.fake_status_bar));
        // If the font asset fails to load, the exception is swallowed and the step count keeps its
        // default typeface.
        try {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "step_text.ttf");
            binding.stepCountView.setTypeface(typeFace);
        } catch (Exception e) {
        }
        binding.setViewModel(viewModel);
        initTexts();
        Glide.with(this).load(R.drawable.step_run_gif).into(binding.runGif);
        binding.btnInputExercise.setOnClickListener(this::onClick);
        binding.btnInputWeight.setOnClickListener(this::onClick);
    }

    /**
     * Ids other than the two input buttons match no case and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_input_weight:
                startActivity(new Intent(view.getContext(), EnterWeightActivity.class));
                break;
            case R.id.btn_input_exercise:
                startActivity(new Intent(view.getContext(), EnterExerciseActivity.class));
                break;
        }
    }

    private void initTexts() {
        SpanUtils builder = SpanUtils.with(binding.stepCountView);
        String stepStr = "0";
        builder.append(stepStr);
        // The gradient width scales with digit count, 40 dp per character converted to pixels, so
        // "0" spans 40 dp and "12345" spans 200 dp; beyond that width CLAMP repeats the end
        // colour.
        builder.setShader(new LinearGradient(0, 0, SizeUtils.dp2px(40) * stepStr.length(), 0,
                0xFF245B8F, 0xFF0F7989, Shader.TileMode.CLAMP));
        // These placeholders stay until the first observer update replaces steps, distance and
        // calories.
        viewModel.setSteps(builder.create());
        viewModel.setMileages("0");
        viewModel.setDuration("00h00m");
        viewModel.setCalories("0");
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void initViews() {
        // Scoped to this fragment, so the same view model instance is returned across its
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        StepCounterManager.init(getActivity().getApplication());
        StepCounterManager.bindService(getActivity(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Wraps the binder in the generated stub's proxy; the observer reads counts only
                // once this field is non-null.
                stepService = SportStepInterface.SportStepStub.asInterface(service);
                observeSteps();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Disconnection runs the same observe setup; stepService is left as it was
                // assigned on connect.
                observeSteps();
            }
        });
    }

    /**
     * Registers the fragment with the repository before attaching dateObserver with this fragment
     * as owner; each service connect or disconnect repeats both calls.
     */
    private void observeSteps() {
        observeLifecycle();
        StepDataManager.getInstance().getRepository().observe(this, dateObserver);
    }

    private void observeLifecycle() {
        StepDataManager.getInstance().getRepository().register(this);
    }

    /**
     * Remote step service proxy, null until the first connection.
     */
    private SportStepInterface stepService;

    /**
     * The Calendar argument is ignored; the event serves only as a trigger to re-read the remote
     * service.
     */
    private Observer<Calendar> dateObserver = new Observer<Calendar>() {
        @Override
        public void onChanged(Calendar calendar) {
            if (stepService != null) {
                try {
                    // A RemoteException from any service call skips everything after it in this
                    // block, including the database save.
                    int steps = stepService.getStepCount();
                    String stepStr = String.valueOf(steps);
                    SpanUtils builder = SpanUtils.with(binding.stepCountView);
                    builder.append(stepStr);
                    builder.setShader(new LinearGradient(0, 0, SizeUtils.dp2px(40) * stepStr.length(), 0,
                            0xFF245B8F, 0xFF0F7989, Shader.TileMode.CLAMP));
                    viewModel.setSteps(builder.create());
                    // Progress is steps divided by 100, so 5,000 steps sets 50.0.
                    binding.progress.setProgress(steps / 100f);
                    String mileages = stepService.getDistance();
                    viewModel.setMileages(mileages);
                    String calories = stepService.getCalories();
                    viewModel.setCalories(calories);

                    // saveOrUpdateAsync updates rows whose date equals this value and inserts only
                    // when none matches, so there is one row per value of DateUtils.getToday.
                    // Distance and calories are shown as the service's strings but stored as
                    // floats parsed from them.
                    long date = DateUtils.getToday();
                    final Record record = new Record();
                    record.setDate(date);
                    record.setStepCount(steps);
                    record.setMileages(Float.parseFloat(mileages));
                    record.setCalories(Float.parseFloat(calories));
                    record.saveOrUpdateAsync("date = ?", "" + date).listen(new RecordSaveCallback(HomeFragment.this));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }
    };

}
