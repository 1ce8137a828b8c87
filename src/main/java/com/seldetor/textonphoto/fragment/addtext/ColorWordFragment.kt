/*
 * Shows a text view whose selected text can be recolored through a custom item in the selection
 * menu, and it also hooks up a color seek bar. The field clone accumulates HTML markup across
 * picks: the first pick seeds it from the plain displayed text, and each pick wraps more text in
 * font tags. The view then re-renders that markup with Html.fromHtml. The fragment must be hosted
 * by CreatorActivity, because initView casts the activity to set the title.
 */
package com.seldetor.textonphoto.fragment.addtext

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rtugeek.android.colorseekbar.ColorSeekBar
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity

class ColorWordFragment : Fragment(), ColorSeekBar.OnColorChangeListener {

    /**
     * Holds the markup built so far; while it is empty no coloring has been applied, and the next
     * pick copies the displayed text into it.
     */
    private lateinit var clone: String
    private lateinit var tvThumb: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_color_word, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.color_word))
        clone = ""
        tvThumb = v.findViewById(R.id.ivThumb) as TextView
        tvThumb.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu): Boolean {
                // Item id 0 is the one onActionItemClicked checks for to run the coloring.
                menu.add(0, 0, 0, "TEST")
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu): Boolean {
                // Stripping these stock actions leaves the custom item among the choices shown for
                // a selection.
                menu.removeItem(android.R.id.selectAll);
                menu.removeItem(android.R.id.cut);
                menu.removeItem(android.R.id.copy);
                menu.removeItem(android.R.id.shareText);
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
                if (menuItem != null && menuItem.itemId == 0) {
                    val start = tvThumb.getSelectionStart()
                    val end = tvThumb.getSelectionEnd()
                    val string = tvThumb.getText().toString()
                    // Offsets come from the rendered text, but the replacement below searches the
                    // markup in clone, so only the selected string matters, not its position.
                    val selected = string.substring(start, end)

                    // Every match gets this same wrapper: selecting "ab" in "ab cab" yields two
                    // font spans, and the lookahead keeps a selection such as "color" from
                    // matching inside an earlier font tag.
                    val str = "<font color=#F99641>$selected</font>"

                    // Seeding only once keeps tags added by earlier picks instead of overwriting
                    // them with plain text.
                    if (clone.equals("")) {
                        clone = string
                    }
                    // Every occurrence of the selected text outside the tags of the markup is
                    // wrapped, not only the selected range.
                    clone = clone.replace(Regex(Regex.escape(selected) + "(?![^<]*>)")) { str }
                    Log.d("TAG", "onPrepareActionMode: $clone")
                    // The markup is parsed into styled text, so the view shows the colors while
                    // clone keeps the raw tags.
                    tvThumb.setText(Html.fromHtml(clone))
                }
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode?) {

            }


        })
        // Seek bar changes go to onColorChangeListener below.
        val colorSeekBar = v.findViewById(R.id.sbColor) as ColorSeekBar
        colorSeekBar.setOnColorChangeListener(this)

    }

    override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {

    }
}
