/*
 * Demo screen that inflates its layout through view binding and, on first creation, puts the text
 * styles fragment into the parent container. The toolbar's navigation button pops the fragment
 * back stack, and closes the activity once nothing is left on it.
 */
package com.nornenix.design.galaxy.demo

import android.os.Bundle
import app.base.BaseActivity
import app.binding.DemoActivityMainBinding
import app.res.ResourceIds
import app.textstyles.TextStylesFragment

class DemoActivity : BaseActivity() {

    private lateinit var binding: DemoActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DemoActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Add first fragment container
        if (savedInstanceState == null) {
        // Runs only on a fresh start, because after recreation the fragment manager restores its
        // fragments and a second add would stack a duplicate.
        supportFragmentManager.beginTransaction()
        .add(
            ResourceIds.parentContainer,
            TextStylesFragment()
        )
        .commit()
        }

        // Go back in the fragment stack, or close the screen when it is empty
        binding.toolbar.setNavigationOnClickListener {
            if (supportFragmentManager.backStackEntryCount != 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }

    }

    /**
     * Relies on onCreate having set binding first; calling it earlier throws, since the lateinit
     * field is not yet initialized.
     */
    fun setToolbarTitle(title: String) {
        binding.toolbar.title = title
    }
}
