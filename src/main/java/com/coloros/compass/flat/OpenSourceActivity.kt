/*
 * Inflates its binding, makes the status bar transparent and installs the toolbar as the action
 * bar with an up arrow. It fills the text view with the whole raw licence file, read as text.
 * Tapping the up arrow finishes the activity.
 */
package com.coloros.compass.flat

import android.os.Bundle
import android.view.MenuItem
import app.binding.OpenSourceBinding
import app.resid.StringIds
import app.window.StatusBarUtils

/**
 * Shows the licences of the open-source libraries the app is built with.
 */
class OpenSourceActivity : BaseActivity() {
    lateinit var binding: OpenSourceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OpenSourceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setTransparentStatusBar(this)
        binding.toolbar.setTitle(StringIds.open_source)
        setSupportActionBar(binding.toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        // use closes the reader after readText, even when reading throws.
        binding.tvSource.text = resources.openRawResource(R.raw.open_source_licenses)
            .bufferedReader().use { it.readText() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
