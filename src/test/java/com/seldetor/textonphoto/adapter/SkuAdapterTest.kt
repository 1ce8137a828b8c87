/*
 * Checks that SkuAdapter binds each row from its own position after the data changes. A real
 * RecyclerView is measured and laid out by hand, so view holders exist without a window. A click
 * on row 1 goes through the listener, and a second layout rebinds the rows before they are read.
 */
package com.seldetor.textonphoto.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport.context
import com.seldetor.textonphoto.listener.SkuListener
import com.seldetor.textonphoto.model.Sku
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkuAdapterTest {
    /** The listener does what SkuAdapter leaves to it: it moves the selection and refreshes the rows. */
    @Test
    fun eachPlanRowShowsAndReportsItsOwnPlanAfterARefresh() {
        val skus = arrayListOf(Sku("$19.99", true), Sku("$1.99", false))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
        }
        list.adapter = SkuAdapter(context, skus, object : SkuListener {
            override fun onSkuClickListener(position: Int) {
                // Each Sku is replaced rather than changed; only its price is kept, and the
                // selected flag moves to the clicked position.
                for (i in skus.indices) skus[i] = Sku(skus[i].price, i == position)
                list.adapter!!.notifyDataSetChanged()
            }
        })
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        // A row reads as its plan label, its price and the visibility of its selected mark. The
        // label is expected to follow the position: annualy for 0 and weekly for 1.
        fun shown(position: Int) = listOf(R.id.tvType, R.id.tvPrice).map { row(position).findViewById<TextView>(it).text.toString() } +
            row(position).findViewById<View>(R.id.ivSelect).visibility
        layout()
        row(1).findViewById<View>(R.id.llSku).performClick()
        layout()
        assertEquals(listOf(context.getString(R.string.annualy), "$19.99", View.GONE), shown(0))
        assertEquals(listOf(context.getString(R.string.weekly), "$1.99", View.VISIBLE), shown(1))
    }
}
