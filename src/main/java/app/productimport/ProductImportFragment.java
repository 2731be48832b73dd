/*
 * Lets the user pick a spreadsheet and imports the rows of its first sheet into the local database
 * as products. Tapping the import icon checks the storage read permission, asking for it if
 * needed, and then opens a system file chooser. onActivityResult turns the returned URI into a
 * file path through getFilePath, which reads the provider's data column. A name containing ".xls"
 * or ".xlxs" starts ImportTask. The task shows a progress overlay, writes category, subcategory,
 * brand, product and price records on a background thread, and then shows a result toast. The home
 * icon navigates back through a view model scoped to the hosting activity.
 */
package app.productimport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

import viewmodel.ChatViewModel;

import app.database.PosDatabase;

import app.fonts.FontFamilyList;
import app.fonts.FontList;

import app.utils.KeyboardUtils;

import spreadsheet.Workbook;

public class ProductImportFragment extends Fragment implements View.OnClickListener {

    private ImageView homeIcon, importButton;
    private CoordinatorLayout snackBarView;
    private RelativeLayout progressBar;
    private ChatViewModel viewModel;

    /**
     * REQUEST_CODE tags the file chooser result and PERMISSION_CODE tags the permission request,
     * so each callback can pick out its own result.
     */
    private static final int REQUEST_CODE = 0;
    private static final int PERMISSION_CODE = 1;

