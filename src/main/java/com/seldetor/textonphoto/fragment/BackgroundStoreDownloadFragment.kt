/*
 * Groups the downloaded backgrounds in BackgroundStoreActivity.listImage by category name and
 * shows them through BackgroundParentAdapter, with an empty-state layout when there are none. A
 * HashMultimap collects category-to-URL pairs, each distinct category becomes a BackgroundParent
 * holding its URLs, and the parent list is shared with the adapter. The fragment listens on the
 * default EventBus from onCreate to onDestroy, and a CustomEvent whose item is "1" clears all
 * three collections, rebuilds them and refreshes the adapter.
 */
package com.seldetor.textonphoto.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.HashMultimap
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.BackgroundStoreActivity
import com.seldetor.textonphoto.adapter.BackgroundParentAdapter
import com.seldetor.textonphoto.model.Background
import com.seldetor.textonphoto.model.BackgroundParent
import com.seldetor.textonphoto.model.CustomEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackgroundStoreDownloadFragment : Fragment() {
    var backgroundParentAdapter = BackgroundParentAdapter();
    var listBackgroundParent: MutableList<BackgroundParent> = ArrayList()
    var listNameBackground: MutableList<Background> = ArrayList()
    /**
     * A HashMultimap keeps each (category, URL) pair only once and gives no fixed order for keys
     * or values.
     */
    val listBackground = HashMultimap.create<String, String>()
    var nameType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_background_store_download, container, false)
        // The list is built before initRecyclerview so its empty check sees the real count.
        getListImage()
        initRecyclerview(view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before onCreateView, and because the subscriber is sticky, the most
        // recently posted CustomEvent is delivered as soon as it registers.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(noteEvent: CustomEvent) {
        nameType = noteEvent.eventItem.toString()
        // Only the value "1" triggers a rebuild, and any other value just updates nameType.
        if (nameType == "1") {
            // getListImage only appends to listBackgroundParent, so without these clears every
            // event would add each category again.
            listNameBackground.clear()
            listBackgroundParent.clear()
            listBackground.clear()
            getListImage()
            if (listBackgroundParent.size == 0) {
                view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility=View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility=View.GONE
            }
            // The adapter was given this same list instance, so after the refill it is told that
            // all of its data may have changed.
            backgroundParentAdapter.notifyDataSetChanged()
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    fun initRecyclerview(view: View) {
        if (listBackgroundParent.size == 0) {
            view.findViewById<LinearLayout>(R.id.llEmpty).visibility=View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.llEmpty).visibility=View.GONE
        }
        // The adapter receives this mutable list instance, which onEvent later clears and refills
        // in place.
        backgroundParentAdapter.submitList(listBackgroundParent)
        backgroundParentAdapter.setContext(
            context!!
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerviewImageDownload)
        recyclerView.adapter = backgroundParentAdapter
    }

    fun getListImage() {
        // An empty listImage gives the range 0..-1, so nothing is added.
        for (i in 0..BackgroundStoreActivity.listImage.size - 1) {
            listBackground.put(
                BackgroundStoreActivity.listImage[i].nameCategory,
                BackgroundStoreActivity.listImage[i].urlBackground
            )
        }
        // Names and paths are taken whole, so a space or comma in them is kept.
        listNameBackground =
            listBackground.keySet().map { Background(urlBackground = it) }.toMutableList()
        // Each distinct category name, kept in a Background's urlBackground field, becomes a
        // parent with that category's URLs. For example, (A,u1), (A,u2), (B,u3) yields A:[u1,u2]
        // and B:[u3], in whatever order the multimap gives.
        for (i in 0 until listNameBackground.size) {
            listBackgroundParent.add(
                BackgroundParent(
                    listNameBackground[i].urlBackground,
                    listBackground[listNameBackground[i].urlBackground].map { Background(urlBackground = it) }
                )
            )
        }
    }

    // Splits a "[a, b, c]" style string into Background items
    fun newListBackgroundByCutting(listOriginal: String): MutableList<Background> {
        var list: MutableList<Background> = ArrayList<Background>()
        var newString: String = ""
        // Any character other than a bracket, space or comma is added to the current token, and a
        // separator adds the token to the list only when it is non-empty. For example, "[a, b]"
        // yields a and b, and an empty string yields an empty list.
        for (i in 0..listOriginal.length - 1) {
            val c: Char?
            c = listOriginal[i]
            if (c != '[' && c != ']' && c != ' ' && c != ',') {
                newString += c
                // A token that runs to the last character has no closing separator, so it is added
                // here. For example, "a,b" still yields b.
                if (i == listOriginal.length - 1) list.add(Background(urlBackground = newString))
            } else {
                if (newString != "") list.add(Background(urlBackground = newString))
                newString = ""
            }
        }
        return list
    }
}
