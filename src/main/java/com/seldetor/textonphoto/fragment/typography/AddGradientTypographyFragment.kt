/*
 * Gradient picker for typography: it builds a list that starts with a black-to-black default,
 * followed by every gradient in the colorPalette.json asset, and shows it in a six-column grid. On
 * open, each entry whose colors match the activity's current typography gradient is marked
 * selected. A tap sends that entry's color strings to CreatorActivity and moves the selection mark
 * to it. The adapter holds the same gradients list, so flags changed here appear after
 * notifyDataSetChanged.
 */
package com.seldetor.textonphoto.fragment.typography

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.adapter.GradientAdapter
import com.seldetor.textonphoto.application.App
import com.seldetor.textonphoto.listener.GradientListener
import com.seldetor.textonphoto.model.GradientColor
import com.seldetor.textonphoto.model.GradientCustom
import com.seldetor.textonphoto.utils.DataUtils

class AddGradientTypographyFragment : Fragment(), GradientListener {
    private lateinit var adapter: GradientAdapter
    /**
     * Index 0 is always the default entry; adapter positions map directly to indices here.
     */
    private lateinit var gradients: ArrayList<GradientCustom>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_gradient_typography, container, false)
        initView(view)
        return view
    }

    private fun initView(v: View?) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.gradient))
        gradients = ArrayList()
        // Added first so the default sits at position 0, ahead of the asset gradients.
        addDefault()
        val gr = getGradientFromAsset()
        if (gr != null) {
            gradients.addAll(gr)
        }
        val layoutManager = GridLayoutManager(App.getContext(), 6)
        adapter = GradientAdapter(App.getContext(), gradients, this, false)
        v?.findViewById<RecyclerView>(R.id.rvGradient)?.apply {
            this.layoutManager = layoutManager
        }
        v?.findViewById<RecyclerView>(R.id.rvGradient)?.adapter = adapter
        // Must run after the adapter is created, because it calls notifyDataSetChanged on it.
        checkTypoGradient()
    }

    /**
     * Parses each entry's color strings to ints and compares them in order with the activity's
     * IntArray. For example "#000000","#000000" becomes [-16777216, -16777216]. Duplicate entries
     * can all end up selected.
     */
    private fun checkTypoGradient() {
        val list = (activity as CreatorActivity).getGradientTypo()
        for (i in 0 until gradients.size) {
            gradients[i].setSelected(list.contentEquals(getColorList(gradients[i].getColors())))
        }
        adapter.notifyDataSetChanged()
    }

    private fun addDefault() {
        val colors = ArrayList<String>()
        // Two identical black stops make up the default entry.
        colors.add("#000000")
        colors.add("#000000")
        val defaultGradient = GradientCustom()
        defaultGradient.setSelected(false)
        defaultGradient.setColors(colors)
        gradients.add(defaultGradient)
    }

    /**
     * pos indexes gradients directly. Afterwards exactly one entry is marked selected.
     */
    override fun onGradientSelectListener(pos: Int) {
        (activity as CreatorActivity).setGradientTypo(gradients[pos].getColors())
        for (i in 0 until gradients.size) {
            gradients[i].setSelected(i == pos)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Flattens the asset: each GradientColor holds a list of color lists, and each inner list
     * becomes one unselected GradientCustom. Two groups with 3 and 4 items give 7 entries, in file
     * order.
     */
    private fun getGradientFromAsset(): ArrayList<GradientCustom> {
        val gradientsPallate: ArrayList<GradientCustom> = ArrayList()
        val json = DataUtils.getJsonFromAssets(App.getContext(), "colorPalette.json")
        // This local list shadows the gradients field and holds only the parsed GradientColor
        // groups.
        val gradients: ArrayList<GradientColor> =
            Gson().fromJson(json, object : TypeToken<ArrayList<GradientColor>>() {}.type)
        for (i in gradients.indices) {
            for (j in gradients[i].getItems().indices) {
                val gradientCustom = GradientCustom()
                gradientCustom.setSelected(false)
                gradientCustom.setColors(gradients[i].getItems()[j])
                gradientsPallate.add(gradientCustom)
            }
        }
        return gradientsPallate
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read; "#FF0000"
     * gives 0xFFFF0000.
     */
    private fun getColorList(color : List<String> ): IntArray {
        val colorsInt = IntArray(color.size)
        for (i in colorsInt.indices) {
            colorsInt[i] = Color.parseColor(color[i])
        }
        return colorsInt
    }

}
