package threading

import domain.executor.PostExecutionThread
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class MainSchedulerProvider @Inject constructor() : PostExecutionThread {
    /**
     * The value comes from AndroidSchedulers.mainThread() on every call and is not cached here.
     */
    override fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

}
