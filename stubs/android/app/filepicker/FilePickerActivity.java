// Stand-in for the file picker library's own screen: lists the files of the folder it is given
// (those the filter matches) and hands the chosen one back under "result_file_path".
package app.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {

    static final String EXTRA_PATH = "path";
    static final String EXTRA_FILTER = "filter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filter = getIntent().getStringExtra(EXTRA_FILTER);
        Pattern pattern = filter == null ? null : Pattern.compile(filter);
        List<File> files = new ArrayList<>();
        File[] listed = new File(String.valueOf(getIntent().getStringExtra(EXTRA_PATH))).listFiles();
        if (listed != null) {
            for (File file : listed) {
                if (file.isFile() && (pattern == null || pattern.matcher(file.getName()).matches())) files.add(file);
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("result_file_path", files.get(position).getAbsolutePath()));
            finish();
        });
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        setContentView(list);
    }
}
