/* Stand-in for LitePal's async find (LitePal is not served). */
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> extends AsyncExecutor<List<T>> {

    public FindMultiExecutor(Callable<List<T>> work) {
        super(work);
    }

    /**
     * Only stores the callback, since the constructor has already started the query; LitePal's own
     * executor starts it here.
     */
    public void listen(FindMultiCallback<T> callback) {
        setListener(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    void deliver(Object listener, List<T> result) {
        ((FindMultiCallback<T>) listener).onFinish(result);
    }
}
