/*
 * Shows a live step count read from a bound step service, under a title drawn with a gradient.
 * onCreate binds the service and starts a background poller. The connection callback stores the
 * remote interface; each second the poller reads the count into the shared steps field and posts
 * an empty message, and the handler writes steps into the text view. onDestroy unbinds the same
 * connection object, and the poller stops once isDestroyed reports true.
 */
package com.wang.myapplication.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.step.remote.SportStepInterface;
import app.step.main.databinding.ActivityWalkBinding;

import com.niceapp.step.walking.tracker.R;
import com.step.lib.StepCounterManager;

public class WalkStepActivity extends AppCompatActivity {
    private ActivityWalkBinding binding;
    private WalkViewModel viewModel;
    private SportStepInterface stepService;
    private ServiceConnection connection;
    private int steps;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views; the message's what value is never read.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            binding.stepsText.setText(steps + "");
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walk);
        viewModel = ViewModelProviders.of(this).get(WalkViewModel.class);
        binding.setViewModel(viewModel);

        applyGradient(binding.gradientText);

        StepCounterManager.init(getApplication());
        // The connection is kept in a field so onDestroy can unbind this same instance.
        StepCounterManager.bindService(this, connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                stepService = SportStepInterface.SportStepStub.asInterface(service);
                try {
                    // This first read is not shown on its own; the text changes only when the
                    // poller posts its next message.
                    steps = stepService.getStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });
        // Polls the step service once a second and refreshes the display until the screen is
        // destroyed.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each round sleeps first, so a failing remote call waits a second like any other
                // round; nothing is read until the service is bound, because stepService stays
                // null until then.
                while (!isDestroyed()) {
                    try {
                        Thread.sleep(1000);
                        if (stepService != null) {
                            steps = stepService.getStepCount();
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

    public void applyGradient(TextView text) {
        // The gradient runs top to bottom over one text-size height, from the first color to the
        // second, and CLAMP repeats the edge colors outside that range.
        LinearGradient shader = new LinearGradient(0, 0, 0, text.getPaint().getTextSize(), Color.parseColor("#FFF8CF"), Color.parseColor("#FFEE33"), Shader.TileMode.CLAMP);
        text.getPaint().setShader(shader);
        // Redraw so the new shader takes effect.
        text.invalidate();
    }
}
