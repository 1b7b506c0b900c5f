// Stand-in for DJI UX SDK's SchedulerProvider (not served by any registry): the RxJava schedulers the widgets observe on.
package dji.v5.ux.core.base;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
