// Stand-in for the MaterialFilePicker-style library (builder withActivity(...).start()), which no registry
// serves: start() opens the system picker for the files the filter names (images for a jpg/png filter) and
// the result comes back to the activity's onActivityResult under the request code.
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

    public void start() {
        if (activity == null) throw new IllegalStateException("withActivity() was not called");
        boolean images = filter != null && filter.pattern().matches(".*(jpg|jpeg|png).*");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(images ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
    }
}
