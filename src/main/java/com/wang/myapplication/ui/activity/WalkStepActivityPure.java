/*
 * Shows live steps, distance and calories from a bound step service, and opens one of two entry
 * screens from its two buttons. onCreate binds the service and starts a background thread. Once
 * the service is connected, that thread reads all three values into fields each second and posts a
 * message. The main-thread handler then copies those fields into the texts with km and kcal units.
 * onDestroy unbinds the stored connection, and the loop ends once isDestroyed is true.
 */
package com.wang.myapplication.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.step.remote.SportStepInterface;
import app.step.main.databinding.ActivityWalkPureBinding;

import com.niceapp.step.walking.tracker.R;
import com.step.lib.StepCounterManager;

public class WalkStepActivityPure extends AppCompatActivity implements View.OnClickListener {
    private ActivityWalkPureBinding binding;
    private WalkViewModel viewModel;
    private SportStepInterface stepService;
    private ServiceConnection connection;
    private int steps;
    private String calories;
    private String distance;
    /**
     * Runs on the main thread; the message only signals that new values are ready, since the
     * values themselves come from the fields.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            binding.stepsText.setText(steps + "");
            // Distance and calories arrive as strings and get their unit appended as is, so a
            // distance of "1.2" shows as "1.2km".
            binding.distanceText.setText(distance+"km");
            binding.caloriesText.setText(calories+"kcal");

            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walk_pure);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        viewModel = ViewModelProviders.of(this).get(WalkViewModel.class);
        binding.setViewModel(viewModel);

        StepCounterManager.init(getApplication());
        // The connection is kept in a field so onDestroy can unbind this same instance.
        StepCounterManager.bindService(this, connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                stepService = SportStepInterface.SportStepStub.asInterface(service);
                try {
                    // The count read here shows only after the poller's first message, about a
                    // second later.
                    steps = stepService.getStepCount();
                    stepService.getDeviceName();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });
        // Polls the step service once a second and refreshes the display until the screen is
        // destroyed; each round sleeps first, so a failing remote call also waits a second.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (!isDestroyed()) {
                    try {
                        Thread.sleep(1000);
                        if (stepService != null) {
                            steps = stepService.getStepCount();
                            calories = stepService.getCalories();
                            distance = stepService.getDistance();
                            handler.sendEmptyMessage(200);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only R.id.button1 opens the weight entry screen; any other clicked id opens the exercise
        // entry screen.
        switch (v.getId()) {
            case R.id.button1:
                intent = new Intent(this, EnterWeightActivity.class);
                break;
            default:
                intent = new Intent(this, EnterExerciseActivity.class);
                break;
        }
        startActivity(intent);

    }
}
