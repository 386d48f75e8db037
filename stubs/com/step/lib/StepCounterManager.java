// Stand-in for the step-counter library (com.step.lib): starts and binds its step service.
package com.step.lib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class StepCounterManager {

    public static void init(Application application) {
        application.startService(new Intent(application, StepCounterService.class));
    }

    public static boolean bindService(Context context, ServiceConnection connection) {
        return context.bindService(new Intent(context, StepCounterService.class), connection, Context.BIND_AUTO_CREATE);
    }
}
