/* Stand-in for LitePal's find callback (LitePal is not served). */
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback<T> {
    void onFinish(List<T> list);
}
