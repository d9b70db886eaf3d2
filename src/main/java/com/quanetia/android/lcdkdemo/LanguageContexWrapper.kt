/*
 * Produces a context whose resources use a chosen language. wrap reads the current locale with the
 * accessor suited to the API level; only when language is non-empty and differs from it does it
 * set the JVM default locale, write the locale into config and apply config to context's
 * resources. It always returns a new wrapper around a configuration context built from config.
 */
package com.quanetia.android.lcdkdemo

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class LanguageContexWrapper(base: Context) : ContextWrapper(base) {
    companion object{
        fun wrap(context: Context, language : String) : ContextWrapper{
            val config = context.resources.configuration
            // On API level N itself this takes the legacy getter, though the write below uses the
            // newer path.
            val sysLocale : Locale = if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
                getSystemLocale(config)
            } else {
                getSystemLocaleLegacy(config)
            }

            if(language != "" && sysLocale.language != language){
                val locale = Locale(language)
                Locale.setDefault(locale)

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    setSystemLocale(config, locale)
                } else {
                    setSystemLocaleLegacy(config, locale)
                }
                context.resources.updateConfiguration(config, context.resources.displayMetrics)
            }
            return LanguageContexWrapper(context.createConfigurationContext(config))
        }

        fun getSystemLocaleLegacy(config: Configuration) : Locale{
            return config.locale
        }

        fun getSystemLocale(config: Configuration) : Locale{
            return config.locales[0]
        }

        fun setSystemLocaleLegacy(config: Configuration, locale: Locale) {
            config.setLocale(locale)
        }

        fun setSystemLocale(config: Configuration, locale: Locale?) {
            config.setLocale(locale)
        }
    }
}
