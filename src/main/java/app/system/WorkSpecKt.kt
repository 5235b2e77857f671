package app.system

import r7.t_2
import z7.u_2

// Returns the work spec unchanged; the schedulers are not consulted.
fun checkWorkSpec(schedulers: List<t_2>, workSpec: u_2): u_2 {
    // The result is always the same instance that was passed in.
    return workSpec
}
