/*
 * ViewPager adapter showing one drawable resource id per page. instantiateItem inflates and adds a
 * page, then returns the page view as its key. isViewFromObject and destroyItem both cast that key
 * to RelativeLayout, so layout_slide_page's root must be a RelativeLayout.
 */
package app.ui.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.torteno.planyourtrip.R

class ImagePagerAdapter(private val context: Context, private val images: List<Int>) :
    PagerAdapter() {

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(
        view: View,
        obj: Any
    ): Boolean {
        return view == obj as RelativeLayout
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false, so the view is added to the container explicitly below.
        val view: View = layoutInflater.inflate(R.layout.layout_slide_page, container, false)
        val slideImage: ImageView = view.findViewById(R.id.image_page)
        slideImage.setImageResource(images[position])

        container.addView(view)

        // The view itself is the page key that destroyItem later removes.
        return view
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        // Removes the same view that instantiateItem added for this position.
        container.removeView(obj as RelativeLayout)
    }
}
