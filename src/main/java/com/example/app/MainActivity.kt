/*
 * Pairs each tab view with a fragment constructor. A click marks only that tab selected and
 * replaces the container with a new fragment. On first creation it clicks the picture-book tab to
 * show it.
 */
package com.example.app

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.app.databinding.ActivityMainBinding
import com.example.module.setting2.ui.SettingFragment4
import com.example.module_daka.ui.HomeDaKaFragment
import com.example.module_huiben.ui.HomeHuiBenFragment

/** The three tabs (picture books, check-in, settings) over the container that shows the chosen one. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tabs = listOf<Pair<View, () -> Fragment>>(
            binding.tabHuiBen to ::HomeHuiBenFragment,
            binding.tabDaKa to ::HomeDaKaFragment,
            binding.tabSetting to ::SettingFragment4,
        )
        tabs.forEach { (tab, fragment) ->
            tab.setOnClickListener {
                // Selection is exclusive: a tab is selected only if it is the clicked one.
                tabs.forEach { it.first.isSelected = it.first == tab }
                // A fresh fragment on every click, so returning to a tab rebuilds it.
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment()).commit()
            }
        }
        // Skipped after recreation, where the fragment manager restores the shown fragment.
        if (savedInstanceState == null) binding.tabHuiBen.performClick()
    }
}
