package newsalert

/**
 * Told when the alert banner has faded out (app.pushalert.ViewFader), before it fades back in:
 * the listener shows the next alert in the meantime.
 */
interface AlertDismissListener {
    fun onAlertDismissed()
}
