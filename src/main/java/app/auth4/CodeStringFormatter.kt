/*
 * Turns a code string into a barcode image of the requested width and height, using the view
 * model's barcode generator.
 */
package app.auth4

class CodeStringFormatter(private val holder: LoyaltyViewModel) {

    operator fun invoke(codeString: String, width: Int, height: Int) = holder.barcodeGenerator.generate(
        width = width,
        height = height,
        code = codeString,
    )
}
