/*
 * Shows gradient swatches in a six-column grid and keeps one of them marked as selected. The list
 * is built in a fixed order: first a black-to-black default at index 0, then every color list from
 * colorPalette.json, flattened. checkTextGradient runs after the adapter exists and marks the
 * entries matching the activity's current gradient. A tap then sends that entry's colors to the
 * activity and moves the single selection mark to it.
 */
package com.seldetor.textonphoto.fragment.addtext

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

class GradientFragment : Fragment(), GradientListener {

    private lateinit var adapter: GradientAdapter
    /**
     * Positions here equal adapter positions, so the pos passed to onGradientSelectListener
     * indexes this list directly.
     */
    private lateinit var gradients: ArrayList<GradientCustom>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_gradient, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.gradient))
        gradients = ArrayList<GradientCustom>()
        addDefault()
        var gradientFromAsset = getGradientFromAsset()
        if (gradientFromAsset != null) {
            gradients.addAll(gradientFromAsset)
        }
         // Six swatches per row.
         var manager = GridLayoutManager(App.getContext(),6)

        adapter = GradientAdapter(App.getContext(), gradients, this,true)
        v.findViewById<RecyclerView>(R.id.rvGradient).layoutManager = manager
        v.findViewById<RecyclerView>(R.id.rvGradient).adapter = adapter
        checkTextGradient()

    }

    /**
     * Two identical stops, so this entry draws as solid black.
     */
    private fun addDefault() {
        var default = ArrayList<String>()
        default.add("#000000")
        default.add("#000000")
        var g  = GradientCustom()
        g.setSelected(false)
        g.colors =default
        gradients.add(g)

    }

    /**
     * Starts at 1, so the default entry is never marked here. The comparison is element by element
     * and order-sensitive: ["#FF0000","#0000FF"] matches only an IntArray holding those two colors
     * in that order. Identical entries are all marked.
     */
    private fun checkTextGradient() {
        var gradientText = (activity as CreatorActivity).getGradientText()
        for (i in 1 until gradients.size) {
            gradients.get(i).setSelected(gradientText.contentEquals(getColorList(gradients.get(i).colors)))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Unlike checkTextGradient, this can select index 0, and it clears every other entry.
     */
    override fun onGradientSelectListener(pos: Int) {
        (activity as CreatorActivity).setGradient(gradients.get(pos).colors)
        for (i in 0 until gradients.size) {
            gradients.get(i).setSelected(i == pos)
        }
        adapter.notifyDataSetChanged()

    }

    /**
     * Each GradientColor carries several color lists in items, and each list becomes its own
     * entry: two palettes with 3 and 4 items give 7 swatches. Gson throws if the JSON is
     * malformed.
     */
    private fun getGradientFromAsset(): ArrayList<GradientCustom> {
        var arrCustom = ArrayList<GradientCustom>()
        val jsonFileString: String =
            DataUtils.getJsonFromAssets(App.getContext(), "colorPalette.json")

        var listGradient: ArrayList<GradientColor> =
            Gson().fromJson(jsonFileString, object : TypeToken<ArrayList<GradientColor>>() {}.type)
        for (i in 0 until listGradient.size) {
            for (j in 0 until listGradient.get(i).items.size) {
                var g = GradientCustom()
                g.setSelected(false)
                g.colors =listGradient.get(i).items.get(j)
                arrCustom.add(g)
            }
        }
        return arrCustom
    }
    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so one bad
     * asset entry aborts the whole check.
     */
    private fun getColorList(color:List<String>):IntArray{
        var arr =IntArray(color.size)
        for(i: Int in arr.indices){
            arr[i] = Color.parseColor(color.get(i))
        }
        return arr
    }


}
