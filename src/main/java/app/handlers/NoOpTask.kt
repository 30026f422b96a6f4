package app.handlers

import app.ads.AdTask

/**
 * run does nothing; usable wherever an AdTask is required without work.
 */
class NoOpTask() : AdTask() {
    override fun run() = Unit
}
