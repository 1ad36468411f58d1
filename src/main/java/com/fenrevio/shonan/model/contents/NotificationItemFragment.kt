/*
 * Shows the notification detail layout and animates its image in as a shared element from the
 * previous screen.
 */
package com.fenrevio.shonan.model.contents

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater

import com.fenrevio.shonan.R

class NotificationItemFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a context this is null, so no shared-element enter animation runs.
        val animation = context?.let { TransitionInflater.from(it) }?.inflateTransition(android.R.transition.move)
        sharedElementEnterTransition = animation

        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.layout_notification_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val noticeImage = view.findViewById<ImageView>(R.id.noticeImage)
        // Must equal the source view's transitionName so the move transition can pair the two.
        noticeImage.transitionName = "imageView"
        noticeImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.no_image))
    }
}
