/*
 * Sends a pixel request through the store's sender, cast to Settings, then logs the outcome at
 * Debug level only when the logger's minimum level admits Debug.
 */
package app.network

import app.config.ConfigStore
import app.logging.LogLevel
import app.logging.LoggerConfig
import app.logging.Logging
import app.pixel.PixelRequest
import app.settings.Settings

suspend fun ConfigStore.requestPixel(pixelRequest: PixelRequest, pixelUrl: String) {
    val success = (pixelRequestSender as Settings).sendPixelRequest(pixelRequest, pixelUrl)
    val logger = Logging.logger
    val message = "Request with pixel $pixelUrl success = $success"
    if ((logger.config as LoggerConfig).minLevel <= LogLevel.Debug) {
        logger.log(LogLevel.Debug, "", message, null)
    }
}
