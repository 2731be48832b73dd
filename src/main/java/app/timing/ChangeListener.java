package app.timing;

/**
 * A simple callback interface which will notify listeners when something of interest has
 * changed.
 */
interface ChangeListener {
    /**
     * Called on the UI thread by RecursiveFileObserver.
     */
    void onChanged();
}
