/*
 * Hosts the app's drawer navigation: the toolbar and drawer are wired to the nav host's
 * controller, and every drawer destination is treated as top level. The drawer starts disabled.
 * When the view model's loading value turns false, menu entries for features the device lacks are
 * hidden and the drawer is enabled. The language is read from App.settings in attachBaseContext,
 * so choosing a language saves it and recreates the activity. Key events go through the view model
 * to the fragment currently shown.
 */
package com.quanetia.android.lcdkdemo

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        // The view model watches this activity's lifecycle. It registers for connection callbacks
        // on resume and unregisters itself on destroy.
        lifecycle.addObserver(viewModel)

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_home,
                R.id.nav_sensors,
                R.id.nav_actuators,
                R.id.nav_biokey,
                R.id.nav_shell,
                R.id.nav_face,
                R.id.nav_face_recognition,
                R.id.nav_wiegand,
                R.id.nav_misc,
                R.id.nav_bioncard,
                R.id.nav_printer,
                R.id.nav_config,
                R.id.nav_contact
            )
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        // This replaces the item listener installed by setupWithNavController. Each item id is
        // used directly as the destination, and the drawer is closed after navigating.
        navView.setNavigationItemSelectedListener {
            navController.navigate(it.itemId)
            drawerLayout.closeDrawers()
            true
        }

        // The drawer stays disabled until the supported features are known and checkSupported
        // enables it.
        navView.isEnabled = false

        // The observer can receive false more than once, for example on each resume while
        // connected, so checkSupported must stay repeatable. It only hides items and enables the
        // drawer.
        viewModel.loading.observe(this, Observer {
            if (!it) {
                checkSupported(navView)
            }
        })

    }

    /**
     * Hides the menu entries for features the view model reports as missing, then enables the
     * drawer. nav_bioncard needs both a fingerprint reader and the Mifare module, so it is hidden
     * if either one is missing.
     */
    private fun checkSupported(navView: NavigationView) {
        if (!viewModel.isFingerprintSupported()) {
            navView.menu.findItem(R.id.nav_biokey).isVisible = false
            navView.menu.findItem(R.id.nav_bioncard).isVisible = false
        }
        if (!viewModel.deviceHasMifareMoudle()) {
            navView.menu.findItem(R.id.nav_bioncard).isVisible = false
        }
        if (!viewModel.deviceHasPrinter()) {
            navView.menu.findItem(R.id.nav_printer).isVisible = false
        }
        if (!viewModel.isFaceRecognitionSupported()) {
            navView.menu.findItem(R.id.nav_face).isVisible = false
            navView.menu.findItem(R.id.nav_face_recognition).isVisible = false
        }
        // nav_config stays visible if either feature is supported. For example, with face
        // recognition off but dynamic card config on, it is still shown.
        if (!viewModel.isFaceRecognitionSupported() && !viewModel.isDynamicCardConfigSupported()) {
            navView.menu.findItem(R.id.nav_config).isVisible = false
        }
        if (!viewModel.isMcuInitAndSupported()) {
            navView.menu.findItem(R.id.nav_actuators).isVisible = false
        }

        navView.isEnabled = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onDestroy() {
        viewModel.destroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_exit -> {
                finish()
            }

            R.id.laguage_en -> {
                LanguageContexWrapper.wrap(applicationContext, "en")
                // The code is saved before recreate() because the new instance reads it in
                // attachBaseContext to build its localized context.
                App.settings.languageCode = "en"
                recreate()
            }
            R.id.laguage_fr -> {
                LanguageContexWrapper.wrap(applicationContext, "fr")
                App.settings.languageCode = "fr"
                recreate()
            }
            R.id.laguage_de -> {
                LanguageContexWrapper.wrap(applicationContext, "de")
                App.settings.languageCode = "de"
                recreate()
            }

            R.id.laguage_es -> {
                LanguageContexWrapper.wrap(applicationContext, "es")
                App.settings.languageCode = "es"
                recreate()
            }
            R.id.laguage_it -> {
                LanguageContexWrapper.wrap(applicationContext, "it")
                App.settings.languageCode = "it"
                recreate()
            }
            R.id.laguage_pt -> {
                LanguageContexWrapper.wrap(applicationContext, "pt")
                App.settings.languageCode = "pt"
                recreate()
            }

            else -> {
            }
        }
        // Each handled language case still falls through to the superclass call, so the return
        // value comes from super for every item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs before onCreate, so every resource looked up afterwards uses the saved language.
     */
    override fun attachBaseContext(context: Context) {
        val lang = App.settings.languageCode
        val contextWrapper = LanguageContexWrapper.wrap(context, lang)
        super.attachBaseContext(contextWrapper)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Enter is kept from normal dispatch and reaches only the fragment's handler. Other keys
        // go through normal dispatch as well as to the fragment.
        if (event.keyCode != KeyEvent.KEYCODE_ENTER) {
            super.dispatchKeyEvent(event)
        }
        // The fragment shown is the first child of the nav host, which is the primary navigation
        // fragment.
        val currentNavigationFragment =
            supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.first()

        viewModel.handleKeyEvent(currentNavigationFragment, event)
        // Every key event is reported as consumed, whatever super or the fragment did with it.
        return true
    }

}
