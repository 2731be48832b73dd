package app.startup

import android.app.Activity
import android.os.Bundle
import app.spans.AutoInstrumentationCache
import app.spans.SpanCache
import app.spans.SpanFactory
import app.spans.StartupTracker

/**
 * Tracks an Activity's startup from its creation until it is resumed.
 */
internal class ActivityStartupTracker constructor(
    spanTracker: SpanCache,
    spanFactory: SpanFactory,
    startupTracker: StartupTracker,
    autoInstrumentationCache: AutoInstrumentationCache,
) : ActivityTrackerBase(spanTracker, spanFactory, startupTracker, autoInstrumentationCache) {
    /**
     * Startup is tracked from creation, and the saved-state bundle marks whether this is a restore
     * rather than a fresh start.
     */
    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?,
    ) {
        // a non-null bundle means the activity is restored from saved state
        startupTracker().onActivityCreated(bundle != null)
        // Startup tracker is told about restoration before the activity's own tracking begins.
        trackActivityCreated(activity)
    }

    /**
     * Resume is the end point of the tracked startup.
     */
    override fun onActivityResumed(activity: Activity) {
        trackActivityResumed(activity)
    }
}
