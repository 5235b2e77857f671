package app.system

import androidx.work.impl.Scheduler
import androidx.work.impl.model.WorkSpec

// Returns the work spec unchanged; the schedulers are not consulted.
fun checkWorkSpec(schedulers: List<Scheduler>, workSpec: WorkSpec): WorkSpec {
    // The result is always the same instance that was passed in.
    return workSpec
}
