/*
 * Shows a horizontal list of photo filters and applies the one picked to the host's image. The
 * adapter is built from the host's filter data and calls back onFilterClickListener. That callback
 * passes the filter to the host and then rebinds the whole list.
 */
package com.seldetor.textonphoto.fragment.background

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.filters.FilterListener
import com.seldetor.textonphoto.filters.FiltersAdapter

import ja.burhanrashid52.photoeditor.PhotoFilter

class FilterFragment : Fragment(), FilterListener{
    /**
     * Assigned in initView during onCreateView, before the adapter can report any click, so the
     * callback always finds it set.
     */
    private lateinit var adapter: FiltersAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_filter, container, false)
        initView(view)
        return view
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.filters))
        val listener = this
        // The host's filter data goes to the adapter as returned by getFilter(), so both read the
        // same source.
        adapter = FiltersAdapter(listener, (activity as CreatorActivity).getFilter())
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        v.findViewById<RecyclerView>(R.id.rvFilterView).layoutManager = layoutManager
        v.findViewById<RecyclerView>(R.id.rvFilterView).adapter = adapter
    }

    override fun onFilterClickListener(photoFilter: PhotoFilter) {
        (activity as CreatorActivity).changeFilters(photoFilter)
        // Rebinds every row after the change, so rows that depend on the host's current filter
        // redraw.
        adapter.notifyDataSetChanged()
    }
}