    /**
     * The three authority checks name the external storage, downloads and media document
     * providers, and they choose the branch taken in getFilePath.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private void openFileChooser() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE);
    }

    // this method requests the permission to access the file system
    private void requestFilePermission() {
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Below M the chooser opens at once. On M and later it opens at once only if the
        // permission is already granted; otherwise onRequestPermissionsResult opens it after a
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, PERMISSION_CODE);
            } else openFileChooser();
        } else openFileChooser();
    }

    /**
     * Asks the provider for the DATA column only and returns the first row's value as the file
     * path. A null or empty cursor gives null. Selection and selectionArgs narrow the query, for
     * example "_id=?" with a media id.
     */
    private static String getDataColumn(Context context, Uri uri,
                                       String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = MediaStore.Files.FileColumns.DATA;
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                final int column_indext = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_indext);
            }
        } finally {
            // The finally block closes the cursor on every path, including when
            // getColumnIndexOrThrow throws.
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Returns null when no branch matches, such as a non-primary storage volume or a document from
     * any other provider, and the caller treats that as an invalid file.
     */
    @SuppressLint("NewApi")
    private static String getFilePath(Context context, Uri uri) {

        Uri selectedImage = uri;

        if (DocumentsContract.isDocumentUri(context,selectedImage)) {

            if(isExternalStorageDocument(selectedImage)){
                String docId = DocumentsContract.getDocumentId(selectedImage);
                // External storage ids take the form "volume:relative/path". For example
                // "primary:Download/items.xls" becomes the external storage directory plus
                // "/Download/items.xls".
                String[] split = docId.split(":");
                String type = split[0];

                if("primary".equalsIgnoreCase(type)){
                    return Environment.getExternalStorageDirectory()+"/"+split[1];
                }
            }else if (isDownloadsDocument(selectedImage)) {

                String id = DocumentsContract.getDocumentId(selectedImage);


                // The downloads document id is parsed as a long; a non-numeric id gives null.
                final Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }

                return getDataColumn(context, contentUri, null, null);

            }else if (isMediaDocument(selectedImage)) {
                String docId = DocumentsContract.getDocumentId(selectedImage);
                // Media ids look like "image:42": the text before the colon picks the collection,
                // and the text after it becomes the _id selection argument.
                String[] split = docId.split(":");
                String type = split[0];

                Uri contentUri = null;
                // The image, video and audio types choose their media collection; other types use
                // the files collection.
                if("image".equals(type)){
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }else if ("video".equals(type)){
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }else if ("audio".equals(type)){
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{ split[1] };
                return getDataColumn(context, contentUri, selection, selectionArgs);

            }

        }else if ("content".equalsIgnoreCase(selectedImage.getScheme())) {

            // A content URI that is not a document is queried directly for its data column, while
            // a file URI already carries the path.
            return getDataColumn(context, selectedImage, null, null);

        } else if ("file".equalsIgnoreCase(selectedImage.getScheme())){
            return selectedImage.getPath();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check if the request code is same as what is passed here it is 0
        if ((requestCode == REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {

            Uri uri = data.getData();

            String path = getFilePath(getContext(), uri);
            // An unresolvable URI ends the flow with a toast, before any file is opened.
            if (path == null) {
                KeyboardUtils.showToast(BaseApplication.getAppContext(), "INVALID FILE !!", Toast.LENGTH_SHORT);
                return;
            }
            File file = new File(path);

            // This is a substring test on the file name, so "stock.xls" and "stock.xlsx" both pass
            // it.
            if (file.getName().contains(".xls") || file.getName().contains(".xlxs")) {
                // AsyncTask is used to keep UI thread free of any type of background operation
                new ImportTask(file).execute();

            } else
                KeyboardUtils.showToast(BaseApplication.getAppContext(), "INVALID FILE !!", Toast.LENGTH_SHORT);

        }
    }

    // Async task class
    private class ImportTask extends AsyncTask<Void, Void, Void> {

        /**
         * failed is written only in doInBackground and read in onPostExecute. A run that ends
         * without an IOException reports success.
         */
        private File file;
        private PosDatabase database;
        private boolean failed;

        /**
         * The task is built in onActivityResult on the main thread, so the constructor can show
         * the progress overlay and dialog before execute moves the work to a background thread.
         */
        ImportTask(File file) {
            this.file = file;
            progressBar.setVisibility(View.VISIBLE);
            KeyboardUtils.showProgressDialog(getActivity());
            database = new PosDatabase(BaseApplication.getAppContext());
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                FileInputStream inputStream = new FileInputStream(file);
                Workbook workbook = new Workbook(inputStream);
                // Only the sheet at index 0 is read, and every row goes through the loop,
                // including a header row. A header whose price cell is text is dropped by the
                // price check below.
                FontFamilyList list = workbook.getSheet(0);

                int count = 0;

                for (Iterator<FontList> rowIterator = list.iterator(); rowIterator.hasNext(); ) {
                    FontList row = rowIterator.next();
                    // count goes up before any row is skipped, so numbers follow row position. If
                    // row two is skipped, row three still gets id 3, "Product3" and "Brand3".
                    ++count;
                    String barcode = row.get(0).getContents();
                    String name = "Product" + count;
                    String description = row.get(2).getContents();

                    String categoryName = row.get(8).getContents();
                    String subCategoryName = row.get(9).getContents();
                    row.get(10).getValue();
                    // A row whose price cell is not numeric is skipped; the value is stored as the
                    // product's price (tbl_product_price) with the product below.
                    Object priceValue = row.get(12).getValue();
                    if (!(priceValue instanceof Number)) continue;
                    double sellingPrice = ((Number) priceValue).doubleValue();
                    row.get(13).getValue();

                    // Categories and subcategories are looked up by name or inserted, and the
                    // subcategory is linked to that category id. A new brand is inserted for every
                    // row that passes the price check.
                    int categoryId = database.findOrInsertCategory(categoryName);
                    int subCategoryId = database.findOrInsertSubCategory(subCategoryName, categoryId);
                    String brandName = "Brand" + count;
                    int brandId = (int) database.insertBrand(brandName);

                    // A row with an empty barcode still creates its category, subcategory and
                    // brand, but no product or price.
                    if (!(barcode.equals(""))) {
                        // The product row keeps the price cast to int, so 12.99 is stored as 12,
                        // while insertProductPrice gets the full double; both use count as the
                        // product id.
                        database.insertProduct(0, count, barcode, 0, name, description,
                                (int) sellingPrice, "", subCategoryId, false,
                                "", "", false, false, brandId);
                        database.insertProductPrice(count, 1, sellingPrice, false, "", "");
                    }
                }

            } catch (IOException e) {
                // An IOException is logged, and onPostExecute shows a failure toast.
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            KeyboardUtils.hideProgressDialog(getActivity());
            KeyboardUtils.showToast(BaseApplication.getAppContext(),
                    failed ? "IMPORT FAILED !!" : "DATA ADDED SUCCESSFULLY !!",
                    Toast.LENGTH_LONG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_products, container, false);

        homeIcon = view.findViewById(R.id.homeIcon);
        snackBarView = view.findViewById(R.id.snackBarView);
        importButton = view.findViewById(R.id.importProduct);

        progressBar = view.findViewById(R.id.dataLoaderProgressBar);

        if (getActivity() != null) {
            // The view model comes from the activity's store, so it is shared with the activity,
            // and triggerAck runs each time the view is created.
            viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel.triggerAck();
        }

        homeIcon.setOnClickListener(this);
        importButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The import icon starts the permission and chooser flow, and the home icon asks the
        // shared view model to navigate back.
        switch (v.getId()) {
            case R.id.importProduct:
                requestFilePermission();
                break;
            case R.id.homeIcon:
                viewModel.navigateBack();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chooser opens only when the first result is the storage permission and it was
        // granted; a denial does nothing.
        if (requestCode == PERMISSION_CODE){
            if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    openFileChooser();
                }
            }
        }
    }

    public static ProductImportFragment newInstance() {
        return new ProductImportFragment();
    }
}
