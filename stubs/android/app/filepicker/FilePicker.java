// Stand-in for the MaterialFilePicker-style library (builder withActivity(...).start()), which no registry
// serves: start() opens its picker screen (FilePickerActivity) on the given folder and filter, and the chosen
// file's path comes back to the activity's onActivityResult under the request code, as "result_file_path".
package app.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.regex.Pattern;

public class FilePicker {

    private Activity activity;
    private Pattern filter;
    private String path;
    private String rootPath;
    private String title;
    private int requestCode;
    private boolean closeMenu;
    private boolean filterDirectories;
    private boolean hiddenFiles;

    public FilePicker withActivity(Activity activity) { this.activity = activity; return this; }
    public FilePicker withCloseMenu(boolean closeMenu) { this.closeMenu = closeMenu; return this; }
    public FilePicker withFilter(Pattern filter) { this.filter = filter; return this; }
    public FilePicker withPath(String path) { this.path = path; return this; }
    public FilePicker withRootPath(String rootPath) { this.rootPath = rootPath; return this; }
    public FilePicker withFilterDirectories(boolean filterDirectories) { this.filterDirectories = filterDirectories; return this; }
    public FilePicker withHiddenFiles(boolean hiddenFiles) { this.hiddenFiles = hiddenFiles; return this; }
    public FilePicker withTitle(String title) { this.title = title; return this; }
    public FilePicker withRequestCode(int requestCode) { this.requestCode = requestCode; return this; }

    /**
     * Only the path, the filter's pattern and the title reach the picker. rootPath, closeMenu,
     * filterDirectories and hiddenFiles are stored but never sent, whereas the library also passes
     * its root, hidden-file and close-menu settings to its picker screen.
     */
    public void start() {
        if (activity == null) throw new IllegalStateException("withActivity() was not called");
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_PATH, path)
                .putExtra(FilePickerActivity.EXTRA_FILTER, filter == null ? null : filter.pattern())
                .putExtra(Intent.EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }
}
