/*
 * Shows a page whose content comes entirely from its layout. onCreateView inflates the layout
 * without attaching it to the container and returns the root, and the fragment keeps no binding or
 * other state.
 */
package com.quanetia.android.lcdkdemo.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quanetia.android.lcdkdemo.databinding.FragmentContactBinding

/**
 * A static page: the contact texts live in the layout.
 */
class ContactFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentContactBinding.inflate(inflater, container, false).root
}
