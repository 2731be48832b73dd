/*
 * Singleton front for the stored paired printer. It initialises Paper on first use, then reads or
 * clears the PairedPrinter record.
 */
package printer

import com.dormedor.corporate.application.BaseApplication
import io.paperdb.Paper

/**
 * The Bluetooth receipt printer paired with this device, kept in Paper storage by PairedPrinter.
 */
object PrinterManager {

    /**
     * Runs once, on the object's first access, so Paper is ready before any load or clear.
     */
    init {
        Paper.init(BaseApplication.getAppContext())
    }

    /**
     * Reads storage on every call; nothing is held in memory.
     */
    fun isPaired(): Boolean = PairedPrinter.load() != null

    fun getPairedPrinter(): PairedPrinter? = PairedPrinter.load()

    fun unpair() {
        PairedPrinter.clear()
    }
}
