/*
 * Holds a ZipArchive together with an EntryInfo supplied at construction, plus a ZipEntry field,
 * and hands each back through package-private getters.
 */
package archive.entry;

import ziparchive.EntryInfo;
import ziparchive.ZipArchive;

import java.util.zip.ZipEntry;

public final class ArchiveEntry {
    private ZipArchive archive;
    private EntryInfo info;

    private ZipEntry entry;

    public ArchiveEntry(ZipArchive archive, EntryInfo info) {
        this.archive = archive;
        this.info = info;
    }

    ZipArchive getArchive() {
        return archive;
    }

    EntryInfo getInfo() {
        return info;
    }

    ZipEntry getEntry() {
        return entry;
    }
}
