/*
 * Shows the formatting controls for the text being edited and keeps them in step with the host
 * CreatorActivity, which owns the real state. The activity supplies the Typeface style through
 * getTextStyle() and the Paint decoration bits through its flag property. Each click reads the
 * current value from the activity, works out the toggled value, writes it back with setBold or a
 * flag assignment, and then recolours only the affected icon and label. The views must be bound in
 * initView before any icon is painted. Every cast to CreatorActivity throws ClassCastException if
 * the fragment is hosted by any other activity.
 */
package com.seldetor.textonphoto.fragment.addtext

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.application.App

/**
 * A single onClick serves as the listener for all seven option rows and tells them apart by view
 * id.
 */
class FormatFragment : Fragment(), View.OnClickListener {
    /**
     * These are bound in initView from the inflated layout; touching any of them before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var ivBold: ImageView
    private lateinit var ivItalic: ImageView
    private lateinit var tvBold: TextView
    private lateinit var tvItalic: TextView
    private lateinit var tvUnder: TextView
    private lateinit var tvStrike: TextView
    private lateinit var ivStrike: ImageView
    private lateinit var ivUnder: ImageView
    // 0 = normal, 1 = bold, 2 = italic, 3 = bold and italic
    private var style = Typeface.NORMAL
    // 0 = none, 8 = underline, 16 = strike-through, 24 = both
    private var flag = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_format, container, false)
        // initView runs before any listener exists, so no click handler can reach the lateinit
        // views before they are assigned.
        initView(view)
        setOnClick(view)
        return view
    }

    /**
     * The alignment rows share the same listener as the toggles; onClick ignores any id it does
     * not match.
     */
    private fun setOnClick(v: View) {
        v.findViewById<LinearLayout>(R.id.llBold).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llItalic).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llUnderLine).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llStrike).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llCenter).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llLeft).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llRight).setOnClickListener(this)
    }

    /**
     * Sets the host's feature title, then paints the bold/italic and underline/strike indicators
     * from the activity's current state so the panel opens showing what is already applied.
     */
    private fun initView(v: View) {
        (activity as CreatorActivity).findViewById<TextView>(R.id.tvFeature).setText(getString(R.string.format))
        style = (activity as CreatorActivity).getTextStyle()
        ivBold = v.findViewById(R.id.ivBold)
        tvBold = v.findViewById(R.id.tvBold)
        ivItalic = v.findViewById(R.id.ivItalic)
        tvItalic = v.findViewById(R.id.tvItalic)
        tvUnder = v.findViewById(R.id.tvUnder)
        ivUnder = v.findViewById(R.id.ivUnder)
        ivStrike = v.findViewById(R.id.ivStrike)
        tvStrike = v.findViewById(R.id.tvStrike)
        setIcon(style, v)
        iconFlag()
    }

    /**
     * Paints both decoration indicators from the activity's flag. Only the exact values 0, 8, 16
     * and 24 are matched. Any other value, for example 9 if an extra Paint bit were set, matches
     * no branch and leaves the icons as they were.
     */
    private fun iconFlag() {
        flag = (activity as CreatorActivity).flag
        when (flag) {
            Paint.UNDERLINE_TEXT_FLAG -> {
                ivUnder.setImageDrawable(resources.getDrawable(R.drawable.ic_under_line_on))
                tvUnder.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_on))
                ivStrike.setImageDrawable(resources.getDrawable(R.drawable.ic_strike_off))
                tvStrike.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_off))
            }
            Paint.STRIKE_THRU_TEXT_FLAG -> {
                ivUnder.setImageDrawable(resources.getDrawable(R.drawable.ic_under_line_off))
                tvUnder.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_off))
                ivStrike.setImageDrawable(resources.getDrawable(R.drawable.ic_strike_on))
                tvStrike.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_on))
            }
            // The bitwise or of 8 and 16 gives 24, so this branch covers underline and
            // strike-through together.
            Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG -> {
                ivUnder.setImageDrawable(resources.getDrawable(R.drawable.ic_under_line_on))
                tvUnder.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_on))
                ivStrike.setImageDrawable(resources.getDrawable(R.drawable.ic_strike_on))
                tvStrike.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_on))
            }
            0 -> {
                ivUnder.setImageDrawable(resources.getDrawable(R.drawable.ic_under_line_off))
                tvUnder.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_off))
                ivStrike.setImageDrawable(resources.getDrawable(R.drawable.ic_strike_off))
                tvStrike.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_off))
            }
        }
    }

    /**
     * Maps the Typeface style constant (NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3) to the on or
     * off look of both the bold and italic indicators. Each branch sets all four views so that no
     * stale colour remains.
     */
    private fun setIcon(style: Int, v: View) {
        when (style) {
            Typeface.NORMAL -> {
                ivBold.setImageDrawable(resources.getDrawable(R.drawable.ic_bold_off))
                ivItalic.setImageDrawable(resources.getDrawable(R.drawable.ic_italic_off))
                tvBold.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_off))
                tvItalic.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_off))
            }
            Typeface.BOLD -> {
                ivBold.setImageDrawable(resources.getDrawable(R.drawable.ic_bold_on))
                ivItalic.setImageDrawable(resources.getDrawable(R.drawable.ic_italic_off))
                tvBold.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_on))
                tvItalic.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_off))
            }
            Typeface.ITALIC -> {
                ivBold.setImageDrawable(resources.getDrawable(R.drawable.ic_bold_off))
                ivItalic.setImageDrawable(resources.getDrawable(R.drawable.ic_italic_on))
                tvBold.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_off))
                tvItalic.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_on))
            }
            Typeface.BOLD_ITALIC -> {
                ivBold.setImageDrawable(resources.getDrawable(R.drawable.ic_bold_on))
                ivItalic.setImageDrawable(resources.getDrawable(R.drawable.ic_italic_on))
                tvBold.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_on))
                tvItalic.setTextColor(ContextCompat.getColor(App.getContext(), R.color.format_on))
            }
        }
    }

    /**
     * Each toggle re-reads the value from the activity rather than trusting the local field, so
     * changes made elsewhere in the activity are respected. The local style and flag fields
     * therefore hold the value from before the click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llUnderLine -> {
                flag = (activity as CreatorActivity).flag
                Log.d("TAG", "onClick: " + flag)
                Log.d("TAG", "onClick: under 8")
                Log.d("TAG", "onClick: strike 16")
                Log.d("TAG", "onClick: under and strike 24")
                // Clicking underline flips only bit 8 and keeps the strike bit, so the strike
                // indicator is left untouched in every branch.
                when (flag) {
                    // Example: flag 0 becomes 8, which is underline only.
                    0 -> {
                        (activity as CreatorActivity).flag = Paint.UNDERLINE_TEXT_FLAG
                        ivUnder.setImageDrawable(resources.getDrawable(R.drawable.ic_under_line_on))
                        tvUnder.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_on
                            )
                        )
                    }
                    // Example: flag 8 becomes 0, which turns underline off with no other
                    // decoration left.
                    Paint.UNDERLINE_TEXT_FLAG -> {
                        (activity as CreatorActivity).flag = 0
                        ivUnder.setImageDrawable(resources.getDrawable(R.drawable.ic_under_line_off))
                        tvUnder.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_off
                            )
                        )
                    }
                    // Example: strike-through alone (16) plus underline gives 24.
                    Paint.STRIKE_THRU_TEXT_FLAG -> {
                        (activity as CreatorActivity).flag = Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                        ivUnder.setImageDrawable(resources.getDrawable(R.drawable.ic_under_line_on))
                        tvUnder.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_on
                            )
                        )
                    }
                    // Example: 24 loses the underline bit and becomes 16, so strike-through stays
                    // on.
                    Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG -> {
                        (activity as CreatorActivity).flag = Paint.STRIKE_THRU_TEXT_FLAG
                        ivUnder.setImageDrawable(resources.getDrawable(R.drawable.ic_under_line_off))
                        tvUnder.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_off
                            )
                        )
                    }
                }
            }
            // This branch mirrors the underline toggle but flips bit 16 and leaves bit 8 and the
            // underline indicator alone.
            R.id.llStrike -> {
                flag = (activity as CreatorActivity).flag
                when (flag) {
                    // Example: flag 0 becomes 16, which is strike-through only.
                    0 -> {
                        (activity as CreatorActivity).flag = Paint.STRIKE_THRU_TEXT_FLAG
                        ivStrike.setImageDrawable(resources.getDrawable(R.drawable.ic_strike_on))
                        tvStrike.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_on
                            )
                        )
                    }
                    Paint.STRIKE_THRU_TEXT_FLAG -> {
                        (activity as CreatorActivity).flag = 0
                        ivStrike.setImageDrawable(resources.getDrawable(R.drawable.ic_strike_off))
                        tvStrike.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_off
                            )
                        )
                    }
                    // Example: underline alone (8) plus strike-through gives 24.
                    Paint.UNDERLINE_TEXT_FLAG -> {
                        (activity as CreatorActivity).flag = Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                        ivStrike.setImageDrawable(resources.getDrawable(R.drawable.ic_strike_on))
                        tvStrike.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_on
                            )
                        )
                    }
                    // Example: 24 loses the strike bit and becomes 8, so underline stays on.
                    Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG -> {
                        (activity as CreatorActivity).flag = Paint.UNDERLINE_TEXT_FLAG
                        ivStrike.setImageDrawable(resources.getDrawable(R.drawable.ic_strike_off))
                        tvStrike.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_off
                            )
                        )
                    }
                }
            }
            // Bold flips the Typeface bold bit (1) and keeps any italic bit (2). setBold is always
            // handed the complete combined style, not a bold on/off value.
            R.id.llBold -> {
                style = (activity as CreatorActivity).getTextStyle()
                when (style) {
                    // Example: NORMAL (0) becomes BOLD (1).
                    Typeface.NORMAL -> {
                        (activity as CreatorActivity).setBold(Typeface.BOLD)
                        ivBold.setImageDrawable(resources.getDrawable(R.drawable.ic_bold_on))
                        tvBold.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_on
                            )
                        )
                    }
                    Typeface.BOLD -> {
                        (activity as CreatorActivity).setBold(Typeface.NORMAL)
                        ivBold.setImageDrawable(resources.getDrawable(R.drawable.ic_bold_off))
                        tvBold.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_off
                            )
                        )
                    }
                    // Example: ITALIC (2) becomes BOLD_ITALIC (3), so italic is kept while bold is
                    // added.
                    Typeface.ITALIC -> {
                        (activity as CreatorActivity).setBold(Typeface.BOLD_ITALIC)
                        ivBold.setImageDrawable(resources.getDrawable(R.drawable.ic_bold_on))
                        tvBold.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_on
                            )
                        )
                    }
                    // Example: BOLD_ITALIC (3) becomes ITALIC (2), which drops bold and keeps
                    // italic.
                    Typeface.BOLD_ITALIC -> {
                        (activity as CreatorActivity).setBold(Typeface.ITALIC)
                        ivBold.setImageDrawable(resources.getDrawable(R.drawable.ic_bold_off))
                        tvBold.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_off
                            )
                        )
                    }
                }
            }
            // The alignment rows only forward a string to setGravity; this fragment paints no
            // selected state for them.
            R.id.llCenter -> {
                (activity as CreatorActivity).setGravity("CENTER")
            }
            // Italic flips bit 2 and keeps bit 1. It also writes through setBold, which receives
            // the full combined style.
            R.id.llItalic -> {
                style = (activity as CreatorActivity).getTextStyle()
                when (style) {
                    // Example: NORMAL (0) becomes ITALIC (2).
                    Typeface.NORMAL -> {
                        (activity as CreatorActivity).setBold(Typeface.ITALIC)
                        ivItalic.setImageDrawable(resources.getDrawable(R.drawable.ic_italic_on))
                        tvItalic.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_on
                            )
                        )
                    }
                    Typeface.ITALIC -> {
                        (activity as CreatorActivity).setBold(Typeface.NORMAL)
                        ivItalic.setImageDrawable(resources.getDrawable(R.drawable.ic_italic_off))
                        tvItalic.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_off
                            )
                        )
                    }
                    // Example: BOLD (1) becomes BOLD_ITALIC (3), so bold is kept while italic is
                    // added.
                    Typeface.BOLD -> {
                        (activity as CreatorActivity).setBold(Typeface.BOLD_ITALIC)
                        ivItalic.setImageDrawable(resources.getDrawable(R.drawable.ic_italic_on))
                        tvItalic.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_on
                            )
                        )
                    }
                    // Example: BOLD_ITALIC (3) becomes BOLD (1), which drops italic and keeps
                    // bold.
                    Typeface.BOLD_ITALIC -> {
                        (activity as CreatorActivity).setBold(Typeface.BOLD)
                        ivItalic.setImageDrawable(resources.getDrawable(R.drawable.ic_italic_off))
                        tvItalic.setTextColor(
                            ContextCompat.getColor(
                                App.getContext(),
                                R.color.format_off
                            )
                        )
                    }
                }
            }
            // Sends "LEFT" to the activity; like centre, no indicator changes here.
            R.id.llLeft -> {
                (activity as CreatorActivity).setGravity("LEFT")
            }
            // Sends "RIGHT" to the activity; this is the last alignment option handled by onClick.
            R.id.llRight -> {
                (activity as CreatorActivity).setGravity("RIGHT")
            }
        }
    }
}
