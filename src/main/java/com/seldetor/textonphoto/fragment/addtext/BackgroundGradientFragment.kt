/*
 * Shows a six-column grid of background gradients and keeps one of them marked as selected. The
 * grid holds one default entry followed by every colour list read from the colorPalette.json
 * asset. GradientAdapter shares the gradients list, so flags set here appear once
 * notifyDataSetChanged runs. On creation, the entry whose parsed colours equal the activity's
 * current gradient is marked. On a tap, the activity gets the position and colour strings, and
 * only the tapped entry stays marked.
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
import java.util.Arrays

class BackgroundGradientFragment : Fragment(), GradientListener {
    private lateinit var adapter: GradientAdapter
    /**
     * Index 0 is always the default entry from addDefault, and asset gradients follow from index 1
     * in file order.
     */
    private lateinit var gradients: ArrayList<GradientCustom>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_background_gradient, container, false)
        initView(view)
        return view
    }

    private fun initView(v: View) {
        (activity as CreatorActivity?)!!.setTitleFeature(getString(R.string.gradient))
        // The list is rebuilt on each view creation, so returning to this screen does not append
        // duplicates.
        gradients = arrayListOf()
        addDefault()
        val listMore: ArrayList<GradientCustom> = getGradientFromAsset()
        gradients.addAll(listMore)
        val gridLayoutManager = GridLayoutManager(App.getContext(), 6)
        adapter = GradientAdapter(App.getContext(), gradients, this, false)
        v.findViewById<RecyclerView>(R.id.rvGradient).layoutManager = gridLayoutManager
        v.findViewById<RecyclerView>(R.id.rvGradient).adapter = adapter
        checkCurrentGradient()
    }

    private fun addDefault() {
        val colorsDefault: MutableList<String> = java.util.ArrayList<String>()
        colorsDefault.add("#00000000")
        colorsDefault.add("#00000000")
        val customDefault = GradientCustom()
        customDefault.setSelected(
            false
        )
        customDefault.setColors(colorsDefault)
        gradients.add(customDefault)
    }

    private fun checkCurrentGradient() {
        val currentGra =
            (activity as CreatorActivity?)!!
                .getCurrentBgGradient()
        // Starts at 1, so the default entry is never marked here and keeps the false set in
        // addDefault; with only the default present, 1..0 is empty and nothing runs.
        for (i in 1..gradients.size - 1) {
            gradients[i].setSelected(
                Arrays.equals(
                    currentGra,
                    getColorList(gradients[i].getColors())
                )
            )
        }
        adapter.notifyDataSetChanged()
    }

    private fun getGradientFromAsset(): ArrayList<GradientCustom> {
        val listResult = java.util.ArrayList<GradientCustom>()
        val json: String? = DataUtils.getJsonFromAssets(App.getContext(), "colorPalette.json")
        val listJson: java.util.ArrayList<GradientColor> = Gson().fromJson(
            json, object : TypeToken<java.util.ArrayList<GradientColor?>?>() {}.type
        )
        // Each palette contributes all its items in order, so palettes of 3 and 4 items give 7
        // entries.
        for (i in listJson.indices) {
            for (j in 0 until listJson.get(i).getItems().size) {
                val custom = GradientCustom()
                custom.setSelected(
                    false
                )
                custom.setColors(listJson.get(i).getItems().get(j))
                listResult.add(custom)
            }
        }
        return listResult
    }

    override fun onGradientSelectListener(pos: Int) {
        (activity as CreatorActivity?)!!
            .setGradientBg(pos, gradients[pos].getColors())
        // Clears every other flag, so at most one entry is marked, including the default at
        // position 0.
        for (i in 0..gradients.size - 1) {
            gradients[i].setSelected(
                i == pos
            )
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Converts the strings with Color.parseColor into ints in the same order, so Arrays.equals can
     * compare them element by element with the activity's gradient; a string parseColor cannot
     * read throws IllegalArgumentException.
     */
    private fun getColorList(color: List<String?>): IntArray {
        val bgColor = IntArray(color.size)
        for (i in 0..color.size - 1) {
            bgColor[i] = Color.parseColor(color[i])
        }
        return bgColor
    }
}
