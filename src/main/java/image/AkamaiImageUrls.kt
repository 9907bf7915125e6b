package image

/**
 * Contains only known image urls that can be used with the AKAMAI image server
 */
object AkamaiImageUrls {
    /**
     * Only URLs matching this pattern get Akamai query parameters; the match ignores case and
     * allows http or https.
     */
    val imageUrlPattern: Regex = Regex(
        "^https?://[bf]?img(-pre|-prod)?\\.retailer\\.example/.*",
        RegexOption.IGNORE_CASE
    )

}
