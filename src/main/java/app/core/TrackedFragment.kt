package app.core

/**
 * A screen whose view model reports its page views and clicks.
 */
abstract class TrackedFragment : base.BaseFragment()
