package threading

import executor.PostExecutionThread
import q50.s_2
import s50.a_2

class MainSchedulerProvider : PostExecutionThread {
    /**
     * The value comes from a_2.a() on every call and is not cached here.
     */
    override fun mainThread(): s_2 {
        return a_2.a()
    }

}
