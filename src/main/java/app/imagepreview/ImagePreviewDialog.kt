/*
 * Shows one image from a Uri in a full-screen, black, titleless dialog and loads it with Glide.
 * showPreview starts the fragment transaction and then stores the Uri, which onCreateView reads
 * later; without a Uri the dialog dismisses itself. A public view map is emptied whenever the view
 * is destroyed.
 */
package app.imagepreview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide

class ImagePreviewDialog : DialogFragment() {

    private var imageUri: Uri? = null

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun showPreview(manager: FragmentManager?, uri: Uri?) {
        manager ?: return

        // show commits asynchronously, so the Uri stored just after this call is already set when
        // onCreateView runs.
        super.show(manager, "ImagePreviewDialogTag")

        imageUri = uri
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The field is not saved in instance state, so a recreated dialog also reaches this branch
        // and closes.
        if (imageUri == null) {
            dismiss()
            return null
        }

        val imageView = ImageView(inflater.context)
        val frameLayout = FrameLayout(context!!).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Remove dialog title
        dialog?.apply {
            // The feature request has to come before setContentView, or the window throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(frameLayout)
            window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Load the image into the ImageView
        Glide.with(this)
            .load(imageUri)
            .into(imageView)

        return imageView
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
