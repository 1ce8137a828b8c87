/*
 * Supplies the background store's pages to a pager, building a new fragment each time one is
 * requested: position 0 is the online store and position 1 the downloaded list. The page count is
 * the numberTab given to the constructor.
 */
package com.seldetor.textonphoto.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.seldetor.textonphoto.fragment.BackgroundStoreDownloadFragment
import com.seldetor.textonphoto.fragment.BackgroundStoreOnlineFragment

class ViewPagerAdapter(fragmentManager: FragmentManager, numberTab: Int) : FragmentStatePagerAdapter(fragmentManager) {
    var numberTab : Int ?= 0

    init{
        this.numberTab = numberTab
    }

    override fun getItem(position: Int): Fragment {
        var desFragment: Fragment? = null
        when(position){
            0 ->{
                desFragment = BackgroundStoreOnlineFragment()
            }
            1 ->{
                desFragment = BackgroundStoreDownloadFragment()
            }
        }
        // Any position other than 0 or 1 leaves desFragment null, so numberTab must stay at 2 or
        // below.
        return desFragment!!
    }

    override fun getCount(): Int {
        return numberTab!!
    }
}
