/*
 * Contract for reading and saving a chosen Locale, with the caller supplying the fallback Locale.
 */
package com.dorrelix.language

import android.content.Context

import java.util.Locale

interface LanguageStore {
  fun getLanguage(context: Context, defaultLocale: Locale): Locale
  fun saveLanguage(context: Context, locale: Locale)
}
