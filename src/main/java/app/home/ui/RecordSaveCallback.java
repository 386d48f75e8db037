/*
 * Completion callback given to each asynchronous daily-record save in HomeFragment.
 */
package app.home.ui;

import org.litepal.crud.callback.SaveCallback;

class RecordSaveCallback implements SaveCallback {
    RecordSaveCallback(HomeFragment homeFragment) {
    }

    @Override
    public void onFinish(boolean success) {
    }
}
