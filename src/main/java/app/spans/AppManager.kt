/*
 * Wires the app's attributes, config source, span factory, startup tracker and activity tracker to
 * the Application. init runs once, registers the activity tracker for lifecycle callbacks and
 * keeps the foreground flag in the attributes current. configure calls init first, swaps in a
 * fresh ConfigSnapshot, pushes it and the span options into the factory, sets the tracker's level
 * from trimLevel, then either carries the old default source's data over and sizes the
 * instrumentation cache, or clears the cached data.
 */
package app.spans

import android.app.Application
import android.os.Build
import app.config.ConfigSnapshot
import app.config.DefaultConfigSource
import app.core.CacheRegistry
import app.core.TrimLevel
import app.startup.ActivityStartupTracker
import app.startup.ActivityTrackerBase
import app.startup.ModernActivityTracker
import app.startup.StartupHooks

/**
 * Связывает атрибуты, источник конфигурации, фабрику спанов и отслеживание активностей с приложением.
 */
 class AppManager() {

    private lateinit var app: Application
    private val attributes: StringsCore = StringsCore()
    private var configStore: ConfigSource = DefaultConfigSource()
    private val persistentCache: SpanCache = SpanCache()
    /**
     * Built with the initial DefaultConfigSource; configure later swaps the source through
     * setConfigSource.
     */
    private val builder: SpanFactory =
        SpanFactory(configStore, attributes)

    private val components: StartupTracker = StartupTracker(persistentCache, builder)

    private val autoInstrumentationCache: AutoInstrumentationCache = AutoInstrumentationCache()

    /**
     * Property initializers run in declaration order, so this must stay below the fields it passes
     * in; moved higher, createTracker would receive them before they are assigned.
     */
    private val activityTracker: ActivityTrackerBase = createTracker()


    /**
     * Picks ModernActivityTracker on Android 10 (API 29) and newer and ActivityStartupTracker on
     * older versions, giving both the same cache, factory, startup tracker and instrumentation
     * cache.
     */
    private fun createTracker(): ActivityTrackerBase =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ModernActivityTracker(syncStore = persistentCache, traceBuilder = builder, components, autoInstrumentationCache)
        } else {
            ActivityStartupTracker(syncStore = persistentCache, traceBuilder = builder, components, autoInstrumentationCache)
        }

    fun getAttributes() = attributes

    fun getComponents() = components

    /**
     * OFF disables tracking and FULL enables full tracking; any other level leaves tracking on
     * without full tracking.
     */
    private fun applyConfig(config: PopupHelper) {
        val tracker = activityTracker
        tracker.setTrackingEnabled(config.trimLevel != TrimLevel.OFF)
        tracker.setFullTracking(config.trimLevel == TrimLevel.FULL)
    }

    fun init(application: Application){
        // Makes repeated calls no-ops, so callbacks and the foreground observer are registered
        // only on the first call.
        if (this::app.isInitialized) return
        this@AppManager.app = application
        getApplication().registerActivityLifecycleCallbacks(activityTracker)
        StartupHooks.observeForeground { withFore ->
            attributes.attributesRef().update {
                copy(
                    foreground = withFore,
                )
            }
        }
    }

    fun configure(configuration: PopupHelper): ConfigSnapshot {
        // Must come before getApplication below, which throws UninitializedPropertyAccessException
        // while app is unset.
        init(configuration.application)

        // Keeps the previous source so its data can be transferred or cleared after the swap.
        val old = configStore
        val new = ConfigSnapshot()
        applyConfig(configuration)

        getApplication().registerComponentCallbacks(ConfigComponentCallbacks(new))
        configStore = new

        builder.setConfigSource(new)
        builder.setSpanOptions(configuration.spanOptions)

        val alreadyCached = configuration.cacheEnabled
        if (alreadyCached) {
            (old as? DefaultConfigSource)?.transferTo(configStore)
            autoInstrumentationCache.configure(configuration.cacheLimit, configuration.cacheMaxAge)
        } else{
            CacheRegistry.items.clear()
            (old as? DefaultConfigSource)?.clear()
        }
        return new
    }

    /**
     * Throws UninitializedPropertyAccessException if called before init.
     */
    fun getApplication() = app

    fun refresh() {
        components.refresh()
    }

}
