/*
 * A Kotlin object, so init always acts on the one shared instance.
 */
package ixlezo.unblockwebsites.antiblokir

/**
 * Called first by SplashScreen.onCreate; nothing in the app says what it sets up, so it sets up
 * nothing yet.
 */
object BrowserApp {

    fun init() {
    }
}
