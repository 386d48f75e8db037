/*
 * Keeps one process-wide DateRepository. It is a LiveData whose tick, on the main looper, sets a
 * fresh Calendar for now and then reposts itself a second later. Owners join through register,
 * which attaches a lifecycle observer. When an owner not yet counted as started reaches ON_START,
 * the tick restarts; when the last started owner stops, the tick is removed. ON_DESTROY drops the
 * owner and its observer, so the same owner can register again later.
 */
package step.data;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the date tick: a repository that posts the current time once a second while a registered
 * owner is started.
 */
public class StepDataManager {
    private static final StepDataManager INSTANCE = new StepDataManager();

    private final DateRepository repository = new DateRepository();

    public static StepDataManager getInstance() {
        return INSTANCE;
    }

    public DateRepository getRepository() {
        return repository;
    }

    public static class DateRepository extends LiveData<Calendar> {
        /**
         * A main-looper handler makes the tick run on the main thread, which LiveData.setValue
         * requires.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Set<LifecycleOwner> registered = new HashSet<>();
        private final Set<LifecycleOwner> started = new HashSet<>();
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                setValue(Calendar.getInstance());
                // Reposting from inside run keeps the loop going until removeCallbacks removes the
                // pending tick.
                handler.postDelayed(this, 1000);
            }
        };

        /** Ticks while this owner is started; an owner registered again adds nothing. */
        public void register(LifecycleOwner owner) {
            // Membership in the set removes duplicates: registering the same owner a second time
            // attaches no second observer.
            if (!registered.add(owner)) {
                return;
            }
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START && started.add(source)) {
                        // Restarted rather than added, so there is never more than one tick.
                        handler.removeCallbacks(tick);
                        handler.post(tick);
                    } else if (event == Lifecycle.Event.ON_STOP && started.remove(source) && started.isEmpty()) {
                        handler.removeCallbacks(tick);
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // Dropping the owner from registered lets a later register attach a fresh
                        // observer to it.
                        registered.remove(source);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }
}
