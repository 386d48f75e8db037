/* Stand-in for LitePal's async save (LitePal is not served). */
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean> {

    public SaveExecutor(Callable<Boolean> work) {
        super(work);
    }

    /**
     * The save is already running from the constructor; LitePal starts it only when listen is
     * called.
     */
    public void listen(SaveCallback callback) {
        setListener(callback);
    }

    @Override
    void deliver(Object listener, Boolean result) {
        ((SaveCallback) listener).onFinish(Boolean.TRUE.equals(result));
    }
}
