/*
 * Keeps the current system locale in a single process-wide object, seeded from system resources
 * when first accessed and updated on configuration changes once registered as callbacks.
 */
package com.dorrelix.language

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import java.util.Locale

/**
 * Tracks the system locale and follows configuration changes.
 */
object SystemLanguage : ComponentCallbacks2 {
  /**
   * Takes the first, most preferred system locale; !! throws if the list is empty. The private
   * setter limits writes to the configuration callback.
   */
  internal var locale: Locale = Resources.getSystem().configuration.locales[0]!!
    private set

  internal fun register(context: Context) {
    context.registerComponentCallbacks(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    locale = newConfig.locales[0]
  }

  override fun onLowMemory() {}
  override fun onTrimMemory(level: Int) {}
}
