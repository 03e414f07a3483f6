/*
 * Shows a list of picture strings in a horizontal pager that snaps one page at a time, starting at
 * the page the caller passed in. Two hooks keep currentPosition in step with the page on screen:
 * the snap helper for flings and the scroll listener for slow drags. Each update refreshes a
 * "current of total" label. On exit, the activity returns the final index to the caller and points
 * the shared-element exit transition at the photo now on screen.
 */
package com.beldavio.login.ui.photo

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.login.R
import com.beldavio.login.adapter.PictureViewAdapter
import kotlinx.android.synthetic.main.login_activity_picture_view.*

@Route(path = "/login/PictureViewActivity")
class PictureViewActivity : KMyActivity(R.layout.login_activity_picture_view) {
    // Filled in by the router from the "pictureResource" extra and passed to the adapter
    // unchanged.
    @JvmField
    @Autowired(name = "pictureResource")
    var pictureResource: ArrayList<String>? = null

    // The index the caller opened at; it is never changed afterwards, so the exit code compares
    // against it.
    @JvmField
    @Autowired
    var position = 0

    // Any non-zero value turns on the adapter's download option in showDownLoad.
    @JvmField
    @Autowired()
    var picReviewType = 0

    // The page on screen. It starts equal to position and is updated only by the snap helper and
    // the scroll listener.
    private var currentPosition = 0

    private val adapter: PictureViewAdapter by lazy {
        PictureViewAdapter()
    }

    private var snapHelper: PagerSnapHelper? = null

    override fun initView() {

    }

    override fun initData() {
        postponeEnterTransition()

        showDownLoad()

        currentPosition = position
        // Overrides the snap target lookup so a fling records its destination page before the
        // pager settles on it.
        snapHelper = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager?,
                velocityX: Int,
                velocityY: Int
            ): Int {
                // The label is 1-based: a fling ending at index 2 of 5 pictures shows 3 and 5.
                currentPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                showProgress((currentPosition + 1).toString(),pictureResource?.size.toString())
                return currentPosition
            }
        }
        snapHelper?.attachToRecyclerView(rvPreview)
        // A slow drag snaps without a fling, so the page shown is also read when scrolling stops.
        rvPreview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val snapView = snapHelper?.findSnapView(recyclerView.layoutManager) ?: return
                // Reads the adapter index of the view the snap helper treats as centred.
                currentPosition = recyclerView.getChildAdapterPosition(snapView)
                showProgress((currentPosition + 1).toString(), pictureResource?.size.toString())
            }
        })
        rvPreview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL,false)
        adapter.setData(pictureResource)
        rvPreview.adapter = adapter

        // The label uses the same start index: position 0 with 4 pictures shows 1 and 4.
        rvPreview.scrollToPosition(position)
        showProgress((position + 1).toString(),pictureResource?.size.toString())

        adapter.setOnBackListener(object : PictureViewAdapter.OnBackListener{
            override fun onBack() {
                // Routes the adapter's back event through onBackPressed so dismiss runs before
                // exiting.
                onBackPressed()
            }

        })

    }

    override fun finishAfterTransition() {
        val result = Intent()
        // -1 tells the caller that the shown picture did not change
        if(position == currentPosition){
            result.putExtra("currentPosition",-1)
        }else{
            // For example, opened at 1 and left at 3, the caller receives 3.
            result.putExtra("currentPosition",currentPosition)
        }
        // The result is set before the super call so it is attached when the activity finishes.
        setResult(Activity.RESULT_OK,result)
        super.finishAfterTransition()
    }

    override fun onBackPressed() {
        // The exit callback has to be in place before the exit transition maps its shared elements.
        dismiss()
        super.onBackPressed()
    }

    // Maps the shared element to the currently shown photo so the exit transition targets it
    private fun dismiss() {
        // When the page is unchanged, the shared-element mapping from the enter transition is left
        // as it is.
        if(position != currentPosition){
            val view = adapter.getViewByPosition(currentPosition, R.id.pvPhoto)!!
            ActivityCompat.setExitSharedElementCallback(
                this,
                object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String?>,
                        sharedElements: MutableMap<String?, View?>
                    ) {
                        // Both collections are cleared so only the shown photo takes part, keyed
                        // by its own transition name.
                        names.clear()
                        sharedElements.clear()
                        names.add(ViewCompat.getTransitionName(view))
                        sharedElements[ViewCompat.getTransitionName(view)] = view
                    }
                })
        }

    }

    private fun showDownLoad(){
        if(picReviewType != 0){
            adapter.setShowDownload(true)
        }
    }

    private fun showProgress(current:String,total:String) {
        // The format string receives the current page first and the total second.
        tvProgress.text = String.format(resources.getString(R.string.login_progress),current,total)
    }
}
