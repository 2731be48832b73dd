/*
 * Holds a printer's name and address and keeps one printer under a fixed Paper key. save replaces
 * any earlier entry, load returns null when nothing is stored, and clear removes the entry.
 */
package printer

import io.paperdb.Paper
import java.io.Serializable

open class PairedPrinter(val name: String?, val address: String) : Serializable {

    companion object {
        fun load(): PairedPrinter? {
            return Paper.book().read("paired printer", null)
        }

        fun clear() {
            Paper.book().delete("paired printer")
        }

        fun save(printer: PairedPrinter) {
            Paper.book().write("paired printer", printer)
        }
    }
}
