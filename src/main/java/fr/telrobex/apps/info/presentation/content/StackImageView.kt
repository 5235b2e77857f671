/*
 * Custom layout that inflates a fixed layout of five image views and fills them in order from a
 * list of image URLs through Glide.
 */
package fr.telrobex.apps.info.presentation.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import fr.telrobex.apps.info.R

class StackImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_stack_imageview, this) // Inflating the layout for the custom view
    }

    /**
     * Makes the view visible before the request starts, then lets Glide load the URL into it
     * asynchronously.
     */
    fun loadImage(imageView: ImageView, imageUrl: String) {
        imageView.visibility = View.VISIBLE
        Glide.with(imageView.context)
            .load(imageUrl)
            .g()
            .a0(R.drawable.ic_avatar)
            .into(imageView) // Load the image into the ImageView
    }

    /**
     * Slot i gets imageLists[i] for i from 0 to 4, URLs past the fifth are ignored, and an empty
     * list changes nothing. For a list of three, slots 0 to 2 are shown and loaded, while slots 3
     * and 4 keep whatever state they already had.
     */
    fun setImageLists(imageLists: List<String>) {
        if (imageLists.isNotEmpty()) {
            var imageView: ImageView = findViewById(R.id.view_stack_imageview_0)
            loadImage(imageView, imageLists[0])

            if (imageLists.size > 1) {
                imageView = findViewById(R.id.view_stack_imageview_1)
                loadImage(imageView, imageLists[1])

                if (imageLists.size > 2) {
                    imageView = findViewById(R.id.view_stack_imageview_2)
                    loadImage(imageView, imageLists[2])

                    if (imageLists.size > 3) {
                        imageView = findViewById(R.id.view_stack_imageview_3)
                        loadImage(imageView, imageLists[3])

                        if (imageLists.size > 4) {
                            imageView = findViewById(R.id.view_stack_imageview_4)
                            loadImage(imageView, imageLists[4])
                        }
                    }
                }
            }
        }
    }
}
